/*
 * Exercises the day-by-day calrera screen against the server. The screen is reached three ways:
 * from a deep link, from a wall card that carries the full calrera, or from a bare id. The helpers
 * create calreras through the server's API and open the screen as a card would. The tests then
 * check the day-list layout, the hand-off to the gallery, likes, the bucket list, map mode with
 * and without located photos, a failed load, and reuse of the same screen by a new intent.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.deeplinkdispatch.DeepLinkActivity;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.fragment.CalreraMapFragment;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import calrera.server.CalreraServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class CalreraDaysActivityTest extends ServerTestCase {

    private static String newCalrera(AuthUserVO owner, String body) throws Exception {
        // The id is read from the JSON object the server answers the POST with.
        return new JsonParser().parse(call("POST", "/calrera", owner, body)).getAsJsonObject().get("id").getAsString();
    }

    /** Bea's calrera "Rome" with one photo that has no position; returns its id. */
    private static String beasRomeWithOnePhoto(AuthUserVO bea) throws Exception {
        String id = newCalrera(bea, "{\"name\":\"Rome\"}");
        addArtifact(bea, id, "2016-05-02T10:00:00.000Z", null, null, false);
        return id;
    }

    /** Opens the calrera as a card of the viewer's wall does, in the given view type. */
    private static CalreraDaysActivity openFromCard(AuthUserVO viewer, String id, int viewType) throws Exception {
        // The card is the server's full calrera parsed into the transport object, so the screen
        // starts with its data rather than with an id alone.
        FullCalreraVO card = new Gson().fromJson(call("GET", "/calrera/" + id, viewer, null), FullCalreraVO.class);
        return Robolectric.buildActivity(CalreraDaysActivity.class, CalreraDaysActivity.newIntent(
                RuntimeEnvironment.getApplication(), card, viewType)).setup().get();
    }

    @Test
    public void aDeepLinkOpensTheCalreraByDayAndItsMap() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String id = newCalrera(bea, "{\"name\":\"Rome\",\"description\":\"Ten days\"}");
        String[] artifacts = new String[5];
        for (int i = 0; i < 4; i++) {
            // Four photos one hour apart on the first day, each a little further north: latitudes
            // 41.90, 41.91, 41.92 and 41.93.
            artifacts[i] = addArtifact(bea, id, "2016-05-01T1" + i + ":00:00.000Z", 41.9 + i * 0.01, 12.5, false);
        }
        // The fifth photo falls on the next day and has no position, so it appears in the list but
        // not on the map.
        artifacts[4] = addArtifact(bea, id, "2016-05-02T10:00:00.000Z", null, null, false);

        // The deep-link dispatcher does not show the calrera itself. The activity it starts next
        // is built from the intent it produced.
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://beta.travel.example/trips/" + id))).setup().get();
        CalreraDaysActivity activity = Robolectric.buildActivity(CalreraDaysActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.dayview_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Rome", ((TextView) activity.findViewById(R.id.dayview_title)).getText().toString());
        assertEquals("Bea Tester", ((TextView) activity.findViewById(R.id.dayview_user_name)).getText().toString());
        // description, May 1 header, rows of 3 and 1, May 2 header, row of 1
        assertEquals(6, list.getAdapter().getItemCount());

        // Position 2 is the first day's row of three photos, so its second image is the second
        // artifact.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image2).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(artifacts[1], gallery.getStringExtra(ArtifactGalleryActivity.KEY_ARTIFACT_ID));
        // The gallery receives all five artifacts, including the one without a position, so it can
        // page through the whole calrera.
        assertEquals(5, ((Object[]) gallery.getSerializableExtra(ArtifactGalleryActivity.KEY_CALRERA_ARTIFACTS)).length);

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dayview_like).performClick();
        waitFor(() -> call("GET", "/calrera/" + id, me, null).contains("\"liked\":true"));

        // Choosing the map item from the options menu makes the map container visible on the same
        // screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_map_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        CalreraMapFragment map = (CalreraMapFragment) activity.getSupportFragmentManager().findFragmentByTag(CalreraMapFragment.TAG);
        // Four markers, one per located photo. The camera target awaited next, 41.915, is midway
        // between the lowest latitude, 41.90, and the highest, 41.93.
        waitFor(() -> map.getMap().getMarkers().size() == 4);
        // once laid out, the camera frames the located photos
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 41.915) < 0.01);
    }

    @Test
    public void aCalreraInTheBucketListOpensAddedAndATapRemovesIt() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        String id = beasRomeWithOnePhoto(signUp("Bea", "bea@example.com", "secret123"));
        // The viewer puts the calrera in the bucket list on the server before opening it, so the
        // card already has the flag set.
        call("PUT", "/bucket/calrera/" + id, me, null);

        CalreraDaysActivity activity = openFromCard(me, id, CalreraDaysActivity.VIEW_TYPE_DAY);
        ImageView bucket = (ImageView) activity.findViewById(R.id.dayview_bucket_list);
        // The shadow remembers which drawable resource the icon was created from, and that is how
        // the active icon is identified.
        assertEquals(R.drawable.ic_bucket_list_active, shadowOf(bucket.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        bucket.performClick();
        // A tap removes the calrera from the bucket list. The test waits first for the server to
        // report the flag as false, then for the icon to switch back to the inactive drawable.
        waitFor(() -> call("GET", "/calrera/" + id, me, null).contains("\"bucket_list\":false"));
        waitFor(() -> shadowOf(bucket.getDrawable()).getCreatedFromResId() == R.drawable.ic_bucket_list);
    }

    @Test
    public void aMapWithoutLocatedPhotosSaysSoAndAFailedLoadClosesTheScreen() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        String id = beasRomeWithOnePhoto(signUp("Bea", "bea@example.com", "secret123"));

        // Opening directly in map mode shows the map container without a menu tap.
        CalreraDaysActivity activity = openFromCard(me, id, CalreraDaysActivity.VIEW_TYPE_MAP);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        // The only photo has no position, so a notice appears instead of markers.
        waitFor(() -> activity.findViewById(R.id.no_photo_on_map).getVisibility() == View.VISIBLE);
        CalreraMapFragment map = (CalreraMapFragment) activity.getSupportFragmentManager().findFragmentByTag(CalreraMapFragment.TAG);
        assertTrue(map.getMap().getMarkers().isEmpty());

        // An id the server holds no calrera for. The screen is expected to close itself once the
        // load fails, which the poll waits for.
        CalreraDaysActivity missing = Robolectric.buildActivity(CalreraDaysActivity.class, CalreraDaysActivity.newIntent(
                RuntimeEnvironment.getApplication(), "c404", CalreraDaysActivity.VIEW_TYPE_DAY, true)).setup().get();
        waitFor(missing::isFinishing);
    }

    @Test
    public void theCommentButtonWaitsForTheCalreraAndANewIntentMapsTheNewCalrera() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String rome = newCalrera(bea, "{\"name\":\"Rome\"}");
        addArtifact(bea, rome, "2016-05-01T10:00:00.000Z", 41.9, 12.5, false);
        String paris = newCalrera(bea, "{\"name\":\"Paris\"}");
        addArtifact(bea, paris, "2016-06-01T10:00:00.000Z", 48.85, 2.35, false);
        addArtifact(bea, paris, "2016-06-01T11:00:00.000Z", 48.86, 2.34, false);

        ActivityController<CalreraDaysActivity> controller = Robolectric.buildActivity(CalreraDaysActivity.class,
                CalreraDaysActivity.newIntent(RuntimeEnvironment.getApplication(), rome, CalreraDaysActivity.VIEW_TYPE_MAP, false));
        CalreraDaysActivity activity = controller.get();
        synchronized (CalreraServer.class) { // holds the server's answers, so the calrera is still loading
            controller.setup();
            activity.findViewById(R.id.dayview_comment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The tap made while the calrera was loading started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        CalreraMapFragment map = (CalreraMapFragment) activity.getSupportFragmentManager().findFragmentByTag(CalreraMapFragment.TAG);
        // Once the calrera has loaded, its one located photo gives one marker, and the same tap
        // now opens comments for this calrera's id.
        waitFor(() -> map.getMap() != null && map.getMap().getMarkers().size() == 1);
        activity.findViewById(R.id.dayview_comment).performClick();
        assertEquals(rome, shadowOf(activity).getNextStartedActivity().getStringExtra("itemId"));

        // The new intent reuses the same activity instance. Its title and its map must both switch
        // to the second calrera, whose two located photos give two markers.
        controller.newIntent(CalreraDaysActivity.newIntent(RuntimeEnvironment.getApplication(), paris, CalreraDaysActivity.VIEW_TYPE_MAP, false));
        waitFor(() -> "Paris".equals(((TextView) activity.findViewById(R.id.dayview_title)).getText().toString())
                && map.getMap().getMarkers().size() == 2);
        // The fragment's first stored marker must lie near the second calrera's photos; the 0.02
        // tolerance covers either of their latitudes, 48.85 and 48.86.
        assertEquals(48.85, map.mapsMarkers.get(0).getPosition().latitude, 0.02);
    }
}
