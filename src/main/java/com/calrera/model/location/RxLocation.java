/*
 * Wraps fused location updates from a Play Services client in an RxJava Observable. Each
 * subscription builds a low-power request and registers its own listener, which forwards fixes to
 * that subscriber. Ending the subscription removes the listener. A last known location is emitted
 * ahead of the live updates.
 */
package com.calrera.model.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxLocation {

    public static Observable<Location> startTrackingLocation(final GoogleApiClient googleApiClient) {
        // getLastLocation runs once, when this method is called, so every subscriber first gets
        // that same earlier fix rather than one read at subscribe time.
        return Observable.create(new Observable.OnSubscribe<Location>() {

            @Override
            public void call(final Subscriber<? super Location> subscriber) {
                LocationRequest locationRequest = new LocationRequest();
                // The interval values are milliseconds: updates are asked for about every 10
                // seconds, but may arrive as often as every 5 seconds when other requests already
                // produce fixes.
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

                LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // A fix that arrives after unsubscribe removes the updates too, if the
                        // client is still connected.
                        if (subscriber.isUnsubscribed()) {
                            if (googleApiClient.isConnected()) {
                                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                            }
                        } else {
                            subscriber.onNext(location);
                        }
                    }
                };

                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
                // Unsubscribing removes this subscription's listener; the connection check keeps
                // the removal call off a disconnected client.
                subscriber.add(Subscriptions.create(() -> {
                    if (googleApiClient.isConnected()) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
                    }
                }));
            }
        }).startWith(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
    }
}
