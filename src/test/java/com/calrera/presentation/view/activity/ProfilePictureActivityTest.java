/*
 * Covers the profile-picture step. Skip finishes the screen. A gallery pick passes through
 * PictureEditActivity and uploads an avatar to the server. A camera capture still reaches the
 * editor after the activity is recreated. Results are fed back with receiveResult using the same
 * intent the screen started, so each one matches its pending request.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class ProfilePictureActivityTest extends ServerTestCase {

    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    private static ProfilePictureActivity open() {
        return Robolectric.buildActivity(ProfilePictureActivity.class,
                ProfilePictureActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void aGalleryPictureIsEditedAndUploadedAsTheAvatarAndSkipCloses() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        ProfilePictureActivity skipped = open();
        skipped.findViewById(R.id.profile_picture_skip).performClick();
        assertTrue(skipped.isFinishing());

        ProfilePictureActivity profile = open();
        profile.findViewById(R.id.profile_picture_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries photoUri() as its data, and the screen answers by starting the
        // editor for a result.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri()));
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, edit.intent).setup().get();
        // Save is clicked only once the image view has a drawable, that is, after the editor's
        // asynchronous load.
        waitFor(() -> ((ImageView) editor.findViewById(R.id.picture_edit_image)).getDrawable() != null);
        editor.findViewById(R.id.picture_edit_save).performClick();

        // The editor finishes only after saving, so the wait comes before the server is asked for
        // the avatar.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JsonElement avatar = new JsonParser().parse(call("GET", "/user/me", ana, null)).getAsJsonObject().get("avatar");
        // The stored avatar URL must point at the test server named by the calrera.server system
        // property.
        assertTrue(avatar.getAsString().startsWith(System.getProperty("calrera.server")));
        // Passing RESULT_OK from the editor back to the profile-picture screen makes it finish.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aCameraPhotoReachesTheEditorAfterTheScreenWasRecreated() throws Exception {
        logIn("Ana", "ana@example.com");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A handler is registered for ACTION_IMAGE_CAPTURE so that the capture intent resolves in
        // the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // A media entry for an image file written to the temporary folder is added under the
        // external images URI.
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                mediaFile(device.getRoot(), "beach.jpg", 64, 48), 1_400_000_000_000L, 0, 0);
        ActivityController<ProfilePictureActivity> controller = Robolectric.buildActivity(ProfilePictureActivity.class,
                ProfilePictureActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        controller.get().findViewById(R.id.profile_picture_photo).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        // This is the output URI chosen before recreation; the editor must later receive the same
        // one.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        controller.recreate(); // the system reclaimed the screen while the camera was in front
        // The camera returns no data intent, so the editor's URI can only come from state the
        // screen kept across recreation.
        shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent edit = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(photo, edit.getParcelableExtra(PictureEditActivity.KEY_PICTURE_URI));
    }
}
