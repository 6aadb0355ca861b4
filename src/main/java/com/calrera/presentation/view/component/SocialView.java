/*
 * LinearLayout that inflates four social controls (like, comment, share and bucket list) into
 * itself. Its setters attach click listeners and update the like and bucket-list states. Every
 * constructor runs init, which inflates before ButterKnife binds the fields, so the setters work
 * right after construction. The view handles no clicks itself; it only passes listeners and states
 * on to the child views.
 */
package com.calrera.presentation.view.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;

import hugo.weaving.DebugLog;

public class SocialView extends LinearLayout {

    @Bind(R.id.likeButton)
    public LikeView likeButton;
    @Bind(R.id.commentButton)
    public ImageView commentButton;
    @Bind(R.id.shareButton)
    public ImageView shareButton;
    @Bind(R.id.bucketButton)
    public BucketListButton mBucketListButton;

    public SocialView(Context context) {
        super(context);
        init();
    }

    public SocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public SocialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public SocialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public void init() {
        // attachToRoot true puts the inflated content under this view, where
        // ButterKnife.bind(this) then finds it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_social, this, true);
        ButterKnife.bind(this);
    }


    public void setLikeClickListener(OnClickListener onClickListener) {
        // The listener goes on the LikeView child, not on this layout, so taps elsewhere in the
        // view are not handled here.
        likeButton.setOnClickListener(onClickListener);
    }

    public void setShareClickListener(OnClickListener onClickListener) {
        shareButton.setOnClickListener(onClickListener);
    }

    public void setCommentClickListener(OnClickListener onClickListener) {
        commentButton.setOnClickListener(onClickListener);
    }

    public void setBucketClickListener(OnClickListener onClickListener){
        mBucketListButton.setOnClickListener(onClickListener);
    }

    @DebugLog
    public void setBucketListState(Boolean bucketListState){
        mBucketListButton.setIsAdded(bucketListState);
    }

    @DebugLog
    public void setLikeState(Boolean liked) {
        // The like icon update is left to LikeView; this view keeps no like state of its own.
        likeButton.updateLikeIcon(liked);
    }
}
