/*
 * Holds one push message's values as plain strings and hands them back unchanged. Only
 * getMessageForNotification derives anything: Html.fromHtml turns the message into display text
 * for the system notification.
 */
package com.calrera.model.entitie.notification;

import android.text.Html;

/**
 * A push message as read from the GCM extras.
 */
public class GcmNotification {

    private String message;
    private String targetClass;
    private String targetId;
    private String type;
    private String userPhoto;
    private String notificationImage;

    /**
     * Stores each argument as given, with no check or parsing, so any getter returns null if the
     * caller passed null.
     */
    public GcmNotification(String message, String targetClass, String targetId, String type,
                           String userPhoto, String notificationImage) {
        this.message = message;
        this.targetClass = targetClass;
        this.targetId = targetId;
        this.type = type;
        this.userPhoto = userPhoto;
        this.notificationImage = notificationImage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The text of the system notification: the message without any markup it may carry.
     */
    public String getMessageForNotification() {
        return Html.fromHtml(message).toString();
    }

    public String getTargetClass() {
        return targetClass;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getNotificationImage() {
        return notificationImage;
    }
}
