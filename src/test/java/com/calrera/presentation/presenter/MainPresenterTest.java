/*
 * Runs MainActivity against the test server. In the first test, a user with one calrera dismisses
 * the walkthrough overlay. An auto-create dialog then appears, and its positive button opens
 * CalreraSuggestionActivity. A later feed showing must bring up no dialog. The second test checks
 * that the bell counter shows the stored badge count on start and hides once the count drops to
 * zero and the notification bus sends an update.
 */
package com.calrera.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.presentation.view.activity.CalreraSuggestionActivity;
import com.calrera.presentation.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainPresenterTest extends ServerTestCase {

    @Test
    public void afterTheWalkthroughTheAutoCreateDialogShowsOnceAndOpensTheSuggestions() throws Exception {
        call("POST", "/calrera", logIn("Ana", "ana@example.com"), "{\"name\":\"Porto\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses the waitFor form with an explicit first argument, because the overlay appears only
        // after the wall's data has loaded.
        waitFor(60, () -> main.findViewById(R.id.wall_walkthrough_overlay).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.wall_walkthrough_dismiss).performClick();
        // Idling the main looper runs the work that the dismiss click posted, so the dialog exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.wall_auto_create_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the positive button's handler start the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CalreraSuggestionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After the reset, any dialog shown by the second trigger would be detected.
        ShadowAlertDialog.reset();
        main.triggerFeedShowing();
        // Null means the dialog was not shown a second time.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The my-wall answers last: its list is shown in this test, not in the next one's start.
        waitFor(() -> CalreraApplication.getInstance().getApplicationComponent().myWallFeedDataManager()
                .getLoadedList().size() == 1);
    }

    @Test
    public void theBellShowsTheStoredBadgeCountOnStartAndHidesAtZero() throws Exception {
        logIn("Ana", "ana@example.com");
        ApplicationComponent component = CalreraApplication.getInstance().getApplicationComponent();
        // The count is set before the activity is built, so it is shown on start.
        component.screenPropretiesManager().setBadgeCount(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView counter = (TextView) main.findViewById(R.id.menu_bell_counter);
        assertEquals("4", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());

        component.screenPropretiesManager().setBadgeCount(0);
        // Sending on the notification bus makes the screen read the now-zero count again.
        component.rxBusNotificationUpdate().send();
        waitFor(() -> counter.getVisibility() == View.GONE);
    }
}
