/*
 * Map variant of the bucket list screen, reached from BucketListActivity's menu. It supplies its
 * layout and screen name, turns on up navigation, and can take a destination name as an extra.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity;

public class BucketListMapActivity extends BaseCalreraActivity {

    public static final String KEY_DESTINATION_NAME = "destination name";

    public static Intent newIntent(Context context) {
        return new Intent(context, BucketListMapActivity.class);
    }

    /**
     * Stores the name under the same key string that BucketListActivity uses, so the value handed
     * over from that screen keeps its key.
     */
    public static Intent newIntent(Context context, String destinationName) {
        Intent intent = new Intent(context, BucketListMapActivity.class);
        intent.putExtra(KEY_DESTINATION_NAME, destinationName);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_bucket_list_map;
    }

    @Override
    protected String getScreenName() {
        return "Bucket List Map screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }
}
