/*
 * Exercises MainActivity's options menu and its entry points. The feedback item starts a mailto
 * intent wrapped in another intent. The invite item shows a two-row dialog that leads to an
 * app-invite request for a result. A referral bundle on the incoming intent makes the new user
 * follow the inviter on the server. Browser links resolve through DeepLinkActivity to the trip
 * screen or the wall. Menu items are fired with RoboMenuItem, and results are read from the
 * shadow's queues of started activities.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.deeplinkdispatch.DeepLinkActivity;
import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;
import com.google.android.gms.appinvite.AppInviteApi;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ServerTestCase {

    /**
     * setup() runs create, start and resume, so any handling of intent extras in those callbacks,
     * such as a referral bundle, has happened before this returns.
     */
    private static MainActivity openMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void theFeedbackMenuWritesAMailWithTheVersionInItsSubject() throws Exception {
        logIn("Ana", "ana@example.com");
        MainActivity main = openMain(MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_send_feedback));
        // The started intent wraps the real mail intent in EXTRA_INTENT, as a chooser does, so the
        // asserts unwrap it first.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("team@travel-app.example", mail.getData().getSchemeSpecificPart());
        String version = ((CalreraApplication) RuntimeEnvironment.getApplication()).getAppVersionName();
        // The subject must equal the formatted resource string. The contains check also fails if
        // the format string loses its version placeholder.
        assertEquals(main.getString(R.string.label_feedback_subject, version), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(version));
    }

    @Test
    public void theInviteMenuOffersFacebookAndAnAppInviteAndAnInviteeFollowsTheInviter() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        MainActivity main = openMain(MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_invite));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Two rows; INVITE_POSITION_FACEBOOK and INVITE_POSITION_SMS_EMAIL index into this list.
        assertEquals(2, dialog.getListView().getCount());
        // Facebook: without its app or fetched dialog settings AppInviteDialog.canShow() is false here.
        shadowOf(dialog).clickOnItem(MainActivity.INVITE_POSITION_FACEBOOK);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Each choice gets its own dialog, so the menu is selected again and the latest dialog is
        // clicked.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_invite));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(MainActivity.INVITE_POSITION_SMS_EMAIL);
        // The invite is started for a result and tagged with APP_INVITE_REQUEST_CODE, which lets
        // MainActivity match the reply.
        ShadowActivity.IntentForResult invite = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppInviteInvitation.ACTION_APP_INVITE, invite.intent.getAction());
        assertEquals(MainActivity.APP_INVITE_REQUEST_CODE, invite.requestCode);
        // The deep link is the inviter's user id, and the invitee side reads that same id back
        // below.
        assertEquals(ana.getId(), invite.intent.getStringExtra(AppInviteApi.EXTRA_DEEP_LINK));

        // The invited friend opens the app from the invitation and follows Ana.
        AuthUserVO bob = logIn("Bob", "bob@example.com");
        Bundle referral = new Bundle();
        // The id is nested in a referral bundle under EXTRA_REFERRAL_BUNDLE, which is the shape
        // MainActivity reads from its launch intent.
        referral.putString(AppInviteApi.EXTRA_DEEP_LINK, ana.getId());
        openMain(MainActivity.newIntent(RuntimeEnvironment.getApplication())
                .putExtra(AppInviteApi.EXTRA_REFERRAL_BUNDLE, referral));
        // The follow request is asynchronous, so the inviter's profile, as seen by the second
        // user, is polled until it reports followed.
        waitFor(() -> call("GET", "/user/" + ana.getId(), bob, null).contains("\"followed\":true"));
    }

    @Test
    public void deepLinksOpenTheWallAndACalreraById() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // The calrera is created directly on the server because its generated id is needed to
        // build the trip link.
        String id = new JsonParser().parse(call("POST", "/calrera", ana, "{\"name\":\"Lisbon\"}"))
                .getAsJsonObject().get("id").getAsString();

        Intent trip = dispatch("https://beta.travel.example/trips/" + id);
        assertEquals(CalreraDaysActivity.class.getName(), trip.getComponent().getClassName());
        CalreraDaysActivity days = Robolectric.buildActivity(CalreraDaysActivity.class, trip).setup().get();
        // The title fills in only after the trip screen has fetched the calrera by the id taken
        // from the link.
        waitFor(() -> "Lisbon".equals(((TextView) days.findViewById(R.id.dayview_title)).getText().toString()));

        // A link with no path routes to the wall.
        Intent wall = dispatch("https://beta.travel-app.example");
        assertEquals(MainActivity.class.getName(), wall.getComponent().getClassName());
        // Setting up the wall from the dispatched intent checks that it opens without throwing.
        openMain(wall);
    }

    /** Sends a VIEW intent for the link as a browser would; returns what the dispatch activity starts. */
    private static Intent dispatch(String link) {
        // Browser-opened links carry the BROWSABLE category, and only filters that declare it
        // match, so the intent is built the same way.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // If the manifest filter does not resolve the link to the dispatch activity, this fails
        // before any routing is tested.
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        // Only create() runs, because DeepLinkActivity routes the link in onCreate and starts the
        // target there.
        DeepLinkActivity dispatcher = Robolectric.buildActivity(DeepLinkActivity.class, view).create().get();
        return shadowOf(dispatcher).getNextStartedActivity();
    }
}
