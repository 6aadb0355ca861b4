package com.calrera.model.location;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.calrera.CalreraApplication;
import com.calrera.model.entitie.googleplaces.autocomplete.PlaceAutoComplete;
import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;
import com.calrera.model.rest.GoogleMapsService;

import java.util.List;

/**
 * Search suggestions for the place search (authority BuildConfig.PROVIDER_AUTHORITY, named by the
 * searchable configuration). The searchable declares no suggest selection, so the typed text is
 * the last segment of the query uri; it is completed into places by the Google Places
 * autocomplete of the app's GoogleMapsService. Each row carries the place's description as text
 * and as the search query, and its place id as the intent's extra data, which SearchWallFragment
 * reads back as SearchManager.EXTRA_DATA_KEY.
 */
public class PlaceProvider extends ContentProvider {

    private static final String[] COLUMNS = new String[]{
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_QUERY,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};

    @Override
    public boolean onCreate() {
        // The application (and its component) is created after the providers, so the service is
        // looked up on each query instead.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query = uri.getLastPathSegment();
        GoogleMapsService googleMapsService = ((CalreraApplication) getContext().getApplicationContext())
                .getApplicationComponent().googleMapsRepository().getInterface();
        // Suggestions are queried off the main thread, so the request can block here.
        List<Prediction> predictions = googleMapsService.getPlaceArtifactByName(query)
                .map(PlaceAutoComplete::getPredictions)
                .toBlocking()
                .first();

        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (int i = 0; i < predictions.size(); i++) {
            Prediction prediction = predictions.get(i);
            cursor.addRow(new Object[]{i, prediction.getDescription(), prediction.getDescription(),
                    prediction.getPlaceId()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Place suggestions are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Place suggestions are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Place suggestions are read-only");
    }
}
