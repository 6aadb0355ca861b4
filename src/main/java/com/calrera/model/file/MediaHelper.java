package com.calrera.model.file;

import android.net.Uri;
import android.os.Environment;

import com.calrera.model.entitie.preview.SimpleMediaType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the files the camera writes: photos in the public pictures directory, videos in the
 * public movies directory, each under an album folder of the app, so the gallery shows them.
 */
public class MediaHelper {

    private static final String ALBUM_NAME = "Calrera";

    /**
     * A new, not yet existing file named by the current time, e.g. IMG_20160412_103015.jpg.
     */
    public static Uri getOutputMediaFileUri(SimpleMediaType type) {
        String directory = type.isImage() ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(directory), ALBUM_NAME);
        mediaStorageDir.mkdirs();

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String fileName = type.isImage() ? "IMG_" + timeStamp + ".jpg" : "VID_" + timeStamp + ".mp4";
        return Uri.fromFile(new File(mediaStorageDir, fileName));
    }
}
