/*
 * Tests the sign-up screen. Place autocomplete, gender and the four text fields reach the server,
 * and the new user lands on ProfilePictureActivity above MainActivity. Invalid fields get inline
 * errors without a request, and a taken email gets the already-registered error from the server. A
 * domain with digits, hyphens and capitals must pass, and destroying the screen mid-request must
 * throw nothing. type() fills the fields and taps the button, and error() returns a field's error
 * text or null.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SignUpActivityTest extends ServerTestCase {

    private static void type(SignUpActivity signUp, String email, String first, String last, String password) {
        ((EditText) signUp.findViewById(R.id.sign_up_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.sign_up_first_name)).setText(first);
        ((EditText) signUp.findViewById(R.id.sign_up_last_name)).setText(last);
        ((EditText) signUp.findViewById(R.id.sign_up_password)).setText(password);
        signUp.findViewById(R.id.sign_up_button).performClick();
    }

    /**
     * A field with no error returns null, so null means the field passed its check.
     */
    private static String error(SignUpActivity signUp, int field) {
        CharSequence error = ((EditText) signUp.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aNewUserPicksACitySignsUpAndLandsOnTheProfilePictureOverTheWall() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) welcome.findViewById(R.id.welcome_view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.last_welcome_sign_up).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();

        AutoCompleteTextView city = (AutoCompleteTextView) signUp.findViewById(R.id.sign_up_location);
        // Typing a prefix starts an asynchronous place lookup, and the adapter fills once
        // suggestions arrive.
        city.setText("Lisb");
        waitFor(() -> city.getAdapter().getCount() > 0);
        assertEquals("Lisbon, Portugal", city.getAdapter().getItem(0));
        // The listener is called directly for row 0, selecting the first suggestion; the stored
        // place id is checked on the server at the end.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((RadioButton) signUp.findViewById(R.id.sign_up_female)).setChecked(true);
        type(signUp, "bea@example.com", "Bea", "Tester", "secret123");

        // peek leaves both starts queued. Sign-up starts MainActivity and then
        // ProfilePictureActivity, and the queue returns the latest first.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        // the latest start comes first: the profile picture over the wall
        assertEquals(ProfilePictureActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // The app's stored auth user is now the new account, so its credentials read back the
        // saved profile.
        JsonObject me = new JsonParser().parse(call("GET", "/user/me", CalreraPreferencesManager.getAuthUser(), null)).getAsJsonObject();
        assertEquals("bea@example.com", me.get("email").getAsString());
        assertEquals("female", me.get("gender").getAsString());
        assertEquals("place-lisbon", me.getAsJsonObject("location").get("place_id").getAsString());
    }

    @Test
    public void invalidFieldsShowTheirErrorsWithoutARequestAndATakenEmailShowsAlreadyRegistered() throws Exception {
        signUp("Ana", "ana@example.com", "secret123");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        // Each value fails its own check: the email has no dot in its domain, both names are
        // blank, and the five-character password is rejected.
        type(signUp, "ana@example", "", "", "short");
        assertEquals(signUp.getString(R.string.sign_up_error_email), error(signUp, R.id.sign_up_email));
        assertEquals(signUp.getString(R.string.sign_up_error_first_name), error(signUp, R.id.sign_up_first_name));
        assertEquals(signUp.getString(R.string.sign_up_error_last_name), error(signUp, R.id.sign_up_last_name));
        assertEquals(signUp.getString(R.string.sign_up_error_password), error(signUp, R.id.sign_up_password));

        // These pass the local checks, including the eight-character password, so a request is
        // sent and the server rejects the taken email.
        type(signUp, "ana@example.com", "Ana", "Again", "12345678");
        assertNull(error(signUp, R.id.sign_up_password));
        // The already-registered error comes back asynchronously, so the email field's error is
        // polled.
        waitFor(() -> error(signUp, R.id.sign_up_email) != null);
        assertEquals(signUp.getString(R.string.sign_up_error_email_registered), error(signUp, R.id.sign_up_email));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void anEmailWhoseDomainHasDigitsHyphensOrCapitalsSignsUp() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Mixed case, a digit and a hyphen in the domain must pass the local email check, so a
        // request is made and sign-up completes.
        type(signUp, "cy@Mail-2.Example.com", "Cy", "Tester", "secret123");
        assertNull(error(signUp, R.id.sign_up_email));
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(ProfilePictureActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheSignUpAnswersDoesNotCrash() throws Exception {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        // The assertion requires crashesDuring to report an empty list, printed as "[]", for the
        // whole block.
        assertEquals("[]", crashesDuring(() -> {
            type(controller.get(), "bea@example.com", "Bea", "Tester", "secret123");
            // The screen is torn down right after the request starts, so the answer arrives after
            // destroy.
            controller.pause().stop().destroy();
            // Two seconds of waiting give the answer time to come back and be handled against the
            // destroyed screen.
            long end = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > end);
        }).toString());
    }
}
