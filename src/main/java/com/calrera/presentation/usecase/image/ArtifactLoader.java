/*
 * BaseGlideUrlLoader calls getUrl for each FullCalreraArtifactVO request. The requested size is
 * scaled by ImageNetworkListener's current ratio, CouldinaryHelper turns the artifact's Cloudinary
 * id into a fill-cropped URL, and the GlideUrl loader obtained from Glide fetches the stream. The
 * nested Factory is injected with both collaborators and passes them, with one shared cache, to
 * each loader it builds.
 */
package com.calrera.presentation.usecase.image;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.calrera.transport.FullCalreraArtifactVO;

import hugo.weaving.DebugLog;

import java.io.InputStream;

import javax.inject.Inject;

/**
 * Glide loader that turns a FullCalreraArtifactVO into a Cloudinary URL sized to the target view,
 * scaled down on slow connections.
 */
public class ArtifactLoader extends BaseGlideUrlLoader<FullCalreraArtifactVO> {

    private CouldinaryHelper mCouldinaryHelper;
    private ImageNetworkListener mImageNetworkListener;

    public ArtifactLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
                          ModelCache<FullCalreraArtifactVO, GlideUrl> modelCache,
                          CouldinaryHelper couldinaryHelper, ImageNetworkListener imageNetworkListener) {
        super(concreteLoader, modelCache);
        mCouldinaryHelper = couldinaryHelper;
        mImageNetworkListener = imageNetworkListener;
    }

    @DebugLog
    @Override
    protected String getUrl(FullCalreraArtifactVO artifact, int width, int height) {
        // The ratio is read at request time, so a bandwidth change affects later requests only; a
        // width of 400 requested while the ratio is 0.7 becomes 280.
        width = mImageNetworkListener.applyRatioToSize(width);
        height = mImageNetworkListener.applyRatioToSize(height);
        // Both dimensions go to a fill crop, so the image is cut to exactly the scaled box rather
        // than fitted inside it.
        return mCouldinaryHelper.getCloudinaryIdUrl(artifact.getCloudinaryId(), width, height);
    }

    public static class Factory implements ModelLoaderFactory<FullCalreraArtifactVO, InputStream> {
        /**
         * Capacity of 500 GlideUrl entries, created once per factory, so every ArtifactLoader this
         * factory builds shares it.
         */
        private final ModelCache<FullCalreraArtifactVO, GlideUrl> modelCache = new
                ModelCache<>(500);
        private CouldinaryHelper mCouldinaryHelper;
        private ImageNetworkListener mImageNetworkListener;

        @Inject
        @DebugLog
        public Factory(CouldinaryHelper couldinaryHelper, ImageNetworkListener imageNetworkListener) {
            mCouldinaryHelper = couldinaryHelper;
            mImageNetworkListener = imageNetworkListener;
        }

        @DebugLog
        @Override
        public ModelLoader<FullCalreraArtifactVO, InputStream> build(Context context,
                                                           GenericLoaderFactory factories) {
            return new ArtifactLoader(factories.buildModelLoader(GlideUrl.class, InputStream.class),
                    modelCache, mCouldinaryHelper, mImageNetworkListener);
        }

        @Override
        public void teardown() {

        }
    }

}
