// Stand-in for Google Play services' iid.InstanceID, not the real library.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * The app install's identity towards Google services. A token for a sender (authorized entity)
 * and scope is made once, at random, and kept in the app's SharedPreferences, so it stays the same
 * for the life of the install, as a real token does until Play services refresh it.
 */
public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = "token|" + authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = mPreferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPreferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
