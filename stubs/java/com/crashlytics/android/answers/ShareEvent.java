/*
 * Collects a shared item's id, name and type as chainable attributes of a share event.
 */
package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' ShareEvent. Not the real library.
 */
public class ShareEvent extends AnswersEvent {

    public ShareEvent() {
        super("share");
    }

    public ShareEvent putContentId(String contentId) {
        put("contentId", contentId);
        return this;
    }

    public ShareEvent putContentName(String contentName) {
        put("contentName", contentName);
        return this;
    }

    public ShareEvent putContentType(String contentType) {
        put("contentType", contentType);
        return this;
    }
}
