/*
 * Opens the artifact gallery from an artifact id alone and checks that it loads the rest of that
 * artifact's calrera from the server. It then exercises the like, bucket-list, comment and video
 * actions. Each action is checked either against what the server stores or against the intent the
 * activity starts next.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArtifactGalleryActivityTest extends ServerTestCase {

    @Test
    public void anArtifactIdAloneOpensItsCalrerasGallery() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        // A second user owns the calrera, so the logged-in viewer is liking and bucketing someone
        // else's artifacts.
        String id = new JsonParser().parse(call("POST", "/calrera", bea, "{\"name\":\"Rome\"}")).getAsJsonObject().get("id").getAsString();
        addArtifact(bea, id, "2016-05-01T10:00:00.000Z", null, null, false);
        String second = addArtifact(bea, id, "2016-05-01T11:00:00.000Z", null, null, false);
        // The three artifacts are in time order, and the id of the middle one is kept. The last
        // one is added with the final flag set; it is the page that later shows a play button.
        addArtifact(bea, id, "2016-05-02T10:00:00.000Z", null, null, true);

        ArtifactGalleryActivity activity = Robolectric.buildActivity(ArtifactGalleryActivity.class,
                ArtifactGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), second)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The counter is one-based: the middle artifact of three shows as 2 of 3.
        assertEquals("2 / 3", ((TextView) activity.findViewById(R.id.viewpager_count)).getText().toString());
        assertEquals("Photo of 2016-05-01T11:00:00.000Z",
                ((TextView) activity.findViewById(R.id.artifact_gallery_description)).getText().toString());
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = (ImageView) pager.getChildAt(i).findViewById(R.id.imageView);
            waitFor(() -> image.getDrawable() != null); // loaded from the server's stored file
        }

        activity.findViewById(R.id.artifact_gallery_like).performClick();
        // The like is confirmed through the server's answer for the artifact, not through the
        // button. The poll repeats the GET until it reports liked.
        waitFor(() -> call("GET", "/artifact/" + second, me, null).contains("\"liked\":true"));
        BucketListButton bucket = (BucketListButton) activity.findViewById(R.id.artifact_gallery_bucket_list);
        bucket.performClick();
        // The button's view switcher is expected to show the remove state once the server
        // confirms.
        assertEquals(BucketListButton.STATE_PROGRESS, bucket.getDisplayedChild()); // before the answer
        waitFor(() -> bucket.getDisplayedChild() == BucketListButton.STATE_REMOVE);
        activity.findViewById(R.id.artifact_gallery_comment).performClick();
        // The comments screen is another activity, keyed by the current artifact's id.
        assertEquals(second, shadowOf(activity).getNextStartedActivity().getStringExtra("itemId"));

        pager.setCurrentItem(2);
        // Idling the main looper lets the pager build the pages around item 2 before the play
        // button is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        View play = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.playButton);
            // The pager keeps neighbouring pages as children too. The loop keeps the last play
            // button that is visible and ignores hidden ones.
            play = button.getVisibility() == View.VISIBLE ? button : play;
        }
        play.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/mp4", video.getType());
        // The video opens in an outside viewer through ACTION_VIEW, on a URL under the server's
        // video upload path.
        assertTrue(video.getDataString().startsWith(System.getProperty("calrera.server") + "/calrera/video/upload/"));
    }
}
