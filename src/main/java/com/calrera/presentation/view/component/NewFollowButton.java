package com.calrera.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import com.calrera.presentation.view.component.social.FollowButton;

/**
 * Follow button of the day view header; it works as the profile screen's FollowButton.
 */
public class NewFollowButton extends FollowButton {

    public NewFollowButton(Context context) {
        super(context);
    }

    public NewFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
