/*
 * Collects a viewed item's id, name and type as chainable attributes of a contentView event.
 */
package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' ContentViewEvent. Not the real library.
 */
public class ContentViewEvent extends AnswersEvent {

    public ContentViewEvent() {
        super("contentView");
    }

    public ContentViewEvent putContentId(String contentId) {
        put("contentId", contentId);
        return this;
    }

    public ContentViewEvent putContentName(String contentName) {
        put("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        put("contentType", contentType);
        return this;
    }
}
