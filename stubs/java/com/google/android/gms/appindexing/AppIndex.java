// Stand-in for Google Play services' appindexing.AppIndex, not the real library.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/** Entry point of App Indexing: the API to build a client with and the indexing calls. */
public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
