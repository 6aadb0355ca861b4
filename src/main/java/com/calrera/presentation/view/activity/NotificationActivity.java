/*
 * Hosts the notification list. The screen adds a NotificationsFragment only on a first creation,
 * and the up arrow leaves it.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.fragment.NotificationsFragment;

/**
 * Hosts the notification list, opened from the wall's bell.
 */
public class NotificationActivity extends BaseCalreraActivity {

    /**
     * The intent carries no extras, because the fragment takes no arguments.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected String getScreenName() {
        return "Notifications";
    }

    @Override
    protected boolean hasUpNavigation() {
        // Returning true asks the base activity for an up arrow that leaves this screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The fragment is added under its own tag, which lets later code find it in the
            // fragment manager. R.id.container has to be in the activity's view hierarchy when the
            // transaction runs.
            NotificationsFragment fragment = NotificationsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragment.getFragmentTag())
                    .commit();
        }
    }
}
