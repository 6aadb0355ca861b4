/*
 * Screen that shows CreateCalreraFragment in its container and logs the page once per fresh start.
 * innerFragment links the lifecycle methods: onCreate creates or recovers it, onNewIntent passes
 * incoming intents to it, and onDestroy drops it.
 */
package com.calrera.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.fragment.CreateCalreraFragment;

import hugo.weaving.DebugLog;

/**
 * Hosts CreateCalreraFragment and forwards new intents to it.
 */
public class CreateCalreraActivity extends BaseCalreraActivity {

    private CreateCalreraFragment innerFragment;
    private final static String path = "CreateCalrera";

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_new_create_calrera;
    }

    @Override
    protected String getScreenName() {
        return path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment and logs the page. After recreation the fragment
        // manager has already restored the fragment, so it is found by its tag instead of being
        // added a second time.
        if (savedInstanceState == null) {
            innerFragment = new CreateCalreraFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, innerFragment, CreateCalreraFragment.FRAGMENT_TAG).commit();
            if (progressBar != null) {
                progressBar.setIndeterminate(true);
                progressBar.setProgress(50);
            }
            ((CalreraApplication) getApplication()).trackPage(path);
        } else {
            innerFragment = (CreateCalreraFragment) getSupportFragmentManager().findFragmentByTag(CreateCalreraFragment.FRAGMENT_TAG);
        }
    }

    @Override
    @DebugLog
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        innerFragment.handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Dropping the reference lets the fragment be released along with the activity.
        innerFragment = null;
        super.onDestroy();
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }
}
