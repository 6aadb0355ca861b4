package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' SignUpEvent. Not the real library.
 */
public class SignUpEvent extends AnswersEvent {

    public SignUpEvent() {
        super("signUp");
    }

    public SignUpEvent putMethod(String method) {
        put("method", method);
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        put("success", Boolean.toString(success));
        return this;
    }
}
