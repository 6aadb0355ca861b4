// Stand-in for Google Play services' appinvite.AppInvite, not the real library.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

/** Entry point of App Invites: the API to build a client with and the invitation calls. */
public final class AppInvite {

    public static final Api API = new Api("AppInvite.API");

    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }
}
