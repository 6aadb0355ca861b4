/*
 * Checks BucketFeedDataManager against the replacement server. seed has Bob post a calrera of
 * photos, then logs Ana in with that calrera on her bucket list. The tests load her list through
 * managers taken from the application component. One test follows paging, the stored cache and the
 * reuse of an unchanged first page; the other loads a single destination and checks that the
 * stored full list and its ETag stay untouched.
 */
package com.calrera.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonBucketListItemVO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BucketFeedDataManagerTest extends ServerTestCase {

    private static ApplicationComponent component() {
        return CalreraApplication.getInstance().getApplicationComponent();
    }

    /** Puts a calrera of Bob's with the given places' photos on Ana's bucket list (last one first); returns Bob. */
    private AuthUserVO seed(String... places) throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calreraId = postCalrera(bob, "Iberia");
        for (String place : places) {
            postPhoto(bob, calreraId, place);
        }
        // logIn also stores Ana as the app's user, so the managers below load her bucket list.
        call("PUT", "/bucket/calrera/" + calreraId, logIn("Ana", "ana@example.com"), null);
        return bob;
    }

    @Test
    public void pagesOf16AreAppendedCachedAndAnUnchangedFirstPageReusesTheCache() throws Exception {
        // Seventeen photos make one full page of 16 and a second page holding one.
        String[] places = new String[17];
        Arrays.fill(places, "place-belem-tower");
        AuthUserVO bob = seed(places);

        BucketFeedDataManager manager = component().bucketFeedDataManager();
        await(manager.loadFirstTime());
        assertEquals(16, manager.getLoadedList().size());
        await(manager.loadItemsValues(false));
        assertEquals(17, manager.getLoadedList().size());
        assertEquals(17, component().newCalreraPreferencesManager().loadBucketListFromCache().size());

        // A second manager loads from the start, as on reopening the screen, and its first page
        // must match the stored list.
        BucketFeedDataManager reopened = component().bucketFeedDataManager();
        await(reopened.loadFirstTime());
        assertTrue(reopened.isCacheUpToDate());
        assertEquals(17, reopened.getLoadedList().size());

        // A new item moves the short last page on; loading more appends none of it a second time.
        String artifactId = postPhoto(bob, postCalrera(bob, "Faro"), "place-porto");
        // Run as Ana, the stored user, so the new artifact joins her bucket list.
        call("PUT", "/bucket/artifact/" + artifactId, CalreraPreferencesManager.getAuthUser(), null);
        await(reopened.loadItemsValues(false));
        assertEquals(17, reopened.getLoadedList().size());
    }

    @Test
    public void aDestinationListsOnlyItsItemsAndLeavesTheCacheAndEtagAlone() throws Exception {
        seed("place-belem-tower", "place-porto", "place-lisbon");
        NewCalreraPreferencesManager preferences = component().newCalreraPreferencesManager();
        BucketFeedDataManager all = component().bucketFeedDataManager();
        await(all.loadFirstTime());
        // Kept so the end of the test can show that the destination load doesn't replace it.
        String etag = preferences.loadBucketEtag();

        BucketFeedDataManager lisbon = component().bucketFeedDataManager();
        lisbon.setDestination("Lisbon");
        await(lisbon.loadFirstTime());
        List<GsonBucketListItemVO> items = lisbon.getLoadedList();
        assertEquals(2, items.size());
        assertEquals("Lisbon", items.get(0).getArtifacts().get(0).getLocationName());
        assertEquals("Bel\u00e9m Tower", items.get(1).getArtifacts().get(0).getLocationName());
        // The destination list doesn't come from the cache, and the full list of three stays
        // stored.
        assertFalse(lisbon.isCacheUpToDate());
        assertEquals(etag, preferences.loadBucketEtag());
        assertEquals(3, preferences.loadBucketListFromCache().size());
    }
}
