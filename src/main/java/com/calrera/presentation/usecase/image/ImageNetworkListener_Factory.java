/*
 * Stateless Dagger Factory held as a single enum constant; it returns a new ImageNetworkListener
 * on each get().
 */
package com.calrera.presentation.usecase.image;

import dagger.internal.Factory;

public enum ImageNetworkListener_Factory implements Factory<ImageNetworkListener> {
    INSTANCE;

    @Override
    public ImageNetworkListener get() {
        return new ImageNetworkListener();
    }

    public static Factory<ImageNetworkListener> create() {
        return INSTANCE;
    }
}
