/*
 * Drives the bucket list map against the test server. A calrera with photos at two places and one
 * photo without a place is added to Ana's bucket. The map is opened from the main screen's button,
 * and the test checks how markers cluster at different zooms and what tapping them does. click and
 * markersShown let the main looper run, because the map rendering and the panel's buttons depend
 * on it. A second test stops the server and expects the loading error toast.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.BucketListMapActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.transport.AuthUserVO;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calrera.server.CalreraServer;

public class BucketListMapFragmentTest extends ServerTestCase {

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        // Running the looper after the tap lets posted work finish before the next assertion or
        // tap.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the cluster renderer, which draws in steps on the main thread's clock. */
    private static void markersShown(GoogleMap map, int count) throws Exception {
        // Each poll moves the main looper's clock on by 100 ms and then counts the markers. It
        // keeps going until the renderer has drawn exactly count of them.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return map.getMarkers().size() == count;
        });
    }

    @Test
    public void theMapClustersTheLocatedItemsAndAMarkersPanelActsOnItsArtifact() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calreraId = postCalrera(bob, "Iberia");
        for (int i = 0; i < 5; i++) {
            postPhoto(bob, calreraId, "place-belem-tower");
        }
        // The photo with no place has no location, so only the other six can appear on the map.
        postPhoto(bob, calreraId, null);
        String porto = postPhoto(bob, calreraId, "place-porto");
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // Adding the whole calrera to Ana's bucket puts all seven photos in her bucket list.
        call("PUT", "/bucket/calrera/" + calreraId, ana, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.bucket_list_map).performClick();
        // The map button starts an activity; the test builds BucketListMapActivity from the intent
        // that button started.
        BucketListMapActivity activity = Robolectric.buildActivity(BucketListMapActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BucketListMapFragment fragment = (BucketListMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.bucket_list_map_fragment);
        GoogleMap map = fragment.getMap();
        // at the world view the six located photos make one cluster, listed on a tap
        markersShown(map, 1);
        // Tapping the one cluster opens a dialog tagged "listOfArtifacts" that lists the six
        // located photos.
        map.performMarkerClick(map.getMarkers().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("listOfArtifacts");
        assertEquals(6, ((ListView) dialog.getView().findViewById(R.id.calreraListView)).getAdapter().getCount());
        dialog.dismiss();

        // zoomed in on Porto, its photo has a marker of its own beside Lisbon's cluster
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.1579, -8.6291), 9));
        markersShown(map, 2);
        // Picks whichever of the two markers lies north of latitude 40, which is the one near the
        // Porto coordinates (41.1579) the camera moved to.
        Marker portoMarker = map.getMarkers().get(0).getPosition().latitude > 40 ? map.getMarkers().get(0) : map.getMarkers().get(1);
        map.performMarkerClick(portoMarker);
        View panel = fragment.getView();
        // Tapping a single marker opens the detail panel with that artifact's title instead of a
        // list dialog.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.detail).getVisibility());
        assertEquals("Porto", ((TextView) panel.findViewById(R.id.title)).getText().toString());

        click(panel.findViewById(R.id.likeButton));
        waitFor(() -> call("GET", "/artifact/" + porto, ana, null).contains("\"liked\":true"));
        click(panel.findViewById(R.id.commentButton));
        assertEquals(CommentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(panel.findViewById(R.id.shareButton));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Tapping the panel itself opens the gallery, and its extras carry the Porto artifact's
        // id.
        click(panel.findViewById(R.id.detail));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtifactGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getExtras().toString().contains(porto));
    }

    @Test
    public void locationsThatCannotLoadShowTheLoadingError() throws Exception {
        logIn("Ana", "ana@example.com");
        // The server is stopped before the activity is built, so the location request fails and
        // the error toast is expected.
        CalreraServer.stop();
        BucketListMapActivity activity = Robolectric.buildActivity(BucketListMapActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.bucket_list_map_loading_error_message)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
