/*
 * Dagger factory that builds a new CalreraManipulationHelper on each get() call, shared through
 * one enum constant.
 */
package com.calrera.helpers;

import dagger.internal.Factory;

public enum CalreraManipulationHelper_Factory implements Factory<CalreraManipulationHelper> {

    INSTANCE;

    @Override
    public CalreraManipulationHelper get() {
        return new CalreraManipulationHelper();
    }

    public static Factory<CalreraManipulationHelper> create() {
        return INSTANCE;
    }

}
