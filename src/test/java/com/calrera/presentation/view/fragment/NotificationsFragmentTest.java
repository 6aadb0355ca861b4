/*
 * Checks the notifications screen against the test server: reaching it from the main screen's
 * bell, the order and wording of rows, tapping a row, paging while the list scrolls, and the empty
 * and error messages. Each test first creates activity on the server through call, then builds
 * activities with Robolectric. Because loading runs off the main thread, each test polls with
 * waitFor before asserting. The row and message helpers bind adapter rows by hand, so any
 * position's text can be read whether or not the RecyclerView has laid that row out.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.NotificationActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.adapter.NotificationsAdapter;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import calrera.server.CalreraServer;

public class NotificationsFragmentTest extends ServerTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The row the list shows at the position. */
    private static View row(RecyclerView list, int position) {
        // Creating and binding a fresh holder through the adapter skips layout entirely, so a far
        // position such as 24 can be read even though only a screenful of rows is attached.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String message(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.messageTextView)).getText().toString();
    }

    /**
     * Creates a calrera named "Lisbon" owned by owner and returns the id read from the JSON
     * response, so later calls can act on it.
     */
    private String calreraOf(AuthUserVO owner) throws Exception {
        return new JsonParser().parse(call("POST", "/calrera", owner, "{\"name\":\"Lisbon\"}"))
                .getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void theBellOpensTheListOfOthersLikesCommentsAndFollowsNewestFirst() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calrera = calreraOf(ana);
        // Bob performs three actions on Ana's things, in this order: a like, a comment and a
        // follow. These give Ana three notifications.
        call("PUT", "/calrera/" + calrera + "/user/" + bob.getId() + "/like", bob, "");
        call("POST", "/calrera/" + calrera + "/comment", bob, "{\"comment\":\"Nice\"}");
        call("PUT", "/user/" + ana.getId() + "/follow", bob, "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        ((View) main.findViewById(R.id.menu_bell_counter).getParent()).performClick();
        // The bell click only asks the system to start an activity, so the intent is taken from
        // the shadow and the screen is then built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, next).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerview);
        // Polls until all three notifications have arrived.
        waitFor(() -> ((NotificationsAdapter) list.getAdapter()).getRealItensCount() == 3);
        // Newest first: the follow, made last, is at position 0, and the like, made first, is at
        // position 2. The comment sits between them.
        assertEquals("Bob Tester started following you", message(list, 0));
        assertEquals("Bob Tester liked your calrera \"Lisbon\"", message(list, 2));
        // Tapping the follow row opens the profile of the user who followed, whose id is passed as
        // KEY_PROFILE_ID.
        row(list, 0).performClick();
        Intent profile = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getId(), profile.getStringExtra(ProfileActivity.KEY_PROFILE_ID));

        // Taking the screen through pause, stop and destroy is expected to mark the notifications
        // read on the server. The poll ends once Ana's list no longer holds any "read":false
        // entry.
        controller.pause().stop().destroy();
        waitFor(() -> !call("GET", "/notification", ana, null).contains("\"read\":false"));
    }

    @Test
    public void scrollingPagesOnFromTheLastGenerationTimeUntilAnEmptyPage() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        String calrera = calreraOf(ana);
        // Twenty-five comments make 25 notifications, more than the 20 the first page shows.
        for (int i = 0; i < 25; i++) {
            call("POST", "/calrera/" + calrera + "/comment", bob, "{\"comment\":\"c" + i + "\"}");
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(app)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        waitFor(() -> adapter.getRealItensCount() == 20);

        // The scroll is repeated on every poll because a further page loads only when the end is
        // reached after the previous page has arrived. The loop ends when all 25 are listed.
        waitFor(() -> {
            list.scrollBy(0, 100000);
            return adapter.getItemCount() == 25;
        });
        // Newest first: the last comment, c24, heads the list, and the first, c0, ends it at
        // position 24.
        assertEquals("Bob Tester commented on your calrera \"Lisbon\": c24", message(list, 0));
        assertEquals("Bob Tester commented on your calrera \"Lisbon\": c0", message(list, 24));
        // each page replaced the scroll listener of the page before
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(list)).size());
    }

    @Test
    public void showsTheNoNotificationMessageWhenNoneAndTheErrorMessageWhenTheyFail() throws Exception {
        // Ana has no notifications at this point, so the screen shows the empty message in the
        // shared message view.
        logIn("Ana", "ana@example.com");
        NotificationActivity empty = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(app)).setup().get();
        TextView message = (TextView) empty.findViewById(R.id.message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.message_no_notification), message.getText().toString());

        // With the server stopped, a second screen fails to load. The same message view then
        // carries the error text, and the progress wheel is hidden.
        CalreraServer.stop();
        NotificationActivity failed = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(app)).setup().get();
        TextView error = (TextView) failed.findViewById(R.id.message);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.message_error_notification), error.getText().toString());
        assertEquals(View.GONE, failed.findViewById(R.id.progress_wheel).getVisibility());
    }
}
