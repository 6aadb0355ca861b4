/*
 * Covers trip suggestions built from camera photos. Photos with a capture time and position are
 * put in a fake media store, and the suggestion screen groups them into one named trip. The create
 * screen built from that trip lets a cover and a description be set, then hands a preview to the
 * upload service. The test runs the upload and checks the days the server stores. A second test
 * stops the server and checks that the screen keeps waiting without crashing.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.autocreate.AutoCreatedCalrera;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import calrera.server.CalreraServer;

public class CalreraSuggestionActivityTest extends ServerTestCase {

    /**
     * One hour in milliseconds, used to space the capture times.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    /**
     * Measures and lays out the list at a fixed size, so that view holders exist for the positions
     * the tests click.
     */
    private static void layOut(RecyclerView list) {
        list.measure(480, 3000);
        list.layout(0, 0, 480, 3000);
    }

    @Test
    public void cameraPhotosOfATripBecomeANamedSuggestionGroupedByDayWithTheCoverPickedThenUploaded() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        Calendar evening = Calendar.getInstance();
        evening.set(2014, Calendar.MAY, 13, 20, 0);
        for (int i = 0; i < 6; i++) {
            // 20, 21, 22 h, then 1, 2, 3 h the next day
            long taken = evening.getTimeInMillis() + (i < 3 ? i : i + 2) * HOUR;
            // From i = 3 the offset is i + 2, so the offsets run 0, 1, 2, then 5, 6, 7 hours. Each
            // file gets its time as EXIF text and the same coordinates, and is registered in the
            // media store with the same time and position.
            File photo = cameraPhoto(device.getRoot(), "paris" + i + ".jpg",
                    new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(taken)), 48.8566, 2.3522);
            putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1, photo, taken, 48.8566, 2.3522);
        }
        // The suggestions are computed off the main thread, so the adapter is awaited with the
        // longer limit. All six photos form a single suggestion.
        CalreraSuggestionActivity suggestions = Robolectric.buildActivity(CalreraSuggestionActivity.class).setup().get();
        RecyclerView list = (RecyclerView) suggestions.findViewById(R.id.suggestion_recycler_view);
        waitFor(60, () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        layOut(list);
        // Tapping the suggestion's image starts the create screen, with the grouped photos passed
        // as a parcelable extra.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();

        Intent create = shadowOf(suggestions).getNextStartedActivity();
        AutoCreatedCalrera paris = create.getParcelableExtra(SuggestionCreateActivity.KEY_AUTO_CREATED_CALRERA);
        assertEquals(6, paris.getImageDatas().size());
        SuggestionCreateActivity creating = Robolectric.buildActivity(SuggestionCreateActivity.class, create).setup().get();
        // The create screen opens with the suggestion's name already filled in.
        assertEquals("Paris, France", ((EditText) creating.findViewById(R.id.suggestion_create_name)).getText().toString());
        // description, then per day a date row and a row of its three photos
        RecyclerView days = (RecyclerView) creating.findViewById(R.id.suggestion_create_recycler_view);
        assertEquals(5, days.getAdapter().getItemCount());
        layOut(days);
        // Position 4 is the second day's photo row, whose photos are i = 3, 4 and 5. Its second
        // image is therefore the photo with i = 4, which becomes the cover.
        days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.image2).performClick();
        // the description typed after its field was detached and attached again, as by scrolling
        EditText description = (EditText) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description);
        ViewGroup row = (ViewGroup) description.getParent();
        row.removeView(description);
        row.addView(description);
        description.setText("Spring in Paris");
        creating.findViewById(R.id.suggestion_create_button).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // The create button starts the upload service rather than calling the server itself, and
        // it closes the screen.
        Intent upload = shadowOf(app).getNextStartedService();
        CalreraPreview preview = upload.getParcelableExtra(UploadMediaService.KEY_CALRERA_PREVIEW);
        assertEquals("Paris, France", preview.getName());
        assertEquals("Spring in Paris", preview.getDescription());
        assertEquals(6, preview.getData().size());
        String covers = "";
        for (MediaSimpleContainer media : preview.getData()) {
            // Joins the file names of every item marked as cover. Exactly one cover named
            // paris4.jpg yields that string; no cover or two covers would not match.
            covers += media.isCover() ? media.getMediaUrl().substring(media.getMediaUrl().lastIndexOf('/') + 1) : "";
        }
        assertEquals("paris4.jpg", covers);
        assertTrue(creating.isFinishing());

        // uploaded, the photos keep their days and, by their EXIF, their position
        Robolectric.buildService(UploadMediaService.class, upload).create().startCommand(0, 1);
        // Polls the calrera list until the server counts six artifacts, which marks the upload as
        // finished.
        waitFor(60, () -> call("GET", "/calrera", ana, null).contains("\"total_num_artifacts\":6"));
        String id = new JsonParser().parse(call("GET", "/calrera", ana, null)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        JsonObject uploaded = days(ana, id);
        // Two day keys with three artifacts each: the evening photos, and the ones taken after
        // midnight.
        assertEquals(2, uploaded.entrySet().size());
        for (String day : new String[]{"2014-05-13", "2014-05-14"}) {
            assertEquals(3, uploaded.getAsJsonArray(day).size());
            for (JsonElement artifact : uploaded.getAsJsonArray(day)) {
                assertEquals(48.8566, artifact.getAsJsonObject().get("latitude").getAsDouble(), 1e-4);
            }
        }
    }

    @Test
    public void aProfileThatCannotLoadLeavesTheScreenWaitingWithoutSuggestions() throws Exception {
        logIn("Ana", "ana@example.com");
        // With the server stopped, the profile request fails.
        CalreraServer.stop();
        // The crashes collected while the screen stays open for two seconds must print as an empty
        // list.
        assertEquals("[]", crashesDuring(() -> {
            CalreraSuggestionActivity suggestions = Robolectric.buildActivity(CalreraSuggestionActivity.class).setup().get();
            long end = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(View.VISIBLE, suggestions.findViewById(R.id.progress_wheel).getVisibility());
        }).toString());
    }
}
