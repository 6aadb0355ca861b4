package com.calrera.model.repository.base;

/**
 * The one place every server URL of the app goes through. When the system property
 * "calrera.server" is set (for example "http://127.0.0.1:8099"), it replaces the scheme, host and
 * port of the URL and the path is kept, so "https://maps.googleapis.com/maps/api" becomes
 * "http://127.0.0.1:8099/maps/api". Unset, the URL is returned as written.
 */
public final class Endpoint {

    public static final String SERVER_PROPERTY = "calrera.server";

    private Endpoint() {
    }

    /**
     * A null url (an image without id) stays null.
     */
    public static String of(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
