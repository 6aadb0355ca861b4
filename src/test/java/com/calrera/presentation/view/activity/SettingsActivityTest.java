/*
 * Verifies that SettingsActivity reads and writes the user's profile through the server. It shows
 * name, email and follower count. Toggling the email-notification preference changes
 * email_notification on the server, and picking a picture sets an avatar. A failed load replaces
 * the progress wheel with an error message. text() reads a TextView, and me() fetches the current
 * user's JSON.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.fragment.SettingsFragment;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import calrera.server.CalreraServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

public class SettingsActivityTest extends ServerTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject me(AuthUserVO user) throws Exception {
        return new JsonParser().parse(call("GET", "/user/me", user, null)).getAsJsonObject();
    }

    @Test
    public void settingsShowTheUserAndSendTheEmailToggleAndANewPictureToTheServer() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // Bob following Ana gives her the one follower asserted below.
        call("PUT", "/user/" + ana.getId() + "/follow", signUp("Bob", "bob@example.com", "secret123"), null);
        // Built with no explicit intent, the activity is created from Robolectric's default
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The edit button becoming enabled is the signal that the profile has loaded, so the text
        // asserts run after it.
        waitFor(() -> settings.findViewById(R.id.profile_picture_edit).isEnabled());
        assertEquals("Ana Tester", text(settings, R.id.user_name));
        assertEquals("ana@example.com", text(settings, R.id.user_email));
        assertEquals(settings.getString(R.string.profile_label_followers, 1), text(settings, R.id.follower_count));

        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager()
                .findFragmentByTag(SettingsFragment.FRAGMENT_TAG);
        CheckBoxPreference email = (CheckBoxPreference) fragment.findPreference(
                settings.getString(R.string.settings_key_email_notification));
        // The expected value is the opposite of the current one, so the test holds whichever
        // default the preference has.
        boolean wanted = !email.isChecked();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // The preference's row is found by identity in the adapter and clicked as a user would,
        // which runs the preference's own toggle and change handling.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == email) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        waitFor(() -> me(ana).get("email_notification").getAsBoolean() == wanted);

        settings.findViewById(R.id.profile_picture_edit).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The gallery result here goes straight to upload, with no editor screen in between.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri()));
        waitFor(() -> me(ana).has("avatar"));
    }

    @Test
    public void aProfileThatCannotLoadShowsTheErrorMessage() throws Exception {
        logIn("Ana", "ana@example.com");
        // Stopping the server before setup makes the first profile request fail.
        CalreraServer.stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.progress_wheel).getVisibility());
    }
}
