/*
 * Glide model loader for ArtifactWraper. getUrl scales the requested size by
 * ImageNetworkListener's current ratio and asks CouldinaryHelper for a fill-cropped URL of the
 * wrapped artifact. The exception is the wrapper's cover artifact, which is always requested as a
 * square of the injected window size. The nested Factory is injected with the helper, the listener
 * and the @WindowSize value, and hands them with one cache to each loader it builds.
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

public class ArtifactModelLoader extends BaseGlideUrlLoader<ArtifactWraper> {

    private CouldinaryHelper mCouldinaryHelper;
    private ImageNetworkListener mImageNetworkListener;
    /**
     * Edge length for cover images, 60% of the shorter screen side as computed in
     * ConfigurationModule; it is not scaled by the network ratio.
     */
    private int mWindowSize;

    public ArtifactModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
                          ModelCache<ArtifactWraper, GlideUrl> modelCache,
                          CouldinaryHelper couldinaryHelper, ImageNetworkListener imageNetworkListener, int windowSize) {
        super(concreteLoader, modelCache);
        mCouldinaryHelper = couldinaryHelper;
        mImageNetworkListener = imageNetworkListener;
        mWindowSize = windowSize;
    }

    @DebugLog
    @Override
    protected String getUrl(ArtifactWraper artifactWraper, int width, int height) {
        width = mImageNetworkListener.applyRatioToSize(width);
        height = mImageNetworkListener.applyRatioToSize(height);
        // Cover images ignore the view's requested size, so a window size of 648 yields a 648 by
        // 648 crop even for a 300 by 200 target and on a slow connection.
        return artifactWraper.isCoverArtifact()?
                mCouldinaryHelper.getCloudinaryIdUrl(artifactWraper.getArtifactVO().getCloudinaryId(), mWindowSize, mWindowSize)
                : mCouldinaryHelper.getCloudinaryIdUrl(artifactWraper.getArtifactVO().getCloudinaryId(), width, height);
    }

    public static class Factory implements ModelLoaderFactory<ArtifactWraper, InputStream> {
        /**
         * Up to 500 GlideUrl entries, shared by all loaders this factory builds.
         */
        private final ModelCache<ArtifactWraper, GlideUrl> modelCache = new
                ModelCache<>(500);
        private CouldinaryHelper mCouldinaryHelper;
        private ImageNetworkListener mImageNetworkListener;
        private int mWindowSize;

        @Inject
        @DebugLog
        public Factory(CouldinaryHelper couldinaryHelper, ImageNetworkListener imageNetworkListener,
                       @WindowSize int windowSize) {
            mCouldinaryHelper = couldinaryHelper;
            mImageNetworkListener = imageNetworkListener;
            mWindowSize = windowSize;
        }

        @DebugLog
        @Override
        public ModelLoader<ArtifactWraper, InputStream> build(Context context,
                                                                     GenericLoaderFactory factories) {
            return new ArtifactModelLoader(factories.buildModelLoader(GlideUrl.class, InputStream.class),
                    modelCache, mCouldinaryHelper, mImageNetworkListener, mWindowSize);
        }

        @Override
        public void teardown() {

        }
    }

}
