package com.calrera.model.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

/**
 * Turns picked or shared images into files the upload endpoints take: the file path behind a
 * media Uri, and JPEG copies reduced to at most MAX_IMAGE_SIZE pixels on the longer side, written
 * to temporary files.
 */
public class ImageHelper {

    private static final int MAX_IMAGE_SIZE = 1920;
    private static final int JPEG_QUALITY = 85;
    private static final String TEMPORARY_FILE_PREFIX = "calrera_upload";
    private static final String TEMPORARY_FILE_SUFFIX = ".jpg";
    private static final String[] KEPT_EXIF_TAGS = {ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD};

    /**
     * A file Uri is its own path; a content Uri is looked up in the media store's data column.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        if (ContentResolver.SCHEME_FILE.equals(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    /**
     * Works on subscription, on the subscriber's scheduler.
     */
    public static Observable<File> reduceImageSizeObserveble(Context context, Uri uri) {
        return Observable.fromCallable(() -> createImageTemporaryFile(getRealPathFromURI(context, uri)));
    }

    public static Observable<File> createFileFromBitmap(Bitmap bitmap) {
        return Observable.fromCallable(() -> writeTemporaryFile(bitmap));
    }

    /**
     * Decodes the image at path, scaled so its longer side is at most MAX_IMAGE_SIZE and turned
     * upright by its EXIF orientation, and writes it to a temporary JPEG that keeps the source's
     * EXIF dates and GPS position (the backend dates and places the photo by them), its
     * orientation normal.
     */
    public static File createImageTemporaryFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);

        // Decoding at a power-of-two sample size keeps the full-size image out of memory.
        int sampleSize = 1;
        while (longerSide / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            throw new IOException("Cannot decode image " + path);
        }

        Matrix matrix = new Matrix();
        int decodedLongerSide = Math.max(decoded.getWidth(), decoded.getHeight());
        if (decodedLongerSide > MAX_IMAGE_SIZE) {
            float scale = (float) MAX_IMAGE_SIZE / decodedLongerSide;
            matrix.postScale(scale, scale);
        }
        ExifInterface sourceExif = new ExifInterface(path);
        matrix.postRotate(getExifRotation(sourceExif));
        Bitmap reduced = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        File file = writeTemporaryFile(reduced);
        copyExif(sourceExif, file);
        if (reduced != decoded) {
            reduced.recycle();
        }
        decoded.recycle();
        return file;
    }

    private static void copyExif(ExifInterface source, File copy) throws IOException {
        ExifInterface target = new ExifInterface(copy.getPath());
        for (String tag : KEPT_EXIF_TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
        target.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        target.saveAttributes();
    }

    private static int getExifRotation(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The temporary directory is the app's cache directory on Android.
     */
    private static File writeTemporaryFile(Bitmap bitmap) throws IOException {
        File file = File.createTempFile(TEMPORARY_FILE_PREFIX, TEMPORARY_FILE_SUFFIX);
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        } finally {
            outputStream.close();
        }
        return file;
    }
}
