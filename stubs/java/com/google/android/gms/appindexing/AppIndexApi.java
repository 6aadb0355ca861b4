// Stand-in for Google Play services' appindexing.AppIndexApi, not the real library.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports to App Indexing which content the user is looking at: start() when an action begins,
 * end() with an equal action when it ends. The stand-in reports nothing anywhere; it keeps the
 * actions that have been started and not yet ended.
 */
public final class AppIndexApi {

    private final List<Action> mStartedActions = new ArrayList<>();

    AppIndexApi() {
    }

    public synchronized void start(GoogleApiClient client, Action action) {
        mStartedActions.add(action);
    }

    public synchronized void end(GoogleApiClient client, Action action) {
        mStartedActions.remove(action);
    }

    /** Stand-in only: the actions started and not yet ended, oldest first. */
    public synchronized List<Action> getStartedActions() {
        return new ArrayList<>(mStartedActions);
    }
}
