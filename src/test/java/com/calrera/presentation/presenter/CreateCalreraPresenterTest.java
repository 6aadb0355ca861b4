/*
 * Shares a media-store photo into CreateCalreraActivity, adds a camera photo and checks the draft
 * saved when the activity is destroyed. A fresh fix is set on the fused location provider
 * beforehand, and only the camera photo takes it. Reopening the activity with the same share must
 * restore the draft without adding that photo twice. The click, grid and share helpers come from
 * CreateCalreraFragmentTest.
 */
package com.calrera.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.activity.CreateCalreraActivity;
import com.google.android.gms.location.FusedLocationProviderApi;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.click;
import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.grid;
import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.share;

public class CreateCalreraPresenterTest extends ServerTestCase {

    /**
     * The temporary folder stands in for device storage and is removed after each test.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    @Test
    public void aCameraPhotoTakesTheFreshDeviceFixAndARestoredDraftStillKeepsEachMediaOnce() throws Exception {
        logIn("Ana", "ana@example.com");
        Location porto = new Location("fused");
        porto.setLatitude(41.1496);
        porto.setLongitude(-8.6109);
        // Stamping the fix with the current time makes it a fresh one when the camera photo is
        // taken.
        porto.setTime(System.currentTimeMillis());
        FusedLocationProviderApi.setDeviceLocation(porto);
        Uri shared = putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                mediaFile(device.getRoot(), "beach.jpg", 64, 48), 1_400_000_000_000L, 0, 0);
        ActivityController<CreateCalreraActivity> controller =
                Robolectric.buildActivity(CreateCalreraActivity.class, share(shared)).setup();
        CreateCalreraActivity create = controller.get();

        click(create.findViewById(R.id.add_camera));
        // The camera intent is captured rather than run, and the file it should write comes from
        // its EXTRA_OUTPUT Uri.
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        File taken = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes the photo at that path itself, since no real camera runs.
        mediaFile(taken.getParentFile(), taken.getName(), 64, 48);
        // Delivers RESULT_OK back to the activity, as a finished camera would.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Taking the activity down is what saves the draft read below.
        controller.pause().stop().destroy();

        // a shared photo has only its EXIF position (none here); the camera's takes the fix
        List<MediaSimpleContainer> draft = CalreraPreferencesManager.loadScrapCalrera().getData();
        assertEquals(2, draft.size());
        // A delta of 0 demands exactly 0, because the shared photo has no position.
        assertEquals(0, draft.get(0).getLatitude(), 0);
        assertEquals(41.1496, draft.get(1).getLatitude(), 1e-4);

        // The same shared Uri is delivered again, and the grid must still hold two items, so the
        // restored draft and the share are merged without duplication.
        CreateCalreraActivity again = Robolectric.buildActivity(CreateCalreraActivity.class, share(shared)).setup().get();
        assertEquals(2, grid(again).getAdapter().getItemCount());
    }
}
