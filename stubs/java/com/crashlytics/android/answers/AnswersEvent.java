package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the base of Fabric Answers' events: an event type and its attributes, in the order
 * they were put. Not the real library.
 */
public abstract class AnswersEvent {

    private final String type;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    AnswersEvent(String type) {
        this.type = type;
    }

    void put(String key, String value) {
        attributes.put(key, value);
    }
}
