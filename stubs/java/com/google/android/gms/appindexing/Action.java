// Stand-in for Google Play services' appindexing.Action, not the real library.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** A user action on a piece of the app's content, as reported to App Indexing. */
public final class Action {

    private final String mType;
    private final String mName;
    private final Uri mWebUrl;
    private final Uri mAppUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        mType = type;
        mName = name;
        mWebUrl = webUrl;
        mAppUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return String.valueOf(mType).equals(String.valueOf(other.mType))
                && String.valueOf(mName).equals(String.valueOf(other.mName))
                && String.valueOf(mWebUrl).equals(String.valueOf(other.mWebUrl))
                && String.valueOf(mAppUri).equals(String.valueOf(other.mAppUri));
    }

    @Override
    public int hashCode() {
        return (mType + "|" + mName + "|" + mWebUrl + "|" + mAppUri).hashCode();
    }

    @Override
    public String toString() {
        return "Action{type=" + mType + ", name=" + mName + ", webUrl=" + mWebUrl + ", appUri=" + mAppUri + "}";
    }
}
