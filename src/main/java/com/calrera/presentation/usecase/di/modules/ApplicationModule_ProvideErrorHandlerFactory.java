/*
 * Adapts ApplicationModule.provideErrorHandler to Dagger's Factory interface, which yields the
 * Retrofit ErrorHandler that consumers request from the graph.
 */
package com.calrera.presentation.usecase.di.modules;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class ApplicationModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideErrorHandlerFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ErrorHandler get() {
        ErrorHandler result =  module.provideErrorHandler();
        // A null handler is rejected here instead of being handed to a consumer.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<ErrorHandler> create(ApplicationModule module) {
        return new ApplicationModule_ProvideErrorHandlerFactory(module);
    }
}
