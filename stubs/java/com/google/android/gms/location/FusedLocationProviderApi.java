// Stand-in for Google Play services' FusedLocationProviderApi, not the real library.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The fused location provider. The stand-in has no GPS: the device's part is played from outside
 * through {@link #setDeviceLocation(Location)}, which sets the last known location and hands it to
 * every listener registered through a client that is still connected, on the looper of the thread
 * that registered it (the main looper if that thread has none), as the real provider does.
 */
public final class FusedLocationProviderApi {

    private static final List<Registration> sRegistrations = new ArrayList<>();
    private static Location sLastLocation;

    FusedLocationProviderApi() {
    }

    /**
     * Stand-in only, the device's part: a new fix (or null: no fix known). Listeners of
     * disconnected clients are dropped, as disconnect() removes them in the real provider.
     */
    public static void setDeviceLocation(Location location) {
        List<Registration> registrations;
        synchronized (sRegistrations) {
            sLastLocation = location;
            if (location == null) {
                return;
            }
            List<Registration> disconnected = new ArrayList<>();
            for (Registration registration : sRegistrations) {
                if (!registration.client.isConnected()) {
                    disconnected.add(registration);
                }
            }
            sRegistrations.removeAll(disconnected);
            registrations = new ArrayList<>(sRegistrations);
        }
        for (Registration registration : registrations) {
            registration.handler.post(() -> {
                boolean stillRegistered;
                synchronized (sRegistrations) {
                    stillRegistered = sRegistrations.contains(registration);
                }
                if (stillRegistered) {
                    registration.listener.onLocationChanged(new Location(location));
                }
            });
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        synchronized (sRegistrations) {
            return sLastLocation == null ? null : new Location(sLastLocation);
        }
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       LocationListener listener) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        synchronized (sRegistrations) {
            // Requesting again with the same listener replaces its earlier request.
            removeRegistration(listener);
            sRegistrations.add(new Registration(client, listener, new Handler(looper)));
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        synchronized (sRegistrations) {
            removeRegistration(listener);
        }
    }

    private static void removeRegistration(LocationListener listener) {
        for (Registration registration : new ArrayList<>(sRegistrations)) {
            if (registration.listener == listener) {
                sRegistrations.remove(registration);
            }
        }
    }

    private static final class Registration {
        final GoogleApiClient client;
        final LocationListener listener;
        final Handler handler;

        Registration(GoogleApiClient client, LocationListener listener, Handler handler) {
            this.client = client;
            this.listener = listener;
            this.handler = handler;
        }
    }
}
