// Stand-in for Google Play services' Api, not the real library.
package com.google.android.gms.common.api;

/**
 * Names one Play services API a GoogleApiClient is built with (AppInvite.API, AppIndex.API,
 * LocationServices.API). The stand-in APIs need no set-up, so the name is all it holds.
 */
public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
