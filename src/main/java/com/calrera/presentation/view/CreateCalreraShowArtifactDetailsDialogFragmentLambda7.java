package com.calrera.presentation.view;

import java.util.List;

import rx.functions.Action1;

final class CreateCalreraShowArtifactDetailsDialogFragmentLambda7 implements Action1 {
    private final CreateCalreraShowArtifactDetailsDialogFragment fragment;

    private CreateCalreraShowArtifactDetailsDialogFragmentLambda7(CreateCalreraShowArtifactDetailsDialogFragment createCalreraShowArtifactDetailsDialogFragment) {
        this.fragment = createCalreraShowArtifactDetailsDialogFragment;
    }

    public static Action1 lambdaFactory$(CreateCalreraShowArtifactDetailsDialogFragment fragment) {
        return new CreateCalreraShowArtifactDetailsDialogFragmentLambda7(fragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment._lambda$requestNearbyLocation$83((List) obj);
    }
}
