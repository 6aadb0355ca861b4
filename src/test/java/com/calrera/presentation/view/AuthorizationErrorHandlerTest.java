/*
 * Checks that a saved login whose token the server does not accept is logged off. Opening settings
 * with that login leads to the welcome screen, started on a fresh task, and the saved token is
 * removed.
 */
package com.calrera.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrera.ServerTestCase;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.activity.SettingsActivity;
import com.calrera.presentation.view.activity.WelcomeActivity;
import com.calrera.transport.AuthUserVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class AuthorizationErrorHandlerTest extends ServerTestCase {

    @Test
    public void aCallAnswered401LogsOffAndOpensTheWelcomeTourOnAClearedStack() throws Exception {
        // The saved user carries a token that no login produced, so the first authenticated
        // request made with it is refused.
        CalreraPreferencesManager.saveAuthUser(new Gson().fromJson(
                "{\"id\":\"u1\",\"email\":\"old@example.com\",\"authtoken\":\"forgotten\"}", AuthUserVO.class));
        Robolectric.buildActivity(SettingsActivity.class).setup();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The welcome screen is started only after the refused request answers, on another thread.
        // The test therefore polls the application's queue of started activities instead of
        // reading it right after setup.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent welcome = app.getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Masking with both flags checks that each one is set and ignores any other flags the
        // intent carries. NEW_TASK together with CLEAR_TASK drops the earlier back stack.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, welcome.getFlags() & clear);
        // After the logoff, the preferences hold no token at all.
        assertNull(CalreraPreferencesManager.getUserToken());
    }
}
