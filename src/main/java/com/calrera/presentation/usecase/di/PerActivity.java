/*
 * Runtime-retained Dagger scope: bindings marked with it exist once per instance of a component
 * carrying it, such as ActivityComponent.
 */
package com.calrera.presentation.usecase.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
