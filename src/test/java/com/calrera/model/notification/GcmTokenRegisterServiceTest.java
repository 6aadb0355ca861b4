/*
 * Checks when the app asks for a push-token registration. nextRegistration drains Robolectric's
 * queue of started services until it meets a GcmTokenRegisterService start, dropping any others on
 * the way. register runs that service's work and then waits for the stored updated flag. The test
 * registers once from the wall, expects no second request while the flag is set, and expects a new
 * request after a token refresh clears the flag.
 */
package com.calrera.model.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.transport.AuthUserVO;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GcmTokenRegisterServiceTest extends ServerTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The next GcmTokenRegisterService start asked for, or null. */
    private Intent nextRegistration() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (GcmTokenRegisterService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private void register(Intent started) throws Exception {
        // onHandleIntent is called directly, so the work runs on the test thread instead of an
        // IntentService worker.
        Robolectric.buildService(GcmTokenRegisterService.class, started).create().get().onHandleIntent(started);
        waitFor(CalreraPreferencesManager::isGcmTokenUpdated);
    }

    @Test
    public void theWallRegistersTheTokenOnceAndAgainOnARefresh() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup();
        register(nextRegistration());
        // The token that InstanceID gives for the app's sender id must be the one the server now
        // holds for Ana.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_sender_id), "GCM", null);
        assertEquals(token, new JsonParser().parse(call("GET", "/user/me", ana, null))
                .getAsJsonObject().get("push_token").getAsString());

        Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup();
        assertNull(nextRegistration());

        Robolectric.buildService(GcmTokenRefreshListenerService.class,
                new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        assertFalse(CalreraPreferencesManager.isGcmTokenUpdated());
        register(nextRegistration());
    }
}
