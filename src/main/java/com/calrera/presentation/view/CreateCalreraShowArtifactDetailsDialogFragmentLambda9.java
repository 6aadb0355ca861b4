package com.calrera.presentation.view;

import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;

import rx.functions.Action1;

final class CreateCalreraShowArtifactDetailsDialogFragmentLambda9 implements Action1 {
    private final CreateCalreraShowArtifactDetailsDialogFragment fragment;

    private CreateCalreraShowArtifactDetailsDialogFragmentLambda9(CreateCalreraShowArtifactDetailsDialogFragment createCalreraShowArtifactDetailsDialogFragment) {
        this.fragment = createCalreraShowArtifactDetailsDialogFragment;
    }

    public static Action1 lambdaFactory$(CreateCalreraShowArtifactDetailsDialogFragment fragment) {
        return new CreateCalreraShowArtifactDetailsDialogFragmentLambda9(fragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment._lambda$updateLocations$85((Prediction) obj);
    }
}
