/*
 * Acts as a splash screen. It starts crash reporting, waits 800 ms, and then opens the wall if a
 * non-empty user token is stored, or the welcome screen otherwise. It applies a slide transition
 * and finishes itself, so it is not left on the back stack.
 */
package com.calrera.presentation.view.activity;

import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.base.BaseCalreraActivity;

import io.fabric.sdk.android.Fabric;

public class LauncherActivity extends BaseCalreraActivity{
    @Override
    protected int getMainLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected String getScreenName() {
        return "Launcher screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        Handler handler = new Handler();

        // The token check runs inside the delayed task, so it reads the preference after the delay
        // rather than at creation time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final String token = CalreraPreferencesManager.getUserToken();
                if (token != null && !token.isEmpty()) {
                    goToWall();
                } else {
                   startActivity(WelcomeActivity.newInstance(LauncherActivity.this));
                }
                // Called right after the new activity is started, so the slide animation applies
                // to this switch.
                LauncherActivity.this.overridePendingTransition(R.anim.slide_screen_in, R.anim.slide_screen_out);
                finish();
            }
        }, 800);

    }
}
