/*
 * Drives the bucket list tab of the main screen against the test server. Users and their calreras
 * and photos are set up through server calls, then the tab is opened and its list checked. The
 * tests cover the row buttons, paging on scroll, the empty message, and rebinding a reused row.
 * openBucketTab stores the activity in main, which tab() then reads, so tab() only works after
 * openBucketTab has set it.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.adapter.BucketListAdapter;
import com.calrera.transport.AuthUserVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BucketListFragmentTest extends ServerTestCase {

    /**
     * Set by openBucketTab and read by tab(); it is null until the first openBucketTab call.
     */
    private MainActivity main;

    /** Opens the main screen on its bucket list tab and answers the tab's view. */
    private View openBucketTab() throws Exception {
        // Page 2 of the pager is the bucket list tab; the pager creates its fragment when the page
        // is selected.
        main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The fragment's view may not exist right after the page is selected, so the test polls
        // until tab() finds one.
        waitFor(() -> tab() != null);
        return tab().getView();
    }

    /**
     * Returns the first BucketListFragment that already has a view, or null if there is none yet.
     */
    private Fragment tab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BucketListFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theTabListsTheBucketItemsWhoseButtonsActOnThem() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        // Bob's photo becomes the only item in Ana's bucket once she adds it with the PUT below.
        String artifactId = postPhoto(bob, postCalrera(bob, "Lisbon days"), "place-belem-tower");
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        call("PUT", "/bucket/artifact/" + artifactId, ana, null);

        RecyclerView list = (RecyclerView) openBucketTab().findViewById(R.id.recycler_view);
        // Rows show up only after the server answers, so the test waits until a title view exists
        // in the list.
        waitFor(() -> list.findViewById(R.id.item_bucket_list_title) != null);
        View row = list.getChildAt(0);
        assertEquals("Lisbon days", ((TextView) row.findViewById(R.id.item_bucket_list_title)).getText().toString());
        assertEquals("Bob Tester", ((TextView) row.findViewById(R.id.item_bucket_list_user)).getText().toString());

        // Each button is checked by its effect: the image opens the gallery, the like is confirmed
        // by the server, comment opens CommentsActivity and share starts a chooser.
        row.findViewById(R.id.image).performClick();
        assertEquals(ArtifactGalleryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.like_button).performClick();
        // The like is sent in the background, so the test polls the artifact until the server
        // reports it as liked for Ana.
        waitFor(() -> call("GET", "/artifact/" + artifactId, ana, null).contains("\"liked\":true"));
        row.findViewById(R.id.comment_button).performClick();
        assertEquals(CommentsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.share_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Removing the item empties both the adapter and the server's bucket, and the page query
        // for the server returns an empty JSON array.
        row.findViewById(R.id.bucket_button).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("[]", call("GET", "/bucket/items?page=0&page_size=16", ana, null).trim());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calrera = postCalrera(bob, "Lisbon days");
        // 19 photos are enough for a second page: the first load is expected to hold 16, and the
        // second should add the other 3.
        for (int i = 0; i < 19; i++) {
            postPhoto(bob, calrera, null);
        }
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        call("PUT", "/bucket/calrera/" + calrera, ana, null);

        RecyclerView list = (RecyclerView) openBucketTab().findViewById(R.id.recycler_view);
        BucketListAdapter adapter = (BucketListAdapter) list.getAdapter();
        waitFor(() -> adapter.getRealItensCount() == 16);
        // Scrolling to the last loaded row and then far past it reaches the end of the list, which
        // starts loading the next page.
        list.scrollToPosition(15);
        list.scrollBy(0, 100000);
        // all 19, and no load-more spinner after the short last page
        waitFor(() -> adapter.getRealItensCount() == 19 && adapter.getItemCount() == 19);
    }

    @Test
    public void anEmptyBucketListShowsTheEmptyMessage() throws Exception {
        // Ana has nothing in her bucket, so once loading finishes the tab shows its empty message.
        logIn("Ana", "ana@example.com");
        View tab = openBucketTab();
        waitFor(() -> tab.findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowRecycledFromAnItemWithoutNamesShowsTheNextItemsNames() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        // This account is created without a name through the raw user and login endpoints, so its
        // item has no author name to show.
        call("POST", "/user", null, "{\"email\":\"nameless@example.com\",\"password\":\"secret123\"}");
        AuthUserVO nameless = new Gson().fromJson(call("POST", "/login", null,
                "{\"email\":\"nameless@example.com\",\"password\":\"secret123\"}"), AuthUserVO.class);
        String named = postPhoto(bob, postCalrera(bob, "Lisbon days"), null);
        String unnamed = postPhoto(nameless, postCalrera(nameless, "Porto"), null);
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        call("PUT", "/bucket/artifact/" + named, ana, null);
        call("PUT", "/bucket/artifact/" + unnamed, ana, null);

        RecyclerView list = (RecyclerView) openBucketTab().findViewById(R.id.recycler_view);
        BucketListAdapter adapter = (BucketListAdapter) list.getAdapter();
        waitFor(() -> adapter.getRealItensCount() == 2);
        // One holder is created by hand and bound to position 0 and then position 1. Whatever the
        // first bind set on its views is still there when the second bind runs.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, BucketListAdapter.VIEW_TYPE_BUCKETLIST);
        for (int i = 0; i < 2; i++) {
            adapter.onBindViewHolder(row, i);
        }
        // bound last to Bob's item, after the nameless user's
        assertEquals("Bob Tester", ((TextView) row.itemView.findViewById(R.id.item_bucket_list_user)).getText().toString());
        // The check covers both the text and the visibility. It fails if a view hidden or blanked
        // for the nameless item stays that way after Bob's item is bound.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_bucket_list_user).getVisibility());
    }
}
