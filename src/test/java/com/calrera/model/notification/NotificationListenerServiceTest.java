/*
 * Checks how NotificationListenerService handles GCM messages. push delivers a message through the
 * broadcast receiver, as Play services would, and runs the service that receiver starts. One test
 * follows a comment push to the bell badge, the posted notification and the activity stack its tap
 * opens. The other shows which message types change the badge and which post a notification, with
 * push notifications switched off and then on in the settings.
 */
package com.calrera.model.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import calrera.server.CalreraServer;

public class NotificationListenerServiceTest extends ServerTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a GCM message as Play services do and runs the service the receiver starts, on a worker thread as an IntentService does. */
    private void push(String messageType, String type, String targetClass, String badge) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.calrera.app")
                .putExtra("message_type", messageType)
                .putExtra("msg", "Bob commented on <b>Lisbon</b>")
                .putExtra("target_class", targetClass)
                .putExtra("target_id", "c1")
                .putExtra("user_photo", CalreraServer.getBaseUrl() + "/maps/api/staticmap?size=300x200")
                .putExtra("notification", type)
                .putExtra("new", badge);
        // Cleared so that the next started service read below is the one this broadcast starts.
        shadowOf(app).clearStartedServices();
        app.sendOrderedBroadcast(message, null);
        // Idling lets the receiver run and start the service.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        NotificationListenerService service = Robolectric.buildService(NotificationListenerService.class, started).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(started));
        worker.start();
        // waitFor idles the main looper meanwhile, so any work the service posts to the main
        // thread runs.
        waitFor(() -> !worker.isAlive());
    }

    @Test
    public void aPushRaisesTheBadgeAndPostsANotificationOpeningItsTargetAboveTheWall() throws Exception {
        logIn("Ana", "ana@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        TextView counter = (TextView) main.findViewById(R.id.menu_bell_counter);

        push("gcm", "comment", "calrera", "3");

        // The notification is posted before the service ends and lets the device sleep again.
        Notification notification = shadowOf(manager).getNotification(NotificationListenerService.NOTIFICATION_ID_NORMAL);
        assertNotNull(notification);
        waitFor(() -> "3".equals(counter.getText().toString()) && counter.getVisibility() == View.VISIBLE);
        // Read again once the badge shows, so the checks below see the notification as it stands
        // at that point.
        notification = shadowOf(manager).getNotification(NotificationListenerService.NOTIFICATION_ID_NORMAL);
        // The b tags in msg don't reach the shown text.
        assertEquals("Bob commented on Lisbon", shadowOf(notification).getContentText().toString());
        assertNotNull(notification.getLargeIcon());
        // The tap opens CommentsActivity with MainActivity beneath it in the stack.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(CommentsActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals("gcm", stack[1].getAction());
    }

    @Test
    public void onlyGcmMessagesCountAndOnlyShownTypesArePostedWhilePushIsOn() throws Exception {
        ScreenPropretiesManager badge = CalreraApplication.getInstance().getApplicationComponent().screenPropretiesManager();
        push("deleted_messages", "like", "calrera", "9");
        // A message of type deleted_messages isn't counted, so the badge stays at zero.
        assertEquals(0, badge.getBadgeCount());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.settings_key_push_notification), false).commit();
        // With push notifications off in the settings, the badge still takes the message's count.
        push("gcm", "like", "calrera", "5");
        assertEquals(5, badge.getBadgeCount());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.settings_key_push_notification), true).commit();
        // With push on, a hidden type still sets the badge.
        push("gcm", "hidden", "calrera", "6");
        assertEquals(6, badge.getBadgeCount());

        push("gcm", "system", "promo", "6");
        waitFor(() -> shadowOf(manager).size() > 0);
        Notification promo = shadowOf(manager).getNotification(NotificationListenerService.NOTIFICATION_ID_PUBLICITY);
        // Exactly one notification stands after all four pushes, and it is the promo one.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("promo", promo.category);
    }
}
