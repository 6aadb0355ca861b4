/*
 * Exercises the main wall: paging the feed, an unchanged last page, opening a card's calrera and
 * owner, the first-run walkthrough, pull to refresh, load and like failures, and a map view
 * measured before it has points. Helpers open MainActivity, pick a fragment of a given type from
 * its fragment manager, and seed calreras on the server. The tests reach into WallFragment's
 * package-visible fields, such as mWallAdapter and mRecyclerView. Loading is asynchronous, so each
 * step waits with waitFor before asserting.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.presentation.view.component.MapImageView;
import com.calrera.presentation.view.component.social.LikeView;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WallFragmentTest extends ServerTestCase {

    /**
     * Takes MainActivity through the full setup lifecycle, using the intent made by its newIntent
     * factory.
     */
    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Returns the first attached fragment of the requested type. When there is none it throws
     * AssertionError, so the test fails at once instead of later on a null.
     */
    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Posts count calreras named prefix plus index. For example, prefix "Trip" with count 20 gives
     * "Trip 0" to "Trip 19".
     */
    static void seed(AuthUserVO owner, String prefix, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            call("POST", "/calrera", owner, "{\"name\":\"" + prefix + " " + i + "\"}");
        }
    }

    @Test
    public void theWallPagesTheFeedAndItsCardsOpenTheCalreraAndItsOwner() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        logIn("Ana", "ana@example.com");
        seed(bob, "Trip", 20);
        MainActivity main = openMain();
        WallFragment wall = fragment(main, WallFragment.class);
        // The first page holds 16 of the 20 calreras.
        waitFor(() -> wall.mWallAdapter.getRealItensCount() == 16);

        // Jumping to the last loaded card and then far past the end triggers the next page, which
        // brings the remaining 4 (16 + 4 = 20).
        wall.mRecyclerView.scrollToPosition(15);
        wall.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> wall.mWallAdapter.getRealItensCount() == 20);
        // A one-element array lets the anonymous observer set a flag the lambda below reads, since
        // captured locals must be effectively final.
        boolean[] shown = {false};
        wall.mWallAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { shown[0] = true; }
        });
        wall.mRecyclerView.scrollBy(0, -100); // scrolling on from a little above the end
        wall.mRecyclerView.scrollBy(0, 100000); // asks the last page again: the server answers 304
        // The wait ends on either a data change or a toast. No toast and still 20 items afterwards
        // show that the 304 answer is treated as nothing new, not as an error.
        waitFor(() -> shown[0] || ShadowToast.shownToastCount() > 0);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(20, wall.mWallAdapter.getRealItensCount());

        wall.mRecyclerView.scrollToPosition(0);
        // After scrolling back to the top, the first card may need a layout pass before its holder
        // exists.
        waitFor(() -> wall.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        View card = wall.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the card body opens CalreraDaysActivity. Tapping its user_info area below opens
        // the owner's profile instead.
        card.performClick();
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(CalreraDaysActivity.class.getName(), day.getComponent().getClassName());
        card.findViewById(R.id.user_info).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getId(), profile.getStringExtra(ProfileActivity.KEY_PROFILE_ID));
    }

    @Test
    public void theWalkthroughShowsOnlyOnTheFirstWall() throws Exception {
        logIn("Ana", "ana@example.com");
        seed(signUp("Bob", "bob@example.com", "secret123"), "Trip", 2);
        MainActivity first = openMain();
        // The overlay is checked only once the wall has loaded. The second MainActivity never adds
        // it, so findViewById returns null.
        waitFor(() -> fragment(first, WallFragment.class).mWallAdapter.getRealItensCount() == 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.wall_walkthrough_overlay).getVisibility());
        MainActivity second = openMain();
        waitFor(() -> second.findViewById(R.id.wall_walkthrough_overlay) == null);
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        logIn("Ana", "ana@example.com");
        seed(bob, "Trip", 1);
        WallFragment wall = fragment(openMain(), WallFragment.class);
        waitFor(() -> wall.mWallAdapter.getRealItensCount() == 1);
        // Posted after the first load, so only a refresh can show it. Being the newest, it is
        // expected at position 0.
        seed(bob, "Fresh", 1);
        // What the pull gesture does: show the spinner and notify the layout's refresh listener.
        wall.mSwipeLayout.setRefreshing(true);
        // The refresh listener is held in the private field mListener, so it is read by reflection
        // and called directly, since there is no touch gesture here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(wall.mSwipeLayout)).onRefresh();
        // Waits for both the second item and the spinner turning off, so the refresh has fully
        // finished before asserting.
        waitFor(() -> wall.mWallAdapter.getRealItensCount() == 2 && !wall.mSwipeLayout.isRefreshing());
        assertEquals("Fresh 0", ((FullCalreraVO) wall.mWallAdapter.getItem(0)).getName());
    }

    @Test
    public void aFailedLoadShowsTheLoadingError() throws Exception {
        logIn("Ana", "ana@example.com");
        // The server is stopped before the activity opens, so the very first load fails. The error
        // text shows and the list is hidden.
        stopServer();
        WallFragment wall = fragment(openMain(), WallFragment.class);
        waitFor(() -> wall.mErrorText.getVisibility() == View.VISIBLE);
        assertEquals(wall.getString(R.string.wall_loading_error), wall.mErrorText.getText().toString());
        assertEquals(View.GONE, wall.mRecyclerView.getVisibility());
    }

    @Test
    public void theLikeButtonLikesAndUnlikesOnTheServerAndAFailureShowsTheLikeError() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        seed(signUp("Bob", "bob@example.com", "secret123"), "Trip", 1);
        WallFragment wall = fragment(openMain(), WallFragment.class);
        waitFor(() -> wall.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        FullCalreraVO calrera = (FullCalreraVO) wall.mWallAdapter.getItem(0);

        // Each like or unlike waits until the item's flag, a bound holder at position 0 and the
        // button's drawable all agree.
        like(wall, true);
        assertEquals(1L, (long) calrera.getNumLikes());
        // Both the like count on the item object and the server's liked flag for Ana follow each
        // click.
        assertTrue(call("GET", "/calrera/" + calrera.getId(), ana, null).contains("\"liked\":true"));
        like(wall, false);
        assertEquals(0L, (long) calrera.getNumLikes());
        assertTrue(call("GET", "/calrera/" + calrera.getId(), ana, null).contains("\"liked\":false"));

        stopServer();
        // With the server down, a click shows the like error toast. The item's flag and the icon
        // end up as not liked.
        likeButton(wall).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(wall.getString(R.string.social_like_calrera_error), ShadowToast.getTextOfLatestToast());
        assertFalse(calrera.getLiked());
        assertEquals(R.drawable.ic_like, shadowOf(likeButton(wall).getDrawable()).getCreatedFromResId());
    }

    private static LikeView likeButton(WallFragment wall) {
        // Looked up anew on each call because rebinding can give position 0 a new holder, and a
        // cached button would go stale.
        return ((NewWallAdapter.CalreraViewHolder) wall.mRecyclerView.findViewHolderForAdapterPosition(0)).socialView.likeButton;
    }

    private static void like(WallFragment wall, boolean liked) throws Exception {
        FullCalreraVO calrera = (FullCalreraVO) wall.mWallAdapter.getItem(0);
        likeButton(wall).performClick();
        // getCreatedFromResId tells which drawable resource the icon was built from:
        // ic_like_active when liked, ic_like otherwise.
        waitFor(() -> calrera.getLiked() == liked && wall.mRecyclerView.findViewHolderForAdapterPosition(0) != null
                && shadowOf(likeButton(wall).getDrawable()).getCreatedFromResId() == (liked ? R.drawable.ic_like_active : R.drawable.ic_like));
    }

    @Test
    public void aCardMapSizedBeforeItsPointsAreSetWaitsForThem() throws Exception {
        logIn("Ana", "ana@example.com");
        // A bare MapImageView with no points set. Measuring and laying it out at exactly 300 by
        // 150 must not fail and must keep the requested width.
        MapImageView map = new MapImageView(openMain());
        map.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 300, 150);
        assertEquals(300, map.getWidth());
    }
}
