/*
 * Holds shared constants: server and Google Maps base URLs, storage keys, date formatting, paging
 * size, media action codes and filter identifiers.
 */
package com.calrera.helpers;

public class Constants {

    /**
     * The v2 API base has no trailing slash, unlike BASE_CALRERA_URL.
     */
    public static final String BASE_CALRERA_URL = "https://beta.travel-app.example/";
    public static final String BASE_CALRERA_URL_API_V2 = "https://beta.travel-app.example/api/2.0";
    public static final String AUTH_USER = "auth user v2";
    public static final String FACEBOOK_ID = "facebook_id v2";

    /**
     * Has no trailing slash, so any path appended to it must begin with one.
     */
    public static final String BASE_GOOGLEMAPS_URL_API = "https://maps.googleapis.com/maps/api";
    public static final String ETC_UTC = "Etc/UTC";
    /**
     * Follows DATE_FORMAT, giving a fixed far-future date string.
     */
    public static final String BIG_LAST_CALRERA_DATE = "2040-01-01T00:00:00.000Z";
    /**
     * The 'Z' is a quoted literal, so SimpleDateFormat does not apply a zone from it; the
     * formatter's timezone must be set separately, for example to ETC_UTC.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String LOG_TAG = "Calrera";

    public static final String NEW_CREATE_CALRERA_ACTION = "newcreatetripketaction";

    public static final int ITEMS_PER_REQUEST = 16;

    /**
     * The three action codes are the distinct ints 0, 1 and 2, so they can be switched on.
     */
    public static final int ACTION_USE_GALERY = 0;
    public static final int ACTION_TAKE_PICTURE = 1;
    public static final int ACTION_RECORD_VIDEO  = 2;

    public static final String FILTER_TYPE_ALL = "FILTER_ALL";
    public static final String FILTER_TYPE_SEARCH = "FILTER_SEARCH";
    public static final String FILTER_TYPE = "filter_type";

}
