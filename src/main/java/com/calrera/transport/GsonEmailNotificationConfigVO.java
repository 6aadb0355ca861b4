package com.calrera.transport;

/**
 * Frequency of a user's email notifications.
 */
public enum GsonEmailNotificationConfigVO {
    /**
     * Gson matches the JSON value to a constant by its exact name.
     */
    NONE, DAILY, WEEKLY;
}
