package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.calrera.model.entitie.preview.SimpleMediaType;

/**
 * Rows of the audio files. The base adapter binds each row as a still; here the media kept for
 * the row is marked as audio, so the selection hands it on as AUDIO.
 */
public class AudioCursorAdapter extends ImageCursorAdapter {

    public AudioCursorAdapter(Context ctx, int layout, Cursor c, String[] from, int[] to) {
        super(ctx, layout, c, from, to);
    }

    @Override
    public void bindView(View v, Context ctx, Cursor c) {
        super.bindView(v, ctx, c);
        int idrow = c.getInt(c.getColumnIndex(MediaStore.Files.FileColumns._ID));
        mediaContainers.get(idrow).setType(SimpleMediaType.AUDIO);
    }
}
