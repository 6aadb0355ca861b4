/*
 * Checks ProfileActivity against the server. The header shows name, email and follower counts, and
 * the wall pages in the user's calreras. The follow button flips state through a progress child
 * and shows a toast when the request fails. Tests read the activity's package-visible fields
 * directly. clickFollow clicks, waits for the button to settle, asserts its state and idles the
 * looper before the next click.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.component.social.FollowButton;
import com.calrera.transport.AuthUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends ServerTestCase {

    private static ProfileActivity openProfile(AuthUserVO user) {
        return Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), user.getId())).setup().get();
    }

    @Test
    public void theProfileShowsTheUserAndPagesTheirCalreras() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        AuthUserVO carl = signUp("Carl", "carl@example.com", "secret123");
        // Carl following Bob gives Bob one follower and no followings, the counts asserted below.
        call("PUT", "/user/" + bob.getId() + "/follow", carl, null);
        // Eighteen calreras overflow the first page: 16 appear first, and scrolling loads the
        // remaining 2. Carl's calrera must not be counted on Bob's wall.
        for (int i = 0; i < 18; i++) {
            call("POST", "/calrera", bob, "{\"name\":\"Trip " + i + "\"}");
        }
        call("POST", "/calrera", carl, "{\"name\":\"Carl's\"}");
        ProfileActivity profile = openProfile(bob);
        // The adapter is null until the first load, so it is checked before its count is read.
        waitFor(() -> profile.mWallAdapter != null && profile.mWallAdapter.getRealItensCount() == 16);
        assertEquals("Bob Tester", profile.mName.getText().toString());
        assertEquals("bob@example.com", profile.mEmail.getText().toString());
        assertEquals(profile.getString(R.string.profile_label_followers, 1L), profile.mFollower.getText().toString());
        assertEquals(profile.getString(R.string.profile_label_following, 0L), profile.mFollowing.getText().toString());

        // Scrolling far past the end triggers the next page load.
        profile.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> profile.mWallAdapter.getRealItensCount() == 18);
    }

    @Test
    public void theFollowButtonFollowsAndUnfollowsAndAFailureRestoresIt() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        ProfileActivity profile = openProfile(bob);
        waitFor(() -> "Bob Tester".equals(profile.mName.getText().toString()));

        clickFollow(profile, FollowButton.STATE_FOLLOWING);
        assertTrue(call("GET", "/user/" + bob.getId(), ana, null).contains("\"num_followers\":1"));
        clickFollow(profile, FollowButton.STATE_FOLLOW);
        assertTrue(call("GET", "/user/" + bob.getId(), ana, null).contains("\"num_followers\":0"));

        // With the server stopped the follow request fails. The button must stay on STATE_FOLLOW,
        // and the error toast must appear.
        stopServer();
        clickFollow(profile, FollowButton.STATE_FOLLOW);
        assertEquals(profile.getString(R.string.profile_message_error_follow), ShadowToast.getTextOfLatestToast());
    }

    private static void clickFollow(ProfileActivity profile, int expected) throws Exception {
        // The reset keeps a toast from an earlier click from ending this wait early.
        ShadowToast.reset();
        profile.mFollowButton.performClick();
        // The wait ends when the progress child is gone and the button is enabled again, and
        // either the expected state shows or a failure toast was raised.
        waitFor(() -> profile.mFollowButton.getDisplayedChild() != FollowButton.STATE_PROGRESS
                && (profile.mFollowButton.getDisplayedChild() == expected || ShadowToast.shownToastCount() > 0)
                && profile.mFollowButton.isEnabled());
        assertEquals(expected, profile.mFollowButton.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
    }
}
