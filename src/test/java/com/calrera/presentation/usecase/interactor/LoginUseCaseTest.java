/*
 * Logs in through LoginUseCase with a SignInActivity as its caller and checks what the login sets
 * up. That covers the stored user and token, an Android account named after the email, a RESULT_OK
 * for the sign-in screen, the Mixpanel distinct id and a reset GCM-token flag. It then starts
 * LauncherActivity and checks that it goes straight to MainActivity.
 */
package com.calrera.presentation.usecase.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.activity.LauncherActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.SignInActivity;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonLoginVO;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginUseCaseTest extends ServerTestCase {

    @Test
    public void aLoginSetsUpTheSessionAndALaterStartGoesToTheWall() throws Exception {
        AuthUserVO ana = signUp("Ana", "ana@example.com", "secret123");
        CalreraApplication app = (CalreraApplication) RuntimeEnvironment.getApplication();
        // The flag is set to true first, so the assertFalse below proves that login cleared it.
        CalreraPreferencesManager.setGcmTokenUpdated(true);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        GsonLoginVO login = new GsonLoginVO();
        login.setEmail("ana@example.com");
        login.setPassword("secret123");

        AuthUserVO[] session = new AuthUserVO[1];
        app.getApplicationComponent().loginUseCase().login(login, signIn).subscribe(user -> session[0] = user);
        waitFor(() -> session[0] != null);

        assertEquals(ana.getId(), CalreraPreferencesManager.getAuthUser().getId());
        // The stored token must equal the one carried by the user the login emitted.
        assertEquals(session[0].getGeneratedToken(), CalreraPreferencesManager.getUserToken());
        // The account type is the app's application_id string, and the account's name must be the
        // login email.
        assertEquals("ana@example.com", AccountManager.get(app)
                .getAccountsByType(app.getString(R.string.application_id))[0].name);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals(ana.getId(), MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token)).getDistinctId());
        assertFalse(CalreraPreferencesManager.isGcmTokenUpdated());

        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Advances the main looper by 800 ms so that the launcher's delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
