package com.calrera.presentation.view.component.social;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.calrera.app.R;

/**
 * Follow button of the profile screen: "follow", a progress wheel while the request runs, and
 * "following".
 */
public class FollowButton extends ViewAnimator {

    /**
     * These values are also the child indexes shown by the animator, so the children must appear
     * in this order.
     */
    public static final int STATE_FOLLOW    = 0;
    public static final int STATE_PROGRESS  = 1;
    public static final int STATE_FOLLOWING = 2;

    private int currentState;

    public FollowButton(Context context) {
        super(context);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_follow_button, this, true);
        setBackgroundResource(R.drawable.btn_bucket_gray);
    }

    public void setCurrentState(int currentState) {
        // Repeating the current state does nothing, so the transition does not replay.
        if (currentState != this.currentState) {
            this.currentState = currentState;
            // No second tap while a request is in progress.
            this.setEnabled(currentState != STATE_PROGRESS);
            setInAnimation(getContext(), R.anim.slide_in_send);
            setOutAnimation(getContext(), R.anim.slide_out_done);
            setDisplayedChild(currentState);
        }
    }

    public void animateError() {
        ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.send_error);
        animator.setTarget(this);
        animator.start();
    }
}
