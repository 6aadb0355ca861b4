/*
 * Tests the comments screen of a calrera against the server. It covers loading existing comments,
 * posting and deleting one, and reloading after a comment has vanished elsewhere. A comment with
 * no author is also fed straight into the adapter, to show that such an entry still binds.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.adapter.CommentsAdapter;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonCommentVO;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CommentsActivityTest extends ServerTestCase {

    /**
     * Reads the comment text from the row bound at the given position. Callers wait or lay out
     * first, because a position with no view holder would make the lookup fail.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.commentTextView)).getText().toString();
    }

    @Test
    public void postsAndDeletesACommentOnACalrera() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String id = new JsonParser().parse(call("POST", "/calrera", bea, "{\"name\":\"Rome\"}")).getAsJsonObject().get("id").getAsString();
        call("POST", "/calrera/" + id + "/comment", bea, "{\"comment\":\"First\"}");

        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class,
                CommentsActivity.newIntent(RuntimeEnvironment.getApplication(), id, true, false)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("First", text(list, 0));

        ((EditText) activity.findViewById(R.id.commentEditText)).setText("Lovely");
        activity.findViewById(R.id.postButton).performClick();
        // The post counts as done once the server's answer adds a second row. The looper is then
        // idled so that the new rows are bound before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // newest first, next to the input field
        assertEquals("Lovely", text(list, 0));
        assertEquals("First", text(list, 1));

        // The remove button on the new comment deletes it. The server's listing for the calrera
        // must then no longer contain its text.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(-1, call("GET", "/calrera/" + id + "/comments", me, null).indexOf("Lovely"));
    }

    @Test
    public void aRefreshWithACommentDeletedElsewhereShowsTheRestAndACommentWithoutAuthorIsListed() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String id = new JsonParser().parse(call("POST", "/calrera", bea, "{\"name\":\"Rome\"}")).getAsJsonObject().get("id").getAsString();
        call("POST", "/calrera/" + id + "/comment", bea, "{\"comment\":\"First\"}");
        String second = new JsonParser().parse(call("POST", "/calrera/" + id + "/comment", bea, "{\"comment\":\"Second\"}"))
                .getAsJsonObject().get("id").getAsString();

        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class,
                CommentsActivity.newIntent(RuntimeEnvironment.getApplication(), id, true, false)).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.list);
        // Waiting for a holder at position 1 makes sure both comments are bound before one is
        // deleted directly on the server.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        call("DELETE", "/comment/" + second, bea, null);
        controller.pause().resume(); // the comments are fetched again
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the list shrinks it is laid out again, so position 0 shows the remaining comment
        // and position 1 has no holder.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        assertEquals("First", text(list, 0));
        assertEquals(null, list.findViewHolderForAdapterPosition(1));

        // A comment with text and a date but no author, appended straight to the adapter's list.
        // The notify and the layout that follow are what bind the new row.
        GsonCommentVO anonymous = new GsonCommentVO();
        anonymous.setComment("Anonymous");
        anonymous.setDate("2016-05-01T10:00:00.000Z");
        ((CommentsAdapter) list.getAdapter()).getComments().add(anonymous);
        list.getAdapter().notifyDataSetChanged();
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        // The row for the comment without an author is bound and shows its text.
        assertEquals("Anonymous", text(list, 1));
    }
}
