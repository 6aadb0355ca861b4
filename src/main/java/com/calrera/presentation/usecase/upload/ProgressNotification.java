/*
 * Drives one upload progress notification, posted and cancelled under the same id, so each call
 * replaces the last one shown. Callers start with showNotification, which sets the title and bar
 * maximum and resets the count. setNotificationType then picks create or update wording and fills
 * the current name into both messages. incrementProgress advances the bar, and the upload ends
 * with showFinished or showError. One builder is shared by every call, so each method resets the
 * fields an earlier stage changed.
 */
package com.calrera.presentation.usecase.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v4.app.NotificationCompat;

import com.calrera.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class ProgressNotification {

    public static final int NOTIFICATION_ID = 3;
    public static final int NOTIFICATION_TYPE_CREATE = 0;
    public static final int NOTIFICATION_TYPE_UPDATE = 1;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotificationBuilder;
    private int mCurrentProgress;
    private int mMax;
    private String mUploadingMessage;
    private String mErrorMessage;
    private String mCalreraName;
    /**
     * Indexed by NotificationType: 0 picks the create string and 1 the update string;
     * ERROR_RESOURCES follows the same order.
     */
    private final int[] UPLOADING_RESOURCES = new int [] {
            R.string.upload_create_calrera_in_progress,
            R.string.upload_update_calrera_in_progress
    };
    private final int[] ERROR_RESOURCES = new int [] {
            R.string.upload_create_calrera_error,
            R.string.upload_update_calrera_error
    };
    private Context mContext;

    @Inject
    ProgressNotification(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationBuilder =
                new NotificationCompat.Builder(context);
        mNotificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setCategory( NotificationCompat.CATEGORY_PROGRESS);
        mContext = context;
    }

    public void setNotificationType(@NotificationType int notificationType) {
        // Both strings are built now with mCalreraName as it stands, so this must run after
        // showNotification for the name to appear. A type other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException.
        mErrorMessage = mContext.getString( ERROR_RESOURCES[ notificationType ], mCalreraName );
        mUploadingMessage = mContext.getString( UPLOADING_RESOURCES[ notificationType ], mCalreraName );
    }

    public void showNotification(String calreraName, int max) {
        mNotificationBuilder.setContentTitle( calreraName );
        // A new upload drops what an earlier error left on the shared builder.
        mNotificationBuilder.setContentText( null ).setCategory( NotificationCompat.CATEGORY_PROGRESS ).setAutoCancel( false );
        mCalreraName = calreraName;
        mCurrentProgress = 0;
        mMax = max;

        mNotificationBuilder.setProgress(mMax, 0, false);
        Notification notification = mNotificationBuilder.build();
        // Assigning flags replaces any flags the builder set; the ongoing flag keeps the user from
        // swiping the notification away during the upload.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // Issues the notification
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void incrementProgress() {
        // The uploading message only exists after setNotificationType, so calling this method
        // first throws.
        if (mUploadingMessage == null) {
            throw new RuntimeException( "Notification type not set up" );
        }

        // With max 3, three calls move the bar from 0/3 to 3/3; the count is not checked against
        // max.
        mCurrentProgress++;

        mNotificationBuilder.setProgress(mMax, mCurrentProgress, false);
        mNotificationBuilder.setContentText(mUploadingMessage);
        mNotificationBuilder.setCategory( NotificationCompat.CATEGORY_PROGRESS );
        mNotificationBuilder.setAutoCancel(false);
        Notification notification = mNotificationBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void showFinished() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public void showError( boolean recoverable ){
        if ( recoverable ) {
            // A recoverable error just removes the notification; only an unrecoverable one shows
            // text, and that text needs setNotificationType to have run.
            mNotificationManager.cancel( NOTIFICATION_ID );
        }
        else {
            if (mErrorMessage == null) {
                throw new RuntimeException("Notification type not set up");
            }

            // A max and progress of zero remove the bar, and auto-cancel lets a tap dismiss the
            // error, unlike the ongoing progress notification.
            mNotificationBuilder.setProgress(0, 0, false);
            mNotificationBuilder.setContentText(mErrorMessage);
            mNotificationBuilder.setCategory( NotificationCompat.CATEGORY_ERROR );
            mNotificationBuilder.setAutoCancel(true);
            Notification notification = mNotificationBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NOTIFICATION_TYPE_CREATE, NOTIFICATION_TYPE_UPDATE})
    public @interface NotificationType {}

}
