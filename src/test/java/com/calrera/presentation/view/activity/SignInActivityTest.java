/*
 * Tests the sign-in screen. It is reached from the last welcome page, and its forgot-password link
 * opens URL_FORGOT in a browser. Correct credentials lead to MainActivity. An empty or wrong
 * password shows login_message_error, starts nothing and stores no token. signIn() opens the
 * screen, types the credentials and taps login.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInActivityTest extends ServerTestCase {

    private static SignInActivity signIn(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                SignInActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) signIn.findViewById(R.id.editTextLoginUserName)).setText(email);
        ((EditText) signIn.findViewById(R.id.editTextLoginPassword)).setText(password);
        signIn.findViewById(R.id.login).performClick();
        return signIn;
    }

    @Test
    public void fromTheLastWelcomePageAKnownUserSignsInAndForgotPasswordOpensTheBrowser() throws Exception {
        signUp("Ana", "ana@example.com", "secret123");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) welcome.findViewById(R.id.welcome_view_pager)).setCurrentItem(3, false);
        // Idling runs the queued work of the page change before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.last_welcome_sign_in).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();

        signIn.findViewById(R.id.forgot_password).performClick();
        Intent browser = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SignInActivity.URL_FORGOT, browser.getDataString());

        // Pending main-thread work left by the browser tap runs before login is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) signIn.findViewById(R.id.editTextLoginUserName)).setText("ana@example.com");
        ((EditText) signIn.findViewById(R.id.editTextLoginPassword)).setText("secret123");
        signIn.findViewById(R.id.login).performClick();
        // peek leaves the intent queued so that the next line can take it.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheLoginErrorAndKeepsTheUserOut() throws Exception {
        signUp("Ana", "ana@example.com", "secret123");
        String error = RuntimeEnvironment.getApplication().getString(R.string.login_message_error);

        signIn("ana@example.com", "");
        // shown at once: no request is made
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        // After the reset, the wait below only ends on the toast caused by the wrong password.
        ShadowToast.reset();
        SignInActivity wrong = signIn("ana@example.com", "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // A failed login starts no activity.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // No token is stored after a failed login.
        assertNull(CalreraPreferencesManager.getUserToken());
    }
}
