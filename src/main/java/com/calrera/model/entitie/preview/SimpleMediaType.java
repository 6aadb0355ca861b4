/*
 * Media kinds with an explicit int value; each value currently equals the constant's ordinal, but
 * parcelled data stores the ordinal.
 */
package com.calrera.model.entitie.preview;

public enum SimpleMediaType {
    IMAGE(0),
    VIDEO(1),
    AUDIO(2),
    TEXT(3);
    private final int value;

    SimpleMediaType(int type) {
        value = type;
    }

    public int getValue() {
        return value;
    }

    public boolean isImage() {
        return this == SimpleMediaType.IMAGE;
    }

    public boolean isVideo() {
        return this == SimpleMediaType.VIDEO;
    }
}
