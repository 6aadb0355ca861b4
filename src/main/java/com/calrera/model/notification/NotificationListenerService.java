/*
 * Turns an incoming push message into a launcher badge count and, when the user has notifications
 * enabled, a system notification. onHandleIntent runs on the IntentService worker thread. It
 * injects dependencies, updates the badge from the extras and builds a GcmNotification. It then
 * hands that to sendNotification, which builds the notification, loads the sender photo and an
 * optional large image, and posts it once both loads finish. mNotificationManager is set in
 * createNotification and read in showNotification, so the builder must be created before the
 * notification is shown.
 */
package com.calrera.model.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.notification.GcmNotification;
import com.calrera.presentation.NotificationNavigation;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.utils.CropCircleNotificationTransformation;

import hugo.weaving.DebugLog;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.Observable;

import timber.log.Timber;

public class NotificationListenerService extends IntentService {

    /**
     * Message type that onHandleIntent acts on; for other types it only releases the wake lock.
     */
    public static final String KEY_GCM = "gcm";

    /**
     * Posting with a fixed id replaces the earlier notification of the same kind, so this service
     * keeps at most one promo and one social notification on screen.
     */
    public static final int NOTIFICATION_ID_PUBLICITY = 13423;
    public static final int NOTIFICATION_ID_NORMAL = 23451;
    @Inject
    protected ScreenPropretiesManager mScreenPropretiesManager;
    @Inject
    protected RxNotificationBus mNotificationCountBus;
    /**
     * Assigned in createNotification and used by showNotification.
     */
    private NotificationManager mNotificationManager;

    public NotificationListenerService() {
        // The name labels the IntentService worker thread.
        super("GcmIntentService");
    }

    @Override
    @DebugLog
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        Timber.v("Notification Received");

        CalreraApplication application = (CalreraApplication) getApplication();
        // Injection is repeated for each intent, before updateBadge reads the injected fields.
        application.getApplicationComponent().inject(this);

        String messageType = gcm.getMessageType(intent);
        // The badge is updated even when notifications are off or the type is "hidden"; only the
        // visible notification depends on those checks.
        if (!extras.isEmpty() && KEY_GCM.equals(messageType)) {
            updateBadge(extras);
            if (CalreraPreferencesManager.getIsNotificationsOn()) {
                GcmNotification gcmNotification = createCalreraNotification(extras);
                if (!"hidden".equals(gcmNotification.getType())) {
                    sendNotification(gcmNotification);
                }
            }
        }

        // Reached on every path that does not throw, so the wake lock is released even when
        // nothing is shown.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    @DebugLog
    private GcmNotification createCalreraNotification(Bundle extras) {
        // Missing keys become empty strings rather than null.
        String message = extras.getString("msg", "");
        String targetClass = extras.getString("target_class", "");
        String targetId = extras.getString("target_id", "");
        String photoUser = extras.getString("user_photo", "");
        String notificationType = extras.getString("notification", "");
        String notificationImage = extras.getString("img", "");


        return new GcmNotification(message, targetClass, targetId, notificationType, photoUser,
                notificationImage);
    }

    @DebugLog
    private void updateBadge(Bundle extras) {
        // The count arrives as a string, and a missing key gives 0. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        int badgeCount = Integer.valueOf(extras.getString("new", "0"));
        ShortcutBadger.with(getApplicationContext()).count(badgeCount);
        mScreenPropretiesManager.setBadgeCount(badgeCount);
        // Signals subscribers after the stored count has changed.
        mNotificationCountBus.send();
    }

