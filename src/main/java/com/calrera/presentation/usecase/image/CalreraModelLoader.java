/*
 * Lets Glide load a CalreraWraper as an image stream by turning it into a URL for the calrera's
 * cover image. The Factory holds the helper, the window size and one URL cache, and every loader
 * it builds reuses all three. Glide's BaseGlideUrlLoader calls getUrl, wraps the string in a
 * GlideUrl and fetches it through the GlideUrl-to-InputStream loader.
 */
package com.calrera.presentation.usecase.image;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.calrera.presentation.usecase.di.WindowSize;

import hugo.weaving.DebugLog;

import java.io.InputStream;

import javax.inject.Inject;

public class CalreraModelLoader extends BaseGlideUrlLoader<CalreraWraper> {
    private CouldinaryHelper mCouldinaryHelper;
    private int mWindowSize;

    public CalreraModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader, ModelCache<CalreraWraper
            , GlideUrl> modelCache, CouldinaryHelper couldinaryHelper, int windowSize) {
        super(urlLoader, modelCache);
        mCouldinaryHelper = couldinaryHelper;
        mWindowSize =windowSize;
    }

    @DebugLog
    @Override
    protected String getUrl(CalreraWraper model, int width, int height) {
        // Header wrappers ignore the requested size and ask for a square of mWindowSize per side:
        // a window size of 1080 with a 300x200 target gives 1080x1080. Other wrappers pass the
        // target size through. The wrapper must hold a non-null FullCalreraVO.
        if(model.isHeader())
            return mCouldinaryHelper.getCloudinaryIdUrl(model.getFullCalreraVO().getCoverImageCloudinaryId(), mWindowSize, mWindowSize);
        return mCouldinaryHelper.getCloudinaryIdUrl(model.getFullCalreraVO().getCoverImageCloudinaryId(), width, height);
    }

    public static class Factory implements ModelLoaderFactory<CalreraWraper, InputStream> {
        /**
         * All loaders built by this factory share up to 500 cached URLs. CalreraWraper does not
         * override equals, so an entry is reused only for the same wrapper instance at the same
         * size.
         */
        private final ModelCache<CalreraWraper, GlideUrl> modelCache = new ModelCache<>(500);
        private CouldinaryHelper mCouldinaryHelper;
        private int mWindowSize;

        @Inject
        public Factory(CouldinaryHelper couldinaryHelper, @WindowSize int windowSize) {
            mCouldinaryHelper = couldinaryHelper;
            mWindowSize = windowSize;
        }

        @Override
        public ModelLoader<CalreraWraper, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new CalreraModelLoader(factories.buildModelLoader(GlideUrl.class, InputStream.class), modelCache, mCouldinaryHelper, mWindowSize);
        }

        @Override
        public void teardown() {

        }
    }
}
