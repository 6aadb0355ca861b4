/*
 * Media kind of an artifact, which Gson reads from its "type" JSON value by constant name.
 */
package com.calrera.transport;

public enum ArtifactType {
    VIDEO,
    PHOTO
}
