package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for DeepLinkDispatch 1.x's DeepLink annotation: the URI template an activity answers,
 * e.g. "https://host/trips/{id}". Kept at run time because {@link DeepLinkActivity} reads it
 * (the served com.airbnb:deeplinkdispatch jar has this annotation with SOURCE retention, for its
 * annotation processor). Not the real library.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeepLink {
    String value();
}
