package com.airbnb.deeplinkdispatch;

/**
 * Stand-in for DeepLinkDispatch 1.x's DeepLinkCallback: the Application implements it to hear
 * how {@link DeepLinkActivity} dispatched a link. Not the real library.
 */
public interface DeepLinkCallback {

    void onSuccess(String uri);

    void onError(DeepLinkError error);
}
