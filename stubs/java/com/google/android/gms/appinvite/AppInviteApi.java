// Stand-in for Google Play services' appinvite.AppInviteApi, not the real library.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Reads the invitation an app was opened from. An invitation reaches the app the way Play
 * services' referral hands it over: the intent that starts the activity carries a bundle extra
 * {@link #EXTRA_REFERRAL_BUNDLE} holding the invitation's deep link as the string
 * {@link #EXTRA_DEEP_LINK} (and its id as {@link #EXTRA_INVITATION_ID}).
 */
public final class AppInviteApi {

    public static final String EXTRA_REFERRAL_BUNDLE = "com.google.android.gms.appinvite.REFERRAL_BUNDLE";
    public static final String EXTRA_DEEP_LINK = "com.google.android.gms.appinvite.DEEP_LINK";
    public static final String EXTRA_INVITATION_ID = "com.google.android.gms.appinvite.INVITATION_ID";

    AppInviteApi() {
    }

    /** The invitation in the activity's intent, delivered on the main thread. */
    public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                  boolean launchDeepLink) {
        Intent invitationIntent = null;
        Bundle referral = activity.getIntent().getBundleExtra(EXTRA_REFERRAL_BUNDLE);
        if (referral != null && referral.getString(EXTRA_DEEP_LINK) != null) {
            invitationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(referral.getString(EXTRA_DEEP_LINK)))
                    .putExtra(EXTRA_REFERRAL_BUNDLE, referral);
        }
        final Intent result = invitationIntent;
        AppInviteInvitationResult invitationResult = () -> result;
        return new PendingResult<>(invitationResult);
    }
}
