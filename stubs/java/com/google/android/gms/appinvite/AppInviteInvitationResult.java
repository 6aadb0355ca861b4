// Stand-in for Google Play services' appinvite.AppInviteInvitationResult, not the real library.
package com.google.android.gms.appinvite;

import android.content.Intent;

/** The invitation the app was opened from, if any. */
public interface AppInviteInvitationResult {

    /** An intent whose data is the invitation's deep link, or null when there was no invitation. */
    Intent getInvitationIntent();
}
