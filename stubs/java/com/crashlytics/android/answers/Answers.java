package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric Answers (analytics events): each logged event is kept in memory, in order,
 * and sent nowhere. Not the real library.
 */
public class Answers {

    private static final Answers instance = new Answers();

    private final List<AnswersEvent> events = Collections.synchronizedList(new ArrayList<AnswersEvent>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logLogin(LoginEvent event) {
        events.add(event);
    }

    public void logSignUp(SignUpEvent event) {
        events.add(event);
    }

    public void logSearch(SearchEvent event) {
        events.add(event);
    }

    public void logShare(ShareEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }
}
