package com.calrera.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.CalreraSuggestionActivity;
import com.calrera.presentation.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainPresenterTest extends ServerTestCase {

    @Test
    public void afterTheWalkthroughTheAutoCreateDialogShowsOnceAndOpensTheSuggestions() throws Exception {
        call("POST", "/calrera", logIn("Ana", "ana@example.com"), "{\"name\":\"Porto\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(60, () -> main.findViewById(R.id.wall_walkthrough_overlay).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.wall_walkthrough_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.wall_auto_create_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CalreraSuggestionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ShadowAlertDialog.reset();
        main.triggerFeedShowing();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
