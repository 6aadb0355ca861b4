package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommentsActivityTest extends ServerTestCase {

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
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // newest first, next to the input field
        assertEquals("Lovely", text(list, 0));
        assertEquals("First", text(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(-1, call("GET", "/calrera/" + id + "/comments", me, null).indexOf("Lovely"));
    }
}
