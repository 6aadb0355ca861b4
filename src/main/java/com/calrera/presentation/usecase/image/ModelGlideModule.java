/*
 * Glide module that registers the app's four model loaders, mapping GlideUrl, ArtifactWraper,
 * CalreraWraper and FullCalreraArtifactVO to InputStream. The factories it uses are injected from
 * the application component, and Glide's default builder options are left unchanged.
 */
package com.calrera.presentation.usecase.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.calrera.CalreraApplication;
import com.calrera.transport.FullCalreraArtifactVO;

import hugo.weaving.DebugLog;

import java.io.InputStream;

import javax.inject.Inject;

public class ModelGlideModule implements GlideModule {

    @Inject
    OkHttpUrlLoader.Factory mOkHttpFactory;

    @Inject
    CalreraModelLoader.Factory mCalreraFactory;

    @Inject
    ArtifactLoader.Factory mArtifactFactory;

    @Inject
    ArtifactModelLoader.Factory mArtifactWrapperFactory;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @DebugLog
    @Override
    public void registerComponents(Context context, Glide glide) {
        // Field injection must run first, because the four register calls below read the injected
        // factories.
        CalreraApplication.getInstance().getApplicationComponent().inject(this);

        // This is the GlideUrl loader that ArtifactLoader and ArtifactModelLoader look up when
        // their factories build.
        glide.register(GlideUrl.class, InputStream.class, mOkHttpFactory);
        glide.register(ArtifactWraper.class, InputStream.class, mArtifactWrapperFactory);
        glide.register(CalreraWraper.class, InputStream.class, mCalreraFactory);
        glide.register(FullCalreraArtifactVO.class, InputStream.class, mArtifactFactory);
    }

}
