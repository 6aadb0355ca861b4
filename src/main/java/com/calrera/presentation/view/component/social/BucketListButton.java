/*
 * Three-state button (add, progress, remove) built on ViewAnimator, where each state is shown by
 * the child whose index equals the state constant. Construction inflates a gray or white layout
 * and background chosen by the bucketState attribute. setCurrentState and setIsAdded then slide
 * between children, and animateError plays a separate animator on the whole view.
 */
package com.calrera.presentation.view.component.social;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.calrera.app.R;

public class BucketListButton extends ViewAnimator {

    public static final int STATE_ADD      = 0;
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_REMOVE   = 2;

    /**
     * Starts at 0, which is STATE_ADD, so a first call with STATE_ADD changes nothing and plays no
     * animation.
     */
    private int currentState;

    public BucketListButton(Context context) {
        super(context);
        init(null);
    }

    public BucketListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            setGrayLayout();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BucketListButton);
            // A missing attribute defaults to STATE_REMOVE. Only STATE_PROGRESS selects the white
            // layout; any other value, or no attribute set at all, selects the gray one.
            int type = a.getInt(R.styleable.BucketListButton_bucketState, STATE_REMOVE);
            if (type == STATE_PROGRESS) {
                setWhiteLayout();
            } else {
                setGrayLayout();
            }
            a.recycle();
        }
    }

    private void setGrayLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bucket_list_button_gray, this, true);
        setBackgroundResource(R.drawable.btn_bucket_gray);
    }

    private void setWhiteLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bucket_list_button, this, true);
        setBackgroundResource(R.drawable.btn_bucket);
    }


    public void setCurrentState(int currentState) {
        if (currentState != this.currentState) {
            this.currentState = currentState;
            // The button is disabled only in the progress state, so clicks are not delivered until
            // another state is set.
            this.setEnabled(
                    currentState == STATE_ADD
                    || currentState == STATE_REMOVE
            );
            setInAnimation(getContext(), R.anim.slide_in_send);
            setOutAnimation(getContext(), R.anim.slide_out_done);
            // The state value is used as the child index, so the inflated layout must order its
            // children add, progress, remove.
            setDisplayedChild(currentState);
        }
    }

    public void setIsAdded(Boolean isAdded) {
        // A null isAdded counts as not added.
        if (isAdded != null && isAdded) {
            setCurrentState(STATE_REMOVE);
        } else {
            setCurrentState(STATE_ADD);
        }
    }

    public void animateError() {
        ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.send_error);
        animator.setTarget(this);
        animator.start();
    }
}
