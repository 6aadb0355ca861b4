/*
 * Shows one section of the device's media store in a grid and tracks which items the user selects.
 * The section number given to newInstance serves as both the loader id and the choice of adapter:
 * 1 is images and videos, 2 images, 3 videos, 4 audio. The host activity must implement
 * ImageCacheContainer; it supplies the thumbnail cache and selection array the adapter uses and is
 * told of each selection change. Query results reach the adapter through onLoadFinished, and the
 * selection getters return empty collections while no adapter exists yet.
 */
package com.calrera.presentation.view.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.LruCache;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.adapter.AudioCursorAdapter;
import com.calrera.presentation.view.adapter.ImageCursorAdapter;
import com.calrera.presentation.view.adapter.VideoCursorAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class GalleryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private ImageCursorAdapter mAdapter;
    /**
     * Read from the arguments in onCreateView; ids 1 to 4 match the cases in onCreateLoader.
     */
    private int sectionNumber = 0;

    private ImageCacheContainer cacheContainer;
    private boolean loaded = false;
    private GridView gridView;

    /**
     * Storing the section in the arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static GalleryFragment newInstance(int sectionNumber) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mAdapter is created in onCreateView, so this must not be called before the view exists.
     */
    public void setCaption(Integer mediaId, String inputText) {
        mAdapter.setCaption(mediaId, inputText);
    }

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment; state
     * goes through newInstance instead.
     */
    public GalleryFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement ImageCacheContainer.
        cacheContainer = (ImageCacheContainer) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_gallery, container, false);
        // getArguments is non-null only for fragments built through newInstance.
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        // The section number is the loader id, so onCreateLoader picks the query from it; results
        // delivered while mAdapter is still null are ignored by onLoadFinished.
        getLoaderManager().initLoader(sectionNumber, null, this);
        setupLoader();

        return rootView;
    }

    private void setupLoader() {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
        };

        // Pick the adapter matching the section
        if (sectionNumber == 3) {
            mAdapter = new VideoCursorAdapter(getActivity(), R.layout.item_image_list, null, projection, null);
        } else if (sectionNumber == 4) {
            mAdapter = new AudioCursorAdapter(getActivity(), R.layout.item_image_list, null, projection, null);
        } else {
            mAdapter = new ImageCursorAdapter(getActivity(), R.layout.item_image_list, null, projection, null);
        }
        // The cache and the selection array come from the host activity rather than being created
        // here.
        mAdapter.setThumbCache(cacheContainer.getThumbCache());
        mAdapter.setSelectedImagesIds(cacheContainer.getSelectedImages());

        // The grid is found in onCreateView before this runs; the check skips wiring if the layout
        // lacks it.
        if (gridView != null) {
            gridView.setOnItemClickListener(this);
            gridView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mAdapter != null) {
            // The row id is narrowed to int for the adapter, while the activity receives the full
            // long together with the state the adapter returns.
            boolean selected = mAdapter.markSelected(view, (int) id);
            cacheContainer.setSelected(id, selected);
        }
    }

    /**
     * Rebinds the visible cells, for instance after the selection was changed from outside this
     * fragment.
     */
    public void updateAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries the combined external files table for images and videos, newest first.
     */
    private CursorLoader loadAll() {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Images.Media.ORIENTATION
        };

        // With the platform constants MEDIA_TYPE_IMAGE = 1 and MEDIA_TYPE_VIDEO = 3 this builds
        // "media_type=1 OR media_type=3".
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;


        // Content URI of the files table on the external volume.
        Uri queryUri = MediaStore.Files.getContentUri("external");

        return new CursorLoader(
                getActivity(),
                queryUri,
                projection,
                selection,
                null, // Selection args (none).
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC" // Sort order.
        );
    }

    /**
     * With no selection every row of the external image collection is returned, newest first.
     */
    private CursorLoader loadImages() {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.LATITUDE,
                MediaStore.Images.Media.LONGITUDE,
                MediaStore.Images.Media.ORIENTATION
        };

        // Get a cursor for the device's local media collection
        return new CursorLoader(
                getActivity(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
        );
    }

    /**
     * Same shape as loadImages over the external video collection, with duration in place of
     * orientation.
     */
    private CursorLoader loadVideos() {
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE,
                MediaStore.Video.Media.DURATION
        };

        // Get a cursor for the device's local media collection
        return new CursorLoader(
                getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_ADDED + " DESC"
        );
    }

    /**
     * Audio is taken from the files table filtered on the audio media type instead of from the
     * audio collection.
     */
    private CursorLoader loadAudios() {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Audio.AudioColumns.DURATION
        };

        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;

        // Get a cursor for the device's local media collection
        return new CursorLoader(
                getActivity(),
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        );
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader loader = null;

        // An id outside 1 to 4 produces no loader.
        switch (id) {
            case 1:
                loader = loadAll();
                break;
            case 2:
                loader = loadImages();
                break;
            case 3:
                loader = loadVideos();
                break;
            case 4:
                loader = loadAudios();
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Swapping the cursor gives the adapter the new rows and closes the cursor it held before.
        if (cursor != null && loader != null && mAdapter != null) {
            mAdapter.changeCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Falls back to a new empty set while no adapter exists; the two getters below do the same
     * with empty lists.
     */
    public HashSet<String> getSelectedFiles() {
        return mAdapter != null ? mAdapter.getSelectedUrls() : new HashSet<String>();
    }

    public ArrayList<Integer> getSelectedIds() {
        return mAdapter != null ? mAdapter.getSelectedIds() : new ArrayList<Integer>();
    }

    public ArrayList<MediaSimpleContainer> getSelectedMedia() {
        return mAdapter != null ? mAdapter.getSelectedMedia() : new ArrayList<MediaSimpleContainer>();
    }

    /**
     * Needs the adapter to exist; the grid is redrawn so the new state shows at once.
     */
    public void setSelected(long id, boolean state) {
        mAdapter.setSelected(id, state);
        mAdapter.notifyDataSetChanged();
    }

    public void addCaption(View view) {

    }

    /**
     * Contract the host activity must implement. onAttach casts to it, and the adapter reads the
     * thumbnail cache, keyed by media id, and the selection array from it.
     */
    public interface ImageCacheContainer {
        LruCache<Integer, Bitmap> getThumbCache();

        void setSelected(long id, boolean selected);

        SparseBooleanArray getSelectedImages();
    }
}
