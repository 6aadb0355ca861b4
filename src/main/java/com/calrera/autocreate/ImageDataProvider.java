/*
 * Reads the device's images from the Camera bucket through the application's ContentResolver and
 * converts each row into an ImageData. The query projection is COLUMN_NAME, and the POSITION_
 * constants are indexes into that same array. Rows arrive sorted by date taken, and the list is
 * built in that order.
 */
package com.calrera.autocreate;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calrera.CalreraApplication;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImageDataProvider {

    /**
     * Each POSITION_ value must equal the index of its column in COLUMN_NAME; reordering one
     * without the other reads the wrong column.
     */
    public static final int POSITION_ID = 0;
    public static final int POSITION_LATITUDE = 1;
    public static final int POSITION_LONGITUDE = 2;
    public static final int POSITION_DATE_TAKEN = 3;
    public static final int POSITION_DISPLAY_NAME = 4;
    public static final int POSITION_DESCRIPTION = 5;
    public static final int POSITION_IS_PRIVATE = 6;
    public static final int POSITION_BUCKET_DISPLAY_NAME = 7;
    /**
     * DATA is the image's file path, which createImageData turns into a file Uri.
     */
    public static final int POSITION_BUCKET_DATA = 8;
    public static final String[] COLUMN_NAME = { MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DESCRIPTION,
            MediaStore.Images.ImageColumns.IS_PRIVATE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA };

    private CalreraApplication mApplication;

    @Inject
    public ImageDataProvider(CalreraApplication application) {
        mApplication = application;
    }

    /**
     * Only rows whose bucket display name equals "Camera" are returned, ordered by DATE_TAKEN;
     * every row is read into memory and the cursor is then closed.
     */
    public ArrayList<ImageData> createImageDataList() {
        Cursor cursor = mApplication
                .getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                         COLUMN_NAME,
                                   MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "==?",
                                                 new String[]{"Camera"},
                                                 MediaStore.Images.ImageColumns.DATE_TAKEN);
        ArrayList<ImageData> imageDatas = new ArrayList<>();
        for(int i=0; i<cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            imageDatas.add(createImageData(cursor));
        }
        cursor.close();
        return imageDatas;
    }

    @DebugLog
    private ImageData createImageData(Cursor cursor) {
        return new ImageData(
            cursor.getLong(POSITION_ID),
            cursor.getDouble(POSITION_LATITUDE),
            cursor.getDouble(POSITION_LONGITUDE),
            cursor.getLong(POSITION_DATE_TAKEN),
            cursor.getString(POSITION_DISPLAY_NAME),
            cursor.getString(POSITION_DESCRIPTION),
            cursor.getString(POSITION_IS_PRIVATE),
            cursor.getString(POSITION_BUCKET_DISPLAY_NAME),
            Uri.parse("file://" + cursor.getString(POSITION_BUCKET_DATA))
        );
    }
}
