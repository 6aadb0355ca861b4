/*
 * The state constants are also child indexes of the inflated layout, and setCurrentState switches
 * the displayed child with a slide transition. A done or error state schedules mResetToSend, which
 * calls setCurrentState(STATE_SEND) two seconds later. Each call cancels any pending reset first,
 * and detaching from the window cancels it too. animateError plays a separate animator on the
 * whole button and leaves the state alone.
 */
package com.calrera.presentation.view.component;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.calrera.app.R;

/**
 * Send button of the comment box: "send", a progress wheel while the comment is posted, then
 * "sent" or "error" for a moment before it offers "send" again.
 */
public class SendCommentButton extends ViewAnimator {

    /**
     * These values go straight to setDisplayedChild, so they must follow the order of the children
     * in view_send_comment_button.
     */
    public static final int STATE_SEND    = 0;
    public static final int STATE_SENDING = 1;
    public static final int STATE_DONE    = 2;
    public static final int STATE_ERROR   = 3;

    private static final long RESET_STATE_DELAY_MILLIS = 2000;

    private int currentState;
    private final Runnable mResetToSend = () -> setCurrentState(STATE_SEND);

    public SendCommentButton(Context context) {
        super(context);
        init();
    }

    public SendCommentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_send_comment_button, this, true);
    }

    public void setCurrentState(int currentState) {
        // Cancelling first keeps a new state from being overwritten by an earlier reset, e.g.
        // SENDING set right after DONE.
        removeCallbacks(mResetToSend);
        if (currentState != this.currentState) {
            this.currentState = currentState;
            // No second send while a comment is being posted.
            this.setEnabled(currentState != STATE_SENDING);
            setInAnimation(getContext(), R.anim.slide_in_send);
            setOutAnimation(getContext(), R.anim.slide_out_done);
            setDisplayedChild(currentState);
        }
        // This sits outside the change check, so setting DONE twice restarts the two-second wait.
        if (currentState == STATE_DONE || currentState == STATE_ERROR) {
            postDelayed(mResetToSend, RESET_STATE_DELAY_MILLIS);
        }
    }

    public void animateError() {
        ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.send_error);
        animator.setTarget(this);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mResetToSend);
        super.onDetachedFromWindow();
    }
}
