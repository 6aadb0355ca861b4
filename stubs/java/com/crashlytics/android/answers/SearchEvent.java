package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric Answers' SearchEvent. Not the real library.
 */
public class SearchEvent extends AnswersEvent {

    public SearchEvent() {
        super("search");
    }

    public SearchEvent putQuery(String query) {
        put("query", query);
        return this;
    }
}
