/*
 * Shares one image into CreateCalreraActivity, chooses Post, and picks the user's existing calrera
 * from the list that appears. It then checks that the upload service was started for that calrera
 * and that the activity is finishing. The shared image is a file in a temporary folder registered
 * with the media store through the base class helpers. The share intent is built by
 * CreateCalreraFragmentTest.share.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.MediaStore;
import android.widget.ListView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.view.activity.CreateCalreraActivity;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PostCalreraFragmentTest extends ServerTestCase {

    /**
     * The folder serves as device storage for the shared image file, and JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    @Test
    public void tappingOneOfTheUsersCalrerasUploadsTheMediaIntoItAndCloses() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // Ana's only calrera. Its id is compared with the one carried by the preview handed to the
        // upload service.
        String lisbon = new JsonParser().parse(call("POST", "/calrera", ana, "{\"name\":\"Lisbon\"}"))
                .getAsJsonObject().get("id").getAsString();
        CreateCalreraActivity create = Robolectric.buildActivity(CreateCalreraActivity.class,
                CreateCalreraFragmentTest.share(putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                        mediaFile(device.getRoot(), "beach.jpg", 64, 48), 1_400_000_000_000L, 38.7, -9.1))).setup().get();
        shadowOf(create).clickMenuItem(R.id.post);

        // The list appears only after the user's calreras load from the server, so the wait covers
        // both the view existing and its single row.
        waitFor(60, () -> create.findViewById(R.id.calrera_list) != null
                && ((ListView) create.findViewById(R.id.calrera_list)).getAdapter().getCount() == 1);
        ListView mine = (ListView) create.findViewById(R.id.calrera_list);
        // performItemClick needs the row view, the position and the item id, and all three are
        // taken from the list's own adapter.
        mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, mine.getAdapter().getItemId(0));

        Application app = RuntimeEnvironment.getApplication();
        // The service is only recorded by Robolectric, not run, so the test reads the
        // CalreraPreview that the started service intent carries.
        CalreraPreview preview = shadowOf(app).getNextStartedService().getParcelableExtra(UploadMediaService.KEY_CALRERA_PREVIEW);
        assertEquals(lisbon, preview.getIdReal());
        // The preview is flagged as updating and holds exactly the one shared image.
        assertTrue(preview.isUpdating());
        assertEquals(1, preview.getData().size());
        assertTrue(create.isFinishing());
    }
}
