// Stand-in for Google Play services' gcm.GoogleCloudMessaging, not the real library.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Google Cloud Messaging. A received message is an intent whose extras are the message's data;
 * its type is the "message_type" extra, and a plain message carries none ("gcm").
 * register() (called by the Mixpanel library) hands out the InstanceID token of the senders.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }

    public String register(String... senderIds) throws IOException {
        return InstanceID.getInstance(mContext).getToken(TextUtils.join(",", senderIds), "GCM", null);
    }
}
