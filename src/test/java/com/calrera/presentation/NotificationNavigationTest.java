/*
 * Checks how NotificationNavigation maps a notification's type and target class to the intent that
 * opens a screen, and how it puts the main screen beneath that intent. Every call goes through
 * target(), which passes the item id "x1" and true as the last argument. target() also requires
 * exactly one intent back. The assertions cover comment notifications, likes on calreras,
 * artifacts and comments, follows, and a type that falls back to MainActivity.
 */
package com.calrera.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationNavigationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails unless exactly one intent comes back, then returns that intent.
     */
    private Intent target(String type, String targetClass) {
        Intent[] intents = NotificationNavigation.createIntentFromNotification(type, targetClass, "x1", app, true);
        assertEquals(1, intents.length);
        return intents[0];
    }

    /**
     * Compares only the component's class name, so it says which screen opens but not which extras
     * the intent carries.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void commentsOpenTheirCommentsAndOtherTypesTheirTargetWhateverTheCase() {
        // The mixed-case "Comment" and upper-case "CALRERA" check that matching ignores letter
        // case.
        Intent comments = target("Comment", "CALRERA");
        assertOpens(CommentsActivity.class, comments);
        assertEquals("x1", comments.getStringExtra("itemId"));
        assertTrue(comments.getBooleanExtra("isForCalrera", false));
        // The extra key "is notification" contains a space, and it must be spelled exactly that
        // way to match.
        assertTrue(comments.getBooleanExtra("is notification", false));
        // The default here is true, so a false result proves the flag was actually set to false
        // for a comment on an artifact.
        assertFalse(target("comment-like", "artifact").getBooleanExtra("isForCalrera", true));

        Intent calrera = target("like", "calrera");
        assertOpens(CalreraDaysActivity.class, calrera);
        assertEquals("x1", calrera.getStringExtra(CalreraDaysActivity.KEY_CALRERA_ID));
        assertEquals("x1", target("like", "artifact").getStringExtra(ArtifactGalleryActivity.KEY_ARTIFACT_ID));
        assertOpens(ArtifactGalleryActivity.class, target("like", "artifact"));
        assertOpens(CommentsActivity.class, target("like", "comment"));
        // A like on a comment also opens the comments screen, with isForCalrera set to true.
        assertTrue(target("like", "comment").getBooleanExtra("isForCalrera", false));
        assertEquals("x1", target("follow", "user").getStringExtra(ProfileActivity.KEY_PROFILE_ID));
        // An unrecognised type and target fall back to opening MainActivity.
        assertOpens(MainActivity.class, target("system", "promo"));

        // The result must put MainActivity at index 0 and the given intent at index 1. Intent does
        // not override equals, so assertEquals here checks that it is the same object.
        Intent[] stack = NotificationNavigation.insertMainScreenToIntents(new Intent[]{calrera}, app);
        assertOpens(MainActivity.class, stack[0]);
        assertEquals(calrera, stack[1]);
    }
}
