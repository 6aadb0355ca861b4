/*
 * Dagger qualifier that tells one injected value apart from others of the same type where both are
 * requested.
 */
package com.calrera.presentation.usecase.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Qualifier
public @interface WindowSize {
}
