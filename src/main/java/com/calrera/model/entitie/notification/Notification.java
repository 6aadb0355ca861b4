package com.calrera.model.entitie.notification;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's notification list.
 */
public class Notification {

    @SerializedName("type")
    private String type;

    @SerializedName("target")
    private String target;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("message")
    private String message;

    @SerializedName("sender_photo")
    private String senderPhoto;

    /**
     * Also the paging cursor: the next page is asked for with the last item's time.
     */
    @SerializedName("generation_time")
    private String generationTime;

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public String getGenerationTime() {
        return generationTime;
    }
}
