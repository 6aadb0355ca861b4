package com.airbnb.deeplinkdispatch;

/**
 * Stand-in for DeepLinkDispatch 1.x's DeepLinkError: a link that could not be dispatched and why.
 * Not the real library.
 */
public class DeepLinkError {

    private final String uri;
    private final String errorMessage;

    public DeepLinkError(String uri, String errorMessage) {
        this.uri = uri;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
