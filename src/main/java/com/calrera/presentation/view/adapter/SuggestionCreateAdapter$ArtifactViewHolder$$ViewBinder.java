/*
 * Binds the three-slot view arrays of an ArtifactViewHolder: bind looks up three images, three
 * layouts and three cover views by id in the source view and stores each trio as an array on the
 * target, and unbind clears those fields. Each array follows the order of its ids, so index i in
 * all three arrays refers to the same slot.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class SuggestionCreateAdapter$ArtifactViewHolder$$ViewBinder<T extends SuggestionCreateAdapter.ArtifactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is absent from the layout; the quoted field name appears in
    // that error message.
    target.mImageList = ButterKnife.Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.image1, "field 'mImageList'"), 
        (ImageView) finder.findRequiredView(source, R.id.image2, "field 'mImageList'"), 
        (ImageView) finder.findRequiredView(source, R.id.image3, "field 'mImageList'"));
    target.mLayoutList = ButterKnife.Finder.arrayOf(
        (View) finder.findRequiredView(source, R.id.layout1, "field 'mLayoutList'"), 
        (View) finder.findRequiredView(source, R.id.layout2, "field 'mLayoutList'"), 
        (View) finder.findRequiredView(source, R.id.layout3, "field 'mLayoutList'"));
    target.mCoverText = ButterKnife.Finder.arrayOf(
        (View) finder.findRequiredView(source, R.id.cover_text_1, "field 'mCoverText'"), 
        (View) finder.findRequiredView(source, R.id.cover_text_2, "field 'mCoverText'"), 
        (View) finder.findRequiredView(source, R.id.cover_text_3, "field 'mCoverText'"));
  }

  @Override
  public void unbind(T target) {
    // Dropping the arrays lets the bound views be released along with the target.
    target.mImageList = null;
    target.mLayoutList = null;
    target.mCoverText = null;
  }
}
