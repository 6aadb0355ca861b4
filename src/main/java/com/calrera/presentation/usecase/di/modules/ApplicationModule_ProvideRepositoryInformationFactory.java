/*
 * Adapts ApplicationModule.provideRepositoryInformation to Dagger's Factory interface, so the
 * component can obtain the RepositoryInformation through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.model.repository.base.RepositoryInformation;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideRepositoryInformationFactory implements Factory<RepositoryInformation> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRepositoryInformationFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public RepositoryInformation get() {
        RepositoryInformation result =  module.provideRepositoryInformation();
        // A null result is rejected here at injection time, so no repository receives a null
        // RepositoryInformation.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<RepositoryInformation> create(ApplicationModule module) {
        return new ApplicationModule_ProvideRepositoryInformationFactory(module);
    }
}
