/*
 * Five states that Gson maps from an artifact's "state" JSON value by matching constant names.
 */
package com.calrera.transport;

public enum ArtifactState {
    NEW,

    PROCESSING,

    COMPLETED,

    ERROR,

    FAILED
}
