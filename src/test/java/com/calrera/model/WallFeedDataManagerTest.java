/*
 * Checks WallFeedDataManager paging and its cached first page, which is checked against the server
 * by ETag. openWallAfterRestart imitates a restart by installing a newly built Dagger application
 * component before starting MainActivity, so the stored cache and ETag outlive the old singletons.
 * manager() reads the manager from whichever component is current, so it is called afresh after
 * each restart rather than kept in a variable.
 */
package com.calrera.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.usecase.di.components.DaggerApplicationComponent;
import com.calrera.presentation.usecase.di.modules.ApplicationModule;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.presentation.view.fragment.WallFragment;
import com.calrera.transport.AuthUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WallFeedDataManagerTest extends ServerTestCase {

    /** Opens the wall in a restarted app: new singletons, the same stored cache and ETag. */
    private static WallFragment openWallAfterRestart() {
        CalreraApplication app = (CalreraApplication) RuntimeEnvironment.getApplication();
        app.setApplicationComponent(DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        // This is the tag a FragmentPagerAdapter gives the fragment at page 0 of the view pager.
        return (WallFragment) main.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":0");
    }

    private static WallFeedDataManager manager() {
        return ((CalreraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().wallFeedDataManager();
    }

    @Test
    public void fifteenFullPagesAreFollowedByTheSixteenth() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        logIn("Ana", "ana@example.com");
        // 241 calreras are 15 full pages of 16 plus one left over for the sixteenth page.
        for (int i = 0; i < 241; i++) {
            call("POST", "/calrera", bob, "{\"name\":\"Trip " + i + "\"}");
        }
        WallFeedDataManager manager = manager();
        // Sixteen loads in all: the first page, then fifteen loads of more.
        for (int page = 0; page <= 15; page++) {
            await(page == 0 ? manager.loadFirstTime() : manager.loadItemsValues(false));
        }
        assertEquals(241, manager.getLoadedList().size());
        // Trip 0 was posted first and ends up last, so the wall lists the newest first.
        assertEquals("Trip 0", manager.getLoadedList().get(240).getName());
    }

    @Test
    public void anUnchangedFeedAnswered304KeepsTheCacheAChangedOneOffersNewPostsAndARefreshSendsNoEtag() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        logIn("Ana", "ana@example.com");
        call("POST", "/calrera", bob, "{\"name\":\"Lisbon\"}");
        call("POST", "/calrera", bob, "{\"name\":\"Porto\"}");
        // The first open loads both calreras and stores them, with the feed's ETag, for the next
        // open.
        openWallAfterRestart();
        waitFor(() -> manager().getLoadedList().size() == 2);

        // Unchanged: the server answers 304 and the cached list becomes the loaded one.
        WallFragment wall = openWallAfterRestart();
        waitFor(() -> manager().isCacheUpToDate());
        assertEquals(2, manager().getLoadedList().size());
        // Porto was posted last, so it comes first.
        assertEquals("Porto", manager().getLoadedList().get(0).getName());

        // A refresh sends no ETag, so the unchanged feed comes back in full, not as a 304.
        wall.getPresenter().refresh();
        waitFor(() -> !manager().isCacheUpToDate());
        assertEquals(2, manager().getLoadedList().size());

        // Changed: the cached list stays on screen and the "new posts" button offers the new one.
        call("POST", "/calrera", bob, "{\"name\":\"Faro\"}");
        // Faro makes the server's feed differ from the stored one.
        WallFragment changed = openWallAfterRestart();
        // Waits on the manager, not on the screen, because the screen keeps showing the cached
        // list.
        waitFor(() -> manager().getLoadedList().size() == 3);
        assertFalse(manager().isCacheUpToDate());
        TextView newPosts = (TextView) changed.getView().findViewById(R.id.error_float_text);
        waitFor(() -> newPosts.getVisibility() == View.VISIBLE);
        assertEquals(changed.getString(R.string.wall_cache_new_posts), newPosts.getText().toString());
        NewWallAdapter adapter = (NewWallAdapter) ((RecyclerView) changed.getView()
                .findViewById(R.id.wall_recycler_view)).getAdapter();
        // The adapter still shows the two cached calreras while the manager already holds three.
        assertEquals(2, adapter.getRealItensCount());
        // Tapping the button hides it and moves the third calrera into the adapter.
        newPosts.performClick();
        assertEquals(View.GONE, newPosts.getVisibility());
        assertEquals(3, adapter.getRealItensCount());
    }
}
