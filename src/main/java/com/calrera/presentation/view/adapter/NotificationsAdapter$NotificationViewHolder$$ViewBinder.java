/*
 * Fills and clears the two view fields of a NotificationViewHolder: bind looks up the message text
 * and avatar image in the row and assigns them, and unbind sets both back to null.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class NotificationsAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationsAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row; the quoted field name goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.messageTextView, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.messageTextView, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.notificationImage, "field 'mAvatarImage'");
        target.mAvatarImage = finder.castView(view, R.id.notificationImage, "field 'mAvatarImage'");
    }

    @Override
    public void unbind(T target) {
        target.mMessage = null;
        target.mAvatarImage = null;
    }
}