    /**
     * Both images load on this worker thread, and the notification is shown only once both
     * streams complete, before the wake lock is released; a slow image delays it.
     */
    private void sendNotification(GcmNotification gcmNotification) {
        final NotificationCompat.Builder notification = createNotification(gcmNotification);


        // A failing load becomes an empty stream, so the merge still completes and the
        // notification is shown without that image.
        Observable<Bitmap> userImageRequest =
                Observable.fromCallable(() -> requestUserImage(gcmNotification))
                        .onErrorResumeNext(throwable -> {
                            return Observable.empty();
                        })
                        .doOnNext(bitmap -> {
                            // fromCallable can pass on a null bitmap, for example from
                            // requestNotificationImage, hence the check.
                            if (bitmap != null) {
                                notification.setLargeIcon(bitmap);
                            }
                        });
        Observable<Bitmap> notificationImageRequest =
                Observable.fromCallable(() -> requestNotificationImage(gcmNotification))
                        .onErrorResumeNext(throwable -> {
                            return Observable.empty();
                        })
                        .doOnNext(bitmap -> {
                            if (bitmap != null) {
                                setNotificationBigPicture(gcmNotification, notification, bitmap);
                            }
                        });

        // doOnCompleted fires once, after both sources finish, whether or not they emitted a
        // bitmap.
        Observable.merge(userImageRequest, notificationImageRequest)
                .doOnCompleted(() -> showNotification(gcmNotification, notification))
                .toBlocking().subscribe();
    }

    private void setNotificationBigPicture(GcmNotification gcmNotification,
            NotificationCompat.Builder notification, Bitmap bitmap) {
        if (bitmap != null) {
            // Constructing the style with the builder attaches it to that builder, so no setStyle
            // call is needed; the message becomes its summary text.
            NotificationCompat.BigPictureStyle bigPictureStyle =
                    new NotificationCompat.BigPictureStyle(notification);
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setSummaryText(gcmNotification.getMessage());
        }
    }

    @DebugLog
    private Bitmap requestUserImage(GcmNotification gcmNotification)
            throws ExecutionException, InterruptedException {
        BitmapTypeRequest<String> bitmapTypeRequest =
                Glide.with(this).load(gcmNotification.getUserPhoto()).asBitmap();
        // Circle cropping is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bitmapTypeRequest.transform(
                    new CropCircleNotificationTransformation(getApplicationContext()));
        }
        // Caching is disabled, so each notification fetches the image anew. get() blocks this
        // worker thread until the 196x196 bitmap is ready, or throws on failure.
        return
                bitmapTypeRequest
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(196, 196)
                        .get();
    }

    @DebugLog
    private Bitmap requestNotificationImage(GcmNotification gcmNotification)
            throws ExecutionException, InterruptedException {
        // Only null is skipped here; the default from createCalreraNotification is "", which
        // reaches Glide and fails into the empty fallback.
        if (gcmNotification.getNotificationImage() == null) {
            return null;
        }
        // 1350x675 requests a 2:1 bitmap for the expanded picture.
        return Glide.with(this).load(gcmNotification.getNotificationImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(1350, 675)
                .get();
    }

    @DebugLog
    private void showNotification(GcmNotification gcmNotification,
            NotificationCompat.Builder notification) {
        int id;
        // Example: type "system" posts under 13423 with category promo, while any other type posts
        // under 23451 as social.
        if ("system".equals(gcmNotification.getType())) {
            id = NOTIFICATION_ID_PUBLICITY;
            notification.setCategory("promo");
        } else {
            id = NOTIFICATION_ID_NORMAL;
            notification.setCategory("social");
        }

        mNotificationManager.notify(id, notification.build());
    }

    @NonNull
    @DebugLog
    private NotificationCompat.Builder createNotification(GcmNotification gcmNotification) {
        // Must run before showNotification, which uses this manager.
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Timber.v("Notification Target Id " + gcmNotification.getTargetId());
        Timber.v("Notification Target Class " + gcmNotification.getTargetClass());
        Timber.v("Notification Type " + gcmNotification.getType());

        Intent[] intents =
                NotificationNavigation.createIntentFromNotification(gcmNotification.getType(),
                        gcmNotification.getTargetClass(), gcmNotification.getTargetId(),
                        getApplicationContext(), true);
        // getActivities launches this array as one back stack, with the last intent on top.
        intents = NotificationNavigation.insertMainScreenToIntents(intents, getApplicationContext());
        for (Intent intent : intents) {
            intent.setAction("gcm");
        }

        PendingIntent contentIntent =
                PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_notification_small)
                        .setContentTitle(getString(R.string.gcm_notification_title))
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setAutoCancel(true)
                        .setContentText(gcmNotification.getMessageForNotification());
        builder.setContentIntent(contentIntent);
        return builder;
    }
}
