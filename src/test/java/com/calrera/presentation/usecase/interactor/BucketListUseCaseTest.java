/*
 * Tests BucketListUseCase from the application component against the test server, with Ana acting
 * on Bob's content. The toggle test checks that a null or false flag adds the item and a true flag
 * removes it, for an artifact and for a calrera. The server must reflect each change, and a failed
 * request must leave the object's flag unchanged. The geo-location test checks that artifacts
 * without a place are left out, that results come in the order asserted, and that a destination
 * narrows them.
 */
package com.calrera.presentation.usecase.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonBucketGeolocVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class BucketListUseCaseTest extends ServerTestCase {

    private BucketListUseCase mUseCase;

    /**
     * A use case is taken from the component before each test.
     */
    @Before
    public void createUseCase() {
        mUseCase = CalreraApplication.getInstance().getApplicationComponent().bucketListUseCase();
    }

    @Test
    public void aToggleAddsUnlessTheFlagIsTrueThenRemovesAndAFailureKeepsTheFlag() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calreraId = postCalrera(bob, "Lisbon days");
        String artifactId = postPhoto(bob, calreraId, "place-belem-tower");
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        FullCalreraArtifactVO artifact = new Gson().fromJson(call("GET", "/artifact/" + artifactId, ana, null), FullCalreraArtifactVO.class);
        FullCalreraVO calrera = new Gson().fromJson(call("GET", "/calrera/" + calreraId, ana, null), FullCalreraVO.class);

        // A null flag counts as not in the list, so the first toggle adds the artifact.
        artifact.setBucketList(null);
        // toBlocking().single() waits for the one result, so the assertions below see the finished
        // toggle.
        mUseCase.toogleBucketList(artifact).toBlocking().single();
        assertTrue(artifact.getBucketList());
        assertTrue(call("GET", "/artifact/" + artifactId, ana, null).contains("\"bucket_list\":true"));
        mUseCase.toogleBucketList(artifact).toBlocking().single();
        assertFalse(artifact.getBucketList());
        // After removal the bucket list is empty on the server.
        assertEquals("[]", call("GET", "/bucket/items", ana, null));

        mUseCase.toogleBucketList(calrera).toBlocking().single();
        assertTrue(calrera.getBucketList());
        assertTrue(call("GET", "/calrera/" + calreraId, ana, null).contains("\"bucket_list\":true"));
        mUseCase.toogleBucketList(calrera).toBlocking().single();
        assertFalse(calrera.getBucketList());
        assertEquals("[]", call("GET", "/bucket/items", ana, null));

        // No calrera exists with this id, so the toggle request fails.
        calrera.setId("c404");
        // onErrorReturn turns the failure into a null result, so single() returns null instead of
        // throwing.
        assertNull(mUseCase.toogleBucketList(calrera).onErrorReturn(e -> null).toBlocking().single());
        // The flag stays false, as the previous removal left it, even though this toggle would
        // have added the calrera.
        assertFalse(calrera.getBucketList());
    }

    @Test
    public void geoLocationsDropItemsWithoutLatitudeAndKeepToTheDestination() throws Exception {
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calreraId = postCalrera(bob, "Iberia");
        String lisbon = postPhoto(bob, calreraId, "place-belem-tower");
        // This photo has no place, so it is expected to be missing from the results.
        postPhoto(bob, calreraId, null);
        String porto = postPhoto(bob, calreraId, "place-porto");
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // Ana adds Bob's whole calrera to her bucket list, which is where the geo locations below
        // come from.
        call("PUT", "/bucket/calrera/" + calreraId, ana, null);

        // The ids come back in reverse posting order, with Porto before Lisbon, and the place-less
        // photo is absent.
        assertEquals("[" + porto + ", " + lisbon + "]", geoLocations(null).toString());
        // With "Porto" as destination, only the photo posted with place-porto remains.
        assertEquals("[" + porto + "]", geoLocations("Porto").toString());
    }

    /**
     * Collects the artifact ids of the first emitted list. The one-element array is a flag the
     * lambda can set, and it tells waitFor when the list has arrived.
     */
    private List<String> geoLocations(String destination) throws Exception {
        List<String> ids = new ArrayList<>();
        boolean[] done = {false};
        mUseCase.requestGeoLocations(destination).subscribe(list -> {
            for (GsonBucketGeolocVO geoloc : list) {
                ids.add(geoloc.getArtifact().getArtifactId());
            }
            done[0] = true;
        });
        waitFor(() -> done[0]);
        return ids;
    }
}
