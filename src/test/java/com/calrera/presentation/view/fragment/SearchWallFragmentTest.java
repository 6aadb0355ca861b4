/*
 * Searches for calreras by place. Either a location suggestion from the app's content provider or
 * typed text becomes an ACTION_SEARCH intent for SearchActivity, whose SearchWallFragment lists
 * the calreras near that place. Bob's calreras are posted at two different places from the
 * server's places.json, so each search is expected to show a single name. The second test makes
 * the first search fail with an unusable token and checks that tapping the error text searches
 * again.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.calrera.app.BuildConfig;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.activity.SearchActivity;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SearchWallFragmentTest extends ServerTestCase {

    /** Has the owner post a calrera holding one photo taken at a place of the server's places.json. */
    private static void calreraAt(AuthUserVO owner, String name, String placeId) throws Exception {
        postPhoto(owner, postCalrera(owner, name), placeId);
    }

    /**
     * Joins the names of the loaded calreras, each followed by ';', so one card gives "Belem;".
     * This lets a whole list be compared as one string.
     */
    private static String namesShown(SearchWallFragment search) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < search.mWallAdapter.getRealItensCount(); i++) {
            names.append(((FullCalreraVO) search.mWallAdapter.getItem(i)).getName()).append(";");
        }
        return names.toString();
    }

    @Test
    public void aSuggestedPlaceOrASubmittedTextListsTheCalrerasNearIt() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        calreraAt(bob, "Belem", "place-belem-tower");
        calreraAt(bob, "Louvre", "place-eiffel-tower");

        Cursor suggestions = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse("content://"
                + BuildConfig.PROVIDER_AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/Lisb"), null, null, null, null);
        suggestions.moveToFirst();
        // The first row's display text. The query and intent-extra-data columns read next are what
        // the search intent carries, the extra data naming the place.
        assertEquals("Lisbon, Portugal", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        Intent chosen = new Intent(Intent.ACTION_SEARCH).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(SearchManager.QUERY, suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)))
                .putExtra(SearchManager.EXTRA_DATA_KEY,
                        suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)));
        // Confirms that the manifest routes a package-scoped ACTION_SEARCH to SearchActivity, as
        // the system search would.
        assertEquals(SearchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(chosen, 0).activityInfo.name);

        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                chosen.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        SearchWallFragment search = (SearchWallFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.list_fragment);
        // Belem was posted at place-belem-tower and Louvre at place-eiffel-tower, so only Belem
        // matches the Lisbon suggestion.
        waitFor(() -> search.mWallAdapter != null && "Belem;".equals(namesShown(search)));

        // The second search reaches the running activity through newIntent, so the same fragment
        // reloads, this time from the text "Paris" alone with no place data.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Paris"));
        waitFor(() -> "Louvre;".equals(namesShown(search)));
    }

    @Test
    public void aFailedFirstSearchShowsTheErrorTextWhoseTapSearchesAgain() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        calreraAt(signUp("Bob", "bob@example.com", "secret123"), "Belem", "place-belem-tower");
        // A Gson round trip makes an independent copy, so changing its token leaves ana intact for
        // the restore below.
        AuthUserVO expired = new Gson().fromJson(new Gson().toJson(ana), AuthUserVO.class);
        expired.setGeneratedToken("expired");
        // Saving the copy makes the app send the token "expired", which the server is expected to
        // refuse, so the first search fails.
        CalreraPreferencesManager.saveAuthUser(expired);

        Intent chosen = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Lisbon")
                .putExtra(SearchManager.EXTRA_DATA_KEY, "place-belem-tower");
        SearchWallFragment search = (SearchWallFragment) Robolectric.buildActivity(SearchActivity.class,
                chosen.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        waitFor(() -> search.mErrorText.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.wall_loading_error), search.mErrorText.getText().toString());

        // With the valid user saved again, the tap on the error text repeats the search. It
        // succeeds, hides the error and shows the list.
        CalreraPreferencesManager.saveAuthUser(ana);
        search.mErrorText.performClick();
        waitFor(() -> search.mWallAdapter != null && "Belem;".equals(namesShown(search)));
        assertEquals(View.GONE, search.mErrorText.getVisibility());
        assertEquals(View.VISIBLE, search.mRecyclerView.getVisibility());
    }
}
