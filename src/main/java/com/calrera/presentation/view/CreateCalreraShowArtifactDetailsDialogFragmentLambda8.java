package com.calrera.presentation.view;

import rx.functions.Action1;

final class CreateCalreraShowArtifactDetailsDialogFragmentLambda8 implements Action1 {
    private static final CreateCalreraShowArtifactDetailsDialogFragmentLambda8 instance = new CreateCalreraShowArtifactDetailsDialogFragmentLambda8();

    private CreateCalreraShowArtifactDetailsDialogFragmentLambda8() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        CreateCalreraShowArtifactDetailsDialogFragment._lambda$requestNearbyLocation$84((Throwable) obj);
    }
}
