package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' LoginEvent. Not the real library.
 */
public class LoginEvent extends AnswersEvent {

    public LoginEvent() {
        super("login");
    }

    public LoginEvent putSuccess(boolean success) {
        put("success", Boolean.toString(success));
        return this;
    }
}
