package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Thumbnails of the video collection. Its cursor has no media-type column, so every row is
 * reported as a video: the thumbnail comes from the video collection, the play mark and the
 * length label show, and the selected media are videos.
 */
public class VideoCursorAdapter extends ImageCursorAdapter {

    public VideoCursorAdapter(Context ctx, int layout, Cursor c, String[] from, int[] to) {
        super(ctx, layout, c, from, to);
    }

    @Override
    public int getMediaType(Cursor c, int col) {
        return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }
}
