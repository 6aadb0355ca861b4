/*
 * Drives the bucket-list path end to end against the test server. One user posts a calrera with
 * three photos, and a second user logs in and bucket-lists it. The test then walks MainActivity,
 * DestinationActivity, BucketListActivity and finally the map intent. Each screen is built by
 * Robolectric from the intent the previous screen started, so the steps must run in this order.
 * waitFor covers each asynchronous load before a list is read.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class DestinationActivityTest extends ServerTestCase {

    @Test
    public void aDestinationOpensTheBucketListOfItsItemsWhoseMenuOpensItsMap() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calreraId = postCalrera(bob, "Iberia");
        // The assertions below expect these three place ids to fold into two destination rows,
        // with the Lisbon row counting two of them.
        postPhoto(bob, calreraId, "place-belem-tower");
        postPhoto(bob, calreraId, "place-porto");
        postPhoto(bob, calreraId, "place-lisbon");
        // logIn runs after the posts, so the screens below open as this second user; the PUT adds
        // the calrera to that user's bucket list.
        call("PUT", "/bucket/calrera/" + calreraId, logIn("Ana", "ana@example.com"), null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.bucket_list_destination).performClick();
        DestinationActivity destinations = Robolectric.buildActivity(DestinationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) destinations.findViewById(R.id.recycler_view);
        // Rows exist only after the asynchronous load binds them, so reading child 0 before this
        // wait would find nothing.
        waitFor(() -> list.getChildCount() == 2);
        View lisbon = list.getChildAt(0);
        assertEquals("Lisbon", ((TextView) lisbon.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) lisbon.findViewById(R.id.count)).getText().toString());

        lisbon.performClick();
        // The click on the Lisbon row started BucketListActivity, and that intent is taken from
        // the destination screen's shadow.
        BucketListActivity bucketList = Robolectric.buildActivity(BucketListActivity.class,
                shadowOf(destinations).getNextStartedActivity()).setup().get();
        assertEquals("Lisbon", bucketList.getTitle().toString());
        RecyclerView items = (RecyclerView) bucketList.findViewById(R.id.recycler_view);
        // The adapter count is polled rather than child views, because the items come from a
        // network load and need not be laid out yet.
        waitFor(() -> items.getAdapter().getItemCount() == 2);

        // Firing the menu item directly skips menu inflation; the started intent must carry the
        // name of the destination that was clicked.
        bucketList.onOptionsItemSelected(new RoboMenuItem(R.id.menu_map_view));
        Intent map = shadowOf(bucketList).getNextStartedActivity();
        assertEquals(BucketListMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Lisbon", map.getStringExtra(BucketListMapActivity.KEY_DESTINATION_NAME));
    }
}
