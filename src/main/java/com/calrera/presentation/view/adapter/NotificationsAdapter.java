/*
 * Shows notifications in a RecyclerView on top of BaseProgressAdapter, which asks this class for
 * the real item count, the row type and new holders. Each row inflates item_notification. A holder
 * keeps the Notification it was last bound to, so a tap on the row hands that object to the
 * registered NotificationClickListener. updateList swaps in a new list and redraws every row.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.model.entitie.notification.Notification;
import com.calrera.presentation.view.adapter.base.BaseProgressAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends BaseProgressAdapter {

    public static final int VIEW_TYPE_NOTIFICATION = 1;

    /**
     * Starts empty, so the real item count is zero until updateList runs.
     */
    private List<Notification> mNotifications = new ArrayList<>();

    NotificationClickListener mNotificationClickListener;

    public NotificationsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only notification rows are bound here; any other type returned for this position is left
        // as created.
        if (getItemViewType(position) == VIEW_TYPE_NOTIFICATION) {
            ((NotificationViewHolder)holder).bindNotification(mNotifications.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_notification, parent, false);
        return  new NotificationViewHolder(view);
    }

    /**
     * Every real item is a notification, so the position is ignored.
     */
    @Override
    public int getItemViewTypeCustom(int position) {
        return VIEW_TYPE_NOTIFICATION;
    }

    @Override
    public int getRealItensCount() {
        return mNotifications.size();
    }

    public void updateList(List<Notification> notificationList) {
        // Stores the caller's list object rather than a copy; notifyDataSetChanged then rebinds
        // all rows without per-item animation.
        mNotifications = notificationList;
        notifyDataSetChanged();
    }

    private void triggerClickListener(Notification notification) {
        // A tap while no listener is set is dropped.
        if (mNotificationClickListener != null) {
            mNotificationClickListener.onNotificationClick(notification);
        }
    }

    public void setNotificationClickListener(NotificationClickListener notificationClickListener) {
        mNotificationClickListener = notificationClickListener;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.messageTextView)
        protected TextView mMessage;

        @Bind(R.id.notificationImage)
        protected CircleImageView mAvatarImage;

        Notification mNotification;

        private NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row reacts to taps, not only the text or the image.
            itemView.setOnClickListener(this);
        }

        public void bindNotification(Notification notification) {
            // Remembered so onClick reports the notification currently shown, even after the
            // holder is reused for another position.
            mNotification = notification;
            mMessage.setText(notification.getMessage());
            // The default avatar shows while the sender photo loads; dontAnimate sets the image
            // without Glide's fade.
            Glide.with(getContext())
                    .load(notification.getSenderPhoto())
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(mAvatarImage);
        }

        @Override
        public void onClick(View v) {
            triggerClickListener(mNotification);
        }
    }

    public interface NotificationClickListener {
        void onNotificationClick(Notification notification);
    }
}
