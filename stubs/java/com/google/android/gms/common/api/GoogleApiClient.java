// Stand-in for Google Play services' GoogleApiClient, not the real library.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection to Google Play services. The stand-in's services are always there: connect() succeeds
 * and, like the real client, tells the registered ConnectionCallbacks on the main thread.
 * A client built with enableAutoManage connects by itself when it is built.
 */
public class GoogleApiClient {

    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mConnecting;
    private boolean mConnected;

    GoogleApiClient(List<ConnectionCallbacks> connectionCallbacks) {
        mConnectionCallbacks = connectionCallbacks;
    }

    public void connect() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        mMainHandler.post(() -> {
            // A disconnect() before this runs cancels the connection attempt.
            if (!mConnecting) {
                return;
            }
            mConnecting = false;
            mConnected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<>(mConnectionCallbacks)) {
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        mConnecting = false;
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();
        private boolean mAutoManage;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            // The stand-in APIs need no set-up.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mConnectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The stand-in connection never fails, so the listener is never called.
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            mAutoManage = true;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(mConnectionCallbacks);
            if (mAutoManage) {
                client.connect();
            }
            return client;
        }
    }
}
