/*
 * Drives the share buttons on the main screen against a live test server and checks the chooser
 * intents they start. One user is logged in on the device while another creates a calrera through
 * the server API, and the wall is expected to show that calrera first. The shared helper takes the
 * next started activity and checks that it is a chooser wrapping a send intent. It returns the
 * inner intent so its text can be compared with the expected link.
 */
package com.calrera.presentation.view.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraArtifactVO;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BaseCalreraActivityTest extends ServerTestCase {

    /**
     * Takes the next started activity, which is the one the last share started. The chooser must
     * hold an ACTION_SEND intent carrying BaseCalreraActivity.SHARE_SUBJECT, and that inner intent
     * is returned for its text.
     */
    private static Intent shared(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(BaseCalreraActivity.SHARE_SUBJECT, send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send;
    }

    @Test
    public void theShareButtonsOpenTheChooserWithTheCalreraOrArtifactLink() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        // Reads the id the server gives the new calrera, because both expected links end with it.
        String id = new JsonParser().parse(call("POST", "/calrera", bob, "{\"name\":\"Lisbon\"}"))
                .getAsJsonObject().get("id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives its first page, so
        // this reaches the wall fragment's recycler view.
        RecyclerView wall = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.wall_recycler_view);
        // The wall loads from the server in the background, so the test waits until a view holder
        // is bound at position 0.
        waitFor(() -> wall.findViewHolderForAdapterPosition(0) != null);

        ((NewWallAdapter.CalreraViewHolder) wall.findViewHolderForAdapterPosition(0)).socialView.shareButton.performClick();
        // Sharing a calrera sends its name, " - " and the board link that ends with its id.
        assertEquals("Lisbon - https://beta.sharehub.example/board/" + id, shared(main).getStringExtra(Intent.EXTRA_TEXT));

        // An artifact parsed from JSON with only the two ids is enough, because the expected link
        // is built from those ids alone by appending "/a/" and the artifact id to the board link.
        main.shareArtifact(new Gson().fromJson("{\"calrera_id\":\"" + id + "\",\"artifact_id\":\"a9\"}", FullCalreraArtifactVO.class));
        assertEquals("https://beta.sharehub.example/board/" + id + "/a/a9", shared(main).getStringExtra(Intent.EXTRA_TEXT));
    }
}
