/*
 * The largest centred square is mapped onto a size-by-size bitmap through a translated shader, and
 * a circle of radius size/2 is drawn with it, so only the part inside the circle is copied.
 * outWidth and outHeight are ignored. The result comes from Glide's pool when it has a matching
 * bitmap and is allocated otherwise.
 */
package com.calrera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a bitmap to a circle centred on it, with the diameter of its shorter side, for the large
 * icon of a notification.
 */
public class CropCircleNotificationTransformation extends BitmapTransformation {

    public CropCircleNotificationTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Example: a 300x200 bitmap gives size 200, left 50, top 0; the shader shifted by -50
        // places source column 50 at x 0.
        int left = (toTransform.getWidth() - size) / 2;
        int top = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may have no fitting bitmap, so a new one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the cache key; every instance shares it, as the transformation
        // has no parameters.
        return getClass().getName();
    }
}
