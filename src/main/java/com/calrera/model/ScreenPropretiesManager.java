/*
 * Persists small bits of screen state in an injected SharedPreferences: two one-way flags and a
 * badge count. The flags record that the walkthrough and the auto-create screen were shown. They
 * default to false and no method here sets them back, so once set they stay true for as long as
 * the stored preferences last.
 */
package com.calrera.model;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScreenPropretiesManager {

    private SharedPreferences mPref;


    private static final String KEY_WALKTHROUGH_FINISHED = "walkthrough finished";
    private static final String KEY_BADGE_COUNT = "badge count";
    private static final String KEY_AUTO_CREATE_SHOWN = "auto create shown";

    @Inject
    public ScreenPropretiesManager(SharedPreferences pref) {
        mPref = pref;

    }

    public void setWalkThroughShowed(){
        mPref.edit().putBoolean(KEY_WALKTHROUGH_FINISHED, true).commit();
    }

    public boolean hasShownWalkThrough(){
        return mPref.getBoolean(KEY_WALKTHROUGH_FINISHED, false);
    }

    public int getBadgeCount() {
        // Returns 0 when no count has been stored yet.
        return mPref.getInt(KEY_BADGE_COUNT, 0);
    }

    public void setBadgeCount(int value){
        // Stores the value as given, with no range check, so a negative count is kept as well.
        mPref.edit().putInt(KEY_BADGE_COUNT, value).commit();
    }

    public void setAutoCreateShowed(){
        mPref.edit().putBoolean(KEY_AUTO_CREATE_SHOWN, true).commit();
    }

    public boolean hasAutoCreateShown(){
        return mPref.getBoolean(KEY_AUTO_CREATE_SHOWN, false);
    }


}
