package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Fabric's Crashlytics kit: log lines, logged exceptions and key values are kept in
 * memory for the life of the process and sent nowhere. Not the real library.
 */
public class Crashlytics extends Kit {

    private static final List<String> logLines = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public static void log(String msg) {
        logLines.add(msg);
    }

    /** Kept as "P/tag message", P being the letter of the log priority (V, D, I, W, E, A for ASSERT). */
    public static void log(int priority, String tag, String msg) {
        logLines.add(priorityLetter(priority) + "/" + tag + " " + msg);
    }

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return "A";
        }
    }
}
