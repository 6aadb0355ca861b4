/*
 * Drives the bucket-list button on the first wall card through an add, a remove and a failed add.
 * Each step is checked both on the button's displayed state and against the server's bucket list
 * for Ana. Bob posts one calrera with one photo, which gives the wall a card. Ana, logged in last,
 * is the viewer whose bucket the button changes.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.transport.AuthUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calrera.server.CalreraServer;

public class NewBaseWallFragmentTest extends ServerTestCase {

    @Test
    public void theBucketButtonOfAWallCardAddsAndRemovesTheCalreraAndReportsAFailure() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        postPhoto(bob, postCalrera(bob, "Lisbon days"), "place-belem-tower");
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The wall fills asynchronously, so the button exists only once the feed has loaded.
        // findViewById returns the first match in the view tree, which here is the button of the
        // single card.
        waitFor(() -> main.findViewById(R.id.bucketButton) != null);
        BucketListButton button = (BucketListButton) main.findViewById(R.id.bucketButton);

        button.performClick();
        waitFor(() -> button.getDisplayedChild() == BucketListButton.STATE_REMOVE);
        // The first page of 16 items is far more than the one calrera added here, so its name
        // appears in the raw JSON text when the add reached the server.
        assertTrue(call("GET", "/bucket/items?page=0&page_size=16", ana, null).contains("Lisbon days"));

        button.performClick();
        waitFor(() -> button.getDisplayedChild() == BucketListButton.STATE_ADD);
        // After the removal the server answers an empty JSON array, so the exact body "[]" is
        // compared.
        assertEquals("[]", call("GET", "/bucket/items?page=0&page_size=16", ana, null));

        // With the server stopped, the third click fails. The failure is expected to show the
        // bucket error toast and to leave the button on STATE_ADD instead of switching it.
        CalreraServer.stop();
        button.performClick();
        waitFor(() -> main.getString(R.string.social_bucket_calrera_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BucketListButton.STATE_ADD, button.getDisplayedChild());
    }
}
