/*
 * Drives the create calrera screen with media placed in the device's media store under a temporary
 * folder. One test starts from a shared photo, adds a video picked in the gallery and removes an
 * item. It checks that the draft is still there in a new activity and that posting with no media
 * is refused. The other test opens the camera, recreates the screen and delivers the camera result
 * to the new activity. The static helpers lay out the media grid, tap and then run the looper,
 * build a share intent, and find a gallery tab by its section number.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.activity.CreateCalreraActivity;
import com.calrera.presentation.view.activity.GalleryActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class CreateCalreraFragmentTest extends ServerTestCase {

    /**
     * A temporary folder stands in for device storage, and the media files are written there.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    /**
     * Measures and lays out the media grid so it creates view holders; without this,
     * findViewHolderForAdapterPosition finds nothing.
     */
    public static RecyclerView grid(Activity create) {
        RecyclerView grid = (RecyclerView) create.findViewById(R.id.list);
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    /** Clicks v and lets the main looper run (ButterKnife re-enables its clicks there). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo shared into the app opens the create screen with it. */
    public static Intent share(Uri media) {
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, media)
                .setClass(RuntimeEnvironment.getApplication(), CreateCalreraActivity.class);
    }

    /** The gallery's tab of the section: 1 all media, 3 videos. */
    private static GridView tab(GalleryActivity gallery, int section) {
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(section - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : gallery.getSupportFragmentManager().getFragments()) {
            // Matches the tab by the section_number argument of its GalleryFragment. The error is
            // thrown if no attached fragment has that section.
            if (tab instanceof GalleryFragment && tab.getArguments().getInt("section_number") == section) {
                return (GridView) tab.getView().findViewById(R.id.gridView);
            }
        }
        throw new AssertionError("no tab " + section);
    }

    @Test
    public void sharedAndGalleryMediaMakeADraftThatSurvivesLeavingAndNeedsMediaToPost() throws Exception {
        logIn("Ana", "ana@example.com");
        // Photo id 7 has a location and video id 8 has none; the video's timestamp is 100,000 ms
        // later.
        Uri photo = putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                mediaFile(device.getRoot(), "beach.jpg", 64, 48), 1_400_000_000_000L, 38.7, -9.1);
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 8,
                mediaFile(device.getRoot(), "waves.mp4", 0, 0), 1_400_000_100_000L, 0, 0);
        ActivityController<CreateCalreraActivity> controller =
                Robolectric.buildActivity(CreateCalreraActivity.class, share(photo)).setup();
        CreateCalreraActivity create = controller.get();
        // The shared photo is the draft's only item so far.
        assertEquals(1, grid(create).getAdapter().getItemCount());

        click(create.findViewById(R.id.add_photo_album));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The same two files are registered again under the Files content URI with the same ids, 7
        // and 8.
        putMedia(MediaStore.Files.getContentUri("external"), 7, new File(device.getRoot(), "beach.jpg"), 1_400_000_000_000L, 38.7, -9.1);
        putMedia(MediaStore.Files.getContentUri("external"), 8, new File(device.getRoot(), "waves.mp4"), 1_400_000_100_000L, 0, 0);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        // a photo's cell recycled for the video shows the video's length
        GridView all = tab(gallery, 1);
        waitFor(60, () -> all.getAdapter() != null && all.getAdapter().getCount() == 2);
        // The order in the grid is not fixed, so the video's position is found by its id, 8.
        int video = all.getAdapter().getItemId(0) == 8 ? 0 : 1;
        all.getAdapter().getView(video, null, all);
        // A view made for the photo is passed back as the convertView for the video. The length
        // label must be visible after the adapter reuses that view.
        View cell = all.getAdapter().getView(video, all.getAdapter().getView(1 - video, null, all), all);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.textViewLength).getVisibility());

        GridView videos = tab(gallery, 3);
        waitFor(60, () -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1);
        View clip = videos.getAdapter().getView(0, null, videos);
        // Selecting the video on the videos tab and choosing done gives the gallery's result
        // intent, which is fed back to the create screen. That brings the draft to 2 items.
        videos.performItemClick(clip, 0, videos.getAdapter().getItemId(0));
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(2, grid(create).getAdapter().getItemCount());

        click(grid(create).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeButton));
        assertEquals(1, grid(create).getAdapter().getItemCount());
        // The draft is 1 item after the removal. Destroying the activity and opening a new one
        // with no intent must show that same item.
        controller.pause().stop().destroy();

        CreateCalreraActivity again = Robolectric.buildActivity(CreateCalreraActivity.class).setup().get();
        assertEquals(1, grid(again).getAdapter().getItemCount());
        click(grid(again).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeButton));
        shadowOf(again).clickMenuItem(R.id.post);
        // With the last item removed, posting is refused with the no-media toast.
        assertEquals(again.getString(R.string.message_error_creation_no_media), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraPhotoIsAddedAfterTheScreenWasRecreatedWhileTheCameraWasOpen() throws Exception {
        logIn("Ana", "ana@example.com");
        Uri shared = putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                mediaFile(device.getRoot(), "beach.jpg", 64, 48), 1_400_000_000_000L, 0, 0);
        ActivityController<CreateCalreraActivity> controller =
                Robolectric.buildActivity(CreateCalreraActivity.class, share(shared)).setup();
        click(controller.get().findViewById(R.id.add_camera));
        // The camera intent's EXTRA_OUTPUT gives the file the app expects. The test writes a 64×48
        // image there as the camera would.
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        File taken = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        mediaFile(taken.getParentFile(), taken.getName(), 64, 48);

        controller.recreate(); // e.g. a rotation while the camera was in front
        // The result goes to the recreated activity, which must still know where the camera wrote.
        // That adds the photo as the second item.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(2, grid(controller.get()).getAdapter().getItemCount());
        controller.pause().stop().destroy();
        // After the activity is destroyed the saved draft is reloaded, and item 1 must point at
        // the camera file.
        MediaSimpleContainer photo = CalreraPreferencesManager.loadScrapCalrera().getData().get(1);
        assertTrue(photo.getMediaUrl().endsWith(taken.getName()));
    }
}
