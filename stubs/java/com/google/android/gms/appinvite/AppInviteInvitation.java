// Stand-in for Google Play services' appinvite.AppInviteInvitation, not the real library.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens Play services' invitation screen, which the app starts for a
 * result. The intent carries everything the builder was given as extras.
 */
public final class AppInviteInvitation {

    public static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    public static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    public static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";
    public static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";
    public static final String EXTRA_CALL_TO_ACTION_TEXT = "com.google.android.gms.appinvite.CALL_TO_ACTION_TEXT";

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {

        private final Intent mIntent = new Intent(ACTION_APP_INVITE).setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            mIntent.putExtra(EXTRA_TITLE, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            mIntent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri imageUri) {
            mIntent.putExtra(EXTRA_CUSTOM_IMAGE, imageUri);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            mIntent.putExtra(EXTRA_CALL_TO_ACTION_TEXT, callToActionText);
            return this;
        }

        /** The link the invited user's app receives (see AppInviteApi.EXTRA_DEEP_LINK). */
        public IntentBuilder setDeepLink(Uri deepLink) {
            mIntent.putExtra(AppInviteApi.EXTRA_DEEP_LINK, deepLink.toString());
            return this;
        }

        public Intent build() {
            return new Intent(mIntent);
        }
    }
}
