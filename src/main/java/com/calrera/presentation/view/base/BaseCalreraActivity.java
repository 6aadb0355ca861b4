/*
 * Base activity that, when created, builds a per-activity Dagger component, injects the
 * application-wide services, sets the subclass's layout and binds its views. If that layout has a
 * toolbar, the toolbar is installed as the action bar and its home button is configured.
 * Subclasses supply the layout id and the analytics screen name. Lifecycle callbacks start a
 * Google Analytics session on start, report activation and deactivation to Facebook App Events,
 * and on destroy flush Mixpanel and hand the activity to the leak watcher. It also builds
 * plain-text share intents for calreras and artifacts, and handles the Up button with a fallback
 * to back navigation.
 */
package com.calrera.presentation.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.presentation.usecase.di.components.ActivityComponent;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.presentation.usecase.di.components.DaggerActivityComponent;
import com.calrera.presentation.usecase.di.modules.ActivityModule;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public abstract class BaseCalreraActivity extends RxAppCompatActivity {

    /**
     * Share templates: the calrera text takes name then id; the artifact text takes calrera id
     * then artifact id.
     */
    public static final String SHARE_SUBJECT = "Checkout my Calrera";
    public static final String SHARE_CALRERA_TEXT = "%s - https://beta.sharehub.example/board/%s";
    public static final String SHARE_ARTIFACT_TEXT = "https://beta.sharehub.example/board/%s/a/%s";
    @Inject
    protected CalreraApplication mainApp;
    @Inject
    protected MixpanelService mixpanel;
    @Inject
    protected GoogleAnalyticsService mGoogleAnalyticsService;
    @Nullable @Bind(R.id.toolbar)
    protected Toolbar toolbar;
    public ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A negative layout id skips the whole setup, leaving the component, the injected fields
        // and the views unset; zero or above goes through every step below.
        if(getMainLayout() >= 0){
            // The activity component is built first, from the same application component that
            // injects this activity on the next line.
            initializeInjector();
            getApplicationComponent().inject(this);
            setContentView(getMainLayout());
            // Binding has to follow setContentView, because the toolbar is looked up in the
            // inflated layout; it may come back null because the field is optional.
            ButterKnife.bind(this);
            // prepareActivity, and so setupToolbar, runs only when a toolbar was found, so
            // overrides can count on the support action bar being set.
            if(toolbar != null) {
                setSupportActionBar(toolbar);
                prepareActivity();
            }
        }
    }

    protected void prepareActivity(){
        setupToolbar();
    }


    protected void setupToolbar() {
        if(hasUpNavigation()) {
            // The Up arrow shows only when a subclass overrides hasUpNavigation to return true;
            // the home button is enabled either way.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    protected abstract int getMainLayout();

    protected boolean hasUpNavigation(){
        return false;
    }

    public void goToWall() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity already in the task before MainActivity
        // starts, so Back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // set the new task and clear flags
        startActivity(intent);
    }

    protected ApplicationComponent getApplicationComponent(){
        return ((CalreraApplication)this.getApplication()).getApplicationComponent();
    }

    @Override
    protected void onDestroy() {
        // Queued Mixpanel events are flushed before the superclass tears down; afterwards the leak
        // watcher is told to expect this activity to be garbage collected.
        mixpanel.flush();
        super.onDestroy();
        RefWatcher refWatcher = CalreraApplication.getRefWatcher(this);
        refWatcher.watch(this);
    }

    //region Analytics
    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is asked of the subclass each time the activity becomes visible.
        mGoogleAnalyticsService.startSession(getScreenName());
    }

    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events to FB
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs 'app deactivate' App Event for FB
        AppEventsLogger.deactivateApp(this);
    }
    //endregion

    public void shareCalrera(FullCalreraVO calreraVO) {
        mixpanel.trackShare(calreraVO);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The name fills the first slot and the id the second; for example, name Trip and id 42
        // give "Trip - " followed by the board link ending in 42.
        String shareBody = String.format(SHARE_CALRERA_TEXT, calreraVO.getName(), calreraVO.getId());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void shareArtifact(FullCalreraArtifactVO artifactVO) {
        // Tracking happens before the chooser opens, so the share is counted even if the user
        // cancels it.
        mixpanel.trackShare(artifactVO);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = String.format(SHARE_ARTIFACT_TEXT, artifactVO.getCalreraId(), artifactVO.getArtifactId());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    @DebugLog
    public void setActivityComponent(ActivityComponent mActivityComponent) {
        this.mActivityComponent = mActivityComponent;
    }

    /**
     * Initializes this activity's component with a module so that
     * this activity will be the context
     */
    @DebugLog
    private void initializeInjector() {
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // navigateUpFromSameTask throws when no parent activity is declared; any exception is
            // printed, Back is used instead, and control falls through to the superclass call.
            try {
                NavUtils.navigateUpFromSameTask(this);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                this.onBackPressed();
            }
        }
        // Reached for every other item, and for home after the fallback, leaving the result to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
