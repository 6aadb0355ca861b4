package com.calrera.presentation;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.transport.AuthUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoadMoreDelegateTest extends ServerTestCase {

    private static ProfileActivity openProfile(AuthUserVO user) {
        return Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), user.getId())).setup().get();
    }

    @Test
    public void aFullPageAsksForTheNextAShortOneEndsPagingAndNoItemsShowTheEmptyMessage() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        for (int i = 0; i < 16; i++) {
            call("POST", "/calrera", bob, "{\"name\":\"Trip " + i + "\"}");
        }
        ProfileActivity profile = openProfile(bob);
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.wall_recycler_view);
        waitFor(() -> list.getAdapter() != null && ((NewWallAdapter) list.getAdapter()).getRealItensCount() == 16);
        assertEquals(17, list.getAdapter().getItemCount()); // the progress footer: a full page may have more
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 16); // the next page came back empty
        assertEquals(View.GONE, profile.findViewById(R.id.error_message).getVisibility());

        ProfileActivity empty = openProfile(signUp("Carl", "carl@example.com", "secret123"));
        TextView message = (TextView) empty.findViewById(R.id.error_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.label_calrera_no_calrera), message.getText().toString());
    }
}
