/*
 * Declares an identity that reports its id and whether it has superuser rights.
 */
package com.calrera;

public interface SecuritySubject {

    String getId();
    boolean isSuperuser();
}
