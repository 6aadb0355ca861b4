package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' CustomEvent: its type is the name the app gives it. Not the real
 * library.
 */
public class CustomEvent extends AnswersEvent {

    public CustomEvent(String eventName) {
        super(eventName);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        put(key, value);
        return this;
    }
}
