/*
 * Holds web and app-link URL templates with one %s slot for a path. The two templates are not
 * final, so they can be reassigned at runtime.
 */
package com.calrera;

public class Urls {
    public static String BASE_WEB_URL = "https://beta.journeyhub.example/journeyhub/%s";
    public static String BASE_APP_URI = "android-app://com.calrera.app/https/beta.journeyhub.example/journeyhub/%s";
    public static final String AMAZON_BUCKET = "artifact-input-beta1";
    public static final String APP_LINKING = "https://fb.me/APP_LINK_ID";

    public static final String CALRERA = "https://beta.journeyhub.example";
}
