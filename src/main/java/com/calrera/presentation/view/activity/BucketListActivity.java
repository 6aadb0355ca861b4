/*
 * Bucket list screen for one destination. The destination name arrives as an intent extra, becomes
 * the screen title, and is passed on to BucketListMapActivity when the map menu item is chosen.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity;

public class BucketListActivity extends BaseCalreraActivity {

    /**
     * Same string as BucketListMapActivity.KEY_DESTINATION_NAME, so an extra written under either
     * key reads back under the other.
     */
    public static final String KEY_DESTINATION_NAME = "destination name";

    /**
     * Builds an intent without the name extra, so getStringExtra in onCreate returns null for it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, BucketListActivity.class);
    }

    public static Intent newInstance(Context context, String destinationName) {
        Intent intent = new Intent(context, BucketListActivity.class);
        intent.putExtra(KEY_DESTINATION_NAME, destinationName);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_bucket_list;
    }

    @Override
    protected String getScreenName() {
        return "Bucket List screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(KEY_DESTINATION_NAME));
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bucket_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map item starts the map screen with the same name and still falls through to super,
        // so the base class also sees this item.
        if (item.getItemId() == R.id.menu_map_view) {
            Intent intent = BucketListMapActivity.newIntent(this, getIntent().getStringExtra(KEY_DESTINATION_NAME));
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
}
