/*
 * Hosts a SearchWallFragment with a SearchView in the options menu, plus three buttons that open
 * CreateCalreraActivity with a gallery, photo or video action. Search intents delivered through
 * onNewIntent are passed to the fragment found in onCreate. The photo and video buttons first go
 * through checkForGPSTip. The first time a location provider is off, it shows a dialog instead of
 * starting right away. The dialog's buttons either open location settings or carry on with the
 * action passed in.
 */
package com.calrera.presentation.view.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.calrera.app.R;
import com.calrera.helpers.Constants;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.fragment.SearchWallFragment;

import hugo.weaving.DebugLog;

public class SearchActivity extends BaseCalreraActivity {

    /**
     * A deferred action that runs once the location check passes or the user chooses to continue
     * without it.
     */
    interface OnGpsOkAction {
        void onGpsOk();
    }

    private SearchWallFragment mFragment;
    /**
     * Set after the first location dialog is shown, so later taps in this activity instance skip
     * the dialog and start directly.
     */
    private boolean mHasShownGpsMessage;

    public static Intent newIntent(Context applicationContext) {
        return new Intent(applicationContext, SearchActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected String getScreenName() {
        return "SearchView";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here, and handleIntent depends on it being non-null, so the layout must
        // hold a SearchWallFragment with this id.
        mFragment = (SearchWallFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
    }

    @DebugLog
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only search intents are forwarded; any other action that reaches onNewIntent is dropped.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            mFragment.changeSearch(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        setupSearchView(menu);
        return true;
    }

    private void setupSearchView(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the view to this activity's searchable configuration, so submitted queries are
        // sent as ACTION_SEARCH intents. It is also expanded at once instead of showing only the
        // icon.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconified(false);
    }

    @OnClick(R.id.add_photo_album)
    public void showGallery() {
        // The gallery path skips the location check and starts creation straight away.
        Intent createCalreraIntent = new Intent(this, CreateCalreraActivity.class);
        // action 0: pick from the gallery
        createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_USE_GALERY);
        startActivity(createCalreraIntent);
    }

    @OnClick(R.id.add_camera)
    public void takeAPicture() {
        checkForGPSTip(() -> {
            Intent createCalreraIntent = new Intent(SearchActivity.this, CreateCalreraActivity.class);
            // action 1: take a picture
            createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_TAKE_PICTURE);
            startActivity(createCalreraIntent);
        });
    }

    @OnClick(R.id.add_video)
    public void recordVideo() {
        checkForGPSTip(() -> {
            Intent createCalreraIntent = new Intent(SearchActivity.this, CreateCalreraActivity.class);
            // action 2: record a video
            createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_RECORD_VIDEO);
            startActivity(createCalreraIntent);
        });
    }

    private void checkForGPSTip(OnGpsOkAction onGpsOkAction) {
        // For example, the first tap with GPS off shows the dialog and sets the flag. A second
        // tap, even with GPS still off, runs the action directly.
        if (!mHasShownGpsMessage && isAnyLocationProviderDisabled()) {
            showGPSTipAlert(onGpsOkAction);
            mHasShownGpsMessage = true;
        } else {
            onGpsOkAction.onGpsOk();
        }
    }

    private void showGPSTipAlert(OnGpsOkAction onGpsOkAction) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.post_camera_warning_title)
                .setMessage(R.string.post_camera_warning_description)
                .setPositiveButton("Go to Settings", (dialog, which) -> {
                    // Opening settings does not run the pending action, so the user must tap again
                    // after returning.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("Not now", (dialog, which) -> {
                    onGpsOkAction.onGpsOk();
                })
                .show();
    }

    // True when GPS or network location is switched off
    private boolean isAnyLocationProviderDisabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

}
