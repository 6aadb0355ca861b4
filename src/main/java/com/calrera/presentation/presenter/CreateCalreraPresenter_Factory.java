/*
 * Each get() call builds a new presenter, and the factory keeps no instance between calls.
 */
package com.calrera.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates CreateCalreraPresenter through its no-argument constructor and then runs member
 * injection on it.
 */
public final class CreateCalreraPresenter_Factory implements Factory<CreateCalreraPresenter> {

    private final MembersInjector<CreateCalreraPresenter> membersInjector;

    public CreateCalreraPresenter_Factory(MembersInjector<CreateCalreraPresenter> membersInjector) {
        // The assert runs only when assertions are enabled; otherwise a null injector is stored
        // without complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public CreateCalreraPresenter get() {
        CreateCalreraPresenter instance = new CreateCalreraPresenter();
        // Member injection runs after the constructor, so the constructor's own setup of the lists
        // is already done.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CreateCalreraPresenter> create(MembersInjector<CreateCalreraPresenter> membersInjector) {
        return new CreateCalreraPresenter_Factory(membersInjector);
    }
}
