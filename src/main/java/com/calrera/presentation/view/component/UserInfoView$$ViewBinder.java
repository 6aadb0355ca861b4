/*
 * Wires five child views of a UserInfoView to its public fields and releases them again. bind
 * looks up each view id in the source, casts the view to the field's type and stores it. unbind
 * sets the same five fields back to null, so the two methods must always list the same fields.
 */
package com.calrera.presentation.view.component;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

// Generated code from Butter Knife. Do not modify!
public class UserInfoView$$ViewBinder<T extends UserInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error quoting the field description when the id is absent, so the
    // layout must contain all five ids. The author id fills the field named owner.
    view = finder.findRequiredView(source, R.id.author, "field 'owner'");
    target.owner = finder.castView(view, R.id.author, "field 'owner'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.dateTextView, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatarImage, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.calreraName, "field 'calreraName'");
    target.calreraName = finder.castView(view, R.id.calreraName, "field 'calreraName'");
  }

  @Override public void unbind(T target) {
    target.owner = null;
    target.location = null;
    target.dateTextView = null;
    target.avatarImage = null;
    target.calreraName = null;
  }
}
