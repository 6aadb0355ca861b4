/*
 * Maps a push notification's type and target class to the screen it should open, returning a
 * single-intent array. Both inputs are lowercased before being compared with the lowercase
 * constants, so matching ignores case, and a null type or target class throws on toLowerCase.
 * insertMainScreenToIntents can then put the main screen in front of that array, so that
 * navigating back from the opened screen lands on it.
 */
package com.calrera.presentation;

import android.content.Context;
import android.content.Intent;

import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;

import hugo.weaving.DebugLog;

public class NotificationNavigation {
    /**
     * Notification type values, compared against the lowercased type argument.
     */
    public static final String NOTIFICATION_TYPE_LIKE = "like";
    public static final String NOTIFICATION_TYPE_COMMENT = "comment";
    public static final String NOTIFICATION_TYPE_COMMENT_LIKE = "comment-like";
    public static final String NOTIFICATION_TYPE_FOLLOW = "follow";
    public static final String NOTIFICATION_TYPE_HIDDEN = "hidden";
    public static final String NOTIFICATION_TYPE_SYSTEM = "system";
    /**
     * Target class values, compared against the lowercased targetClass argument.
     */
    public static final String NOTIFICATION_TARGET_CLASS_CALRERA = "calrera";
    public static final String NOTIFICATION_TARGET_CLASS_USER = "user";
    public static final String NOTIFICATION_TARGET_CLASS_ARTIFACT = "artifact";
    public static final String NOTIFICATION_TARGET_CLASS_COMMENT = "comment";

    @DebugLog
    public static Intent[] createIntentFromNotification(String type, String targetClass, String targetId, Context applicationContext, boolean isFromNotification) {
        Intent[] result;
        // Both comment types open comments whatever the target is; every other type, such as
        // "Like" aimed at "user", is routed by target class and opens ProfileActivity in that
        // case.
        if (NotificationNavigation.NOTIFICATION_TYPE_COMMENT_LIKE.equals(type.toLowerCase()) || NotificationNavigation.NOTIFICATION_TYPE_COMMENT.equals(type.toLowerCase())) {
            // The boolean passed to CommentsActivity is true only when the target class is
            // calrera.
            if (NotificationNavigation.NOTIFICATION_TARGET_CLASS_CALRERA.equals(targetClass.toLowerCase())) {
                result = new Intent[]{CommentsActivity.newIntent(applicationContext, targetId, true, isFromNotification)};
            } else {
                result = new Intent[]{CommentsActivity.newIntent(applicationContext, targetId, false, isFromNotification)};
            }

        } else {
            if (NotificationNavigation.NOTIFICATION_TARGET_CLASS_CALRERA.equals(targetClass.toLowerCase())) {
                // A calrera target opens its days screen in the day view type.
                result = new Intent[]{CalreraDaysActivity.newIntent(applicationContext, targetId, CalreraDaysActivity.VIEW_TYPE_DAY, isFromNotification)};
            } else if (NotificationNavigation.NOTIFICATION_TARGET_CLASS_ARTIFACT.equals(targetClass.toLowerCase())) {
                // Artifact and user targets ignore isFromNotification, since their factories take
                // only the context and the id.
                result = new Intent[]{ArtifactGalleryActivity.newIntent(applicationContext, targetId)};
            } else if (NotificationNavigation.NOTIFICATION_TARGET_CLASS_COMMENT.equals(targetClass.toLowerCase())) {
                result = new Intent[]{CommentsActivity.newIntent(applicationContext, targetId, true, isFromNotification)};
            } else if (NotificationNavigation.NOTIFICATION_TARGET_CLASS_USER.equals(targetClass.toLowerCase())) {
                result = new Intent[]{ProfileActivity.newIntent(applicationContext, targetId)};
            } else {
                // An unrecognised target class falls back to the main screen, so the array is
                // never empty.
                result = new Intent[]{MainActivity.newIntent(applicationContext)};
            }
        }
        return result;
    }

    public static Intent[] insertMainScreenToIntents(Intent[] intents, Context applicationContext) {
        // The result is one element longer: the main screen goes at index 0 and each original
        // shifts up by one, so [comments] becomes [main, comments], and an empty input gives
        // [main].
        Intent[] newIntents = new Intent[intents.length + 1];
        newIntents[0] = MainActivity.newIntent(applicationContext);
        for (int i = 1; i < newIntents.length; i++) {
            newIntents[i] = intents[i - 1];
        }
        return newIntents;
    }

}
