/*
 * Runs UploadMediaService against the test server and checks the result through the server's JSON,
 * the stored preview preference and the posted notifications. Robolectric only records service
 * starts, so runUploadService finds the recorded start and runs the service by hand. The first
 * test checks a successful upload: four artifacts, one photo per day, the video as cover and no
 * notification left. The second test covers three cases. A refused upload is dropped with an error
 * notification, a later upload still finishes, and one that cannot reach the server is kept and
 * resumed once MainActivity starts again.
 */
package com.calrera.presentation.usecase.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.transport.AuthUserVO;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import calrera.server.CalreraServer;

import timber.log.Timber;

public class UploadMediaServiceTest extends ServerTestCase {

    /**
     * The temporary folder holds the media files each test creates.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Camera photos of three days (the app reads their position, not their date) and a video. */
    private CalreraPreview newCalrera(String name) throws Exception {
        List<MediaSimpleContainer> media = new ArrayList<>();
        for (int day = 1; day <= 3; day++) {
            // Each photo gets a date in EXIF "yyyy:MM:dd HH:mm:ss" form for days one to three,
            // plus the same position.
            MediaSimpleContainer photo = new MediaSimpleContainer(cameraPhoto(device.getRoot(), "tower" + day + ".jpg",
                    "2016:06:0" + day + " 10:00:00", 38.6916, -9.2160).getPath(), SimpleMediaType.IMAGE);
            // The position is also set on the container itself, not only in the file.
            photo.setLatitude(38.6916);
            photo.setLongitude(-9.2160);
            media.add(photo);
        }
        MediaSimpleContainer video = new MediaSimpleContainer(
                mediaFile(device.getRoot(), "tram.mp4", 0, 0).getPath(), SimpleMediaType.VIDEO);
        // The video is marked as cover, and the first test later expects its id as
        // cover_artifact_id.
        video.setIsCover(true);
        media.add(video);
        return new CalreraPreview(null, name, "A week away", media, false);
    }

    /** Runs the upload the app asked for (the next started UploadMediaService) in the service, its intent parceled as the system does. */
    private void runUploadService() {
        Intent intent;
        // Skips any other services the app has started, in start order, until it reaches an
        // UploadMediaService start.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!UploadMediaService.class.getName().equals(intent.getComponent().getClassName()));
        // Writing the intent to a Parcel and reading it back unmarshals the extras, as happens on
        // a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader must be the app's, so the app's Parcelable classes in the extras
        // can be rebuilt.
        intent.setExtrasClassLoader(app.getClassLoader());
        // Creates the service and delivers the intent through onStartCommand, with flags 0 and
        // start id 1.
        Robolectric.buildService(UploadMediaService.class, intent).create().startCommand(0, 1);
    }

    private JsonArray myCalreras(AuthUserVO user) throws Exception {
        return new JsonParser().parse(call("GET", "/calrera", user, null)).getAsJsonArray();
    }

    /**
     * Reads the raw "preview_tripkets" value from the default shared preferences file, or "{}"
     * when nothing is stored.
     */
    private String storedPreviews() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("preview_tripkets", "{}");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void uploadCreatesTheCalreraAndPostsItsPhotosUnderTheirDaysAndVideo() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        UploadMediaService.startActionUploadMedia(app, newCalrera("Lisbon"));
        runUploadService();
        // Every poll asks the server again. Upload is done only when the calrera has four
        // artifacts, its preview is marked uploaded and no notification remains.
        waitFor(60, () -> myCalreras(ana).size() == 1
                && myCalreras(ana).get(0).getAsJsonObject().get("total_num_artifacts").getAsInt() == 4
                && storedPreviews().contains("\"isUploaded\":true")
                && shadowOf(notifications()).getAllNotifications().isEmpty());
        JsonObject lisbon = myCalreras(ana).get(0).getAsJsonObject();
        assertEquals("Lisbon", lisbon.get("name").getAsString());
        JsonArray artifacts = lisbon.getAsJsonArray("artifacts");
        String types = "";
        // Four artifacts are expected: three photos and the video.
        for (int i = 0; i < 4; i++) {
            JsonObject artifact = artifacts.get(i).getAsJsonObject();
            types += artifact.get("type").getAsString() + " ";
            if (artifact.get("type").getAsString().equals("VIDEO")) {
                assertEquals(artifact.get("id").getAsString(), lisbon.get("cover_artifact_id").getAsString());
            } else {
                assertEquals(38.6916, artifact.get("latitude").getAsDouble(), 1e-4);
            }
        }
        // in date order: the photos of their days, then the video of today
        assertEquals("PHOTO PHOTO PHOTO VIDEO ", types);
        // Each of the three dates must hold exactly one photo.
        JsonObject days = days(ana, lisbon.get("id").getAsString());
        for (int day = 1; day <= 3; day++) {
            assertEquals(1, days.getAsJsonArray("2016-06-0" + day).size());
        }
    }

    @Test
    public void aRefusedUploadIsDroppedWithTheErrorAndAFailedOneResumedByTheNextWallStart() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // A calrera named Lisbon already exists, so the upload's create request is refused.
        call("POST", "/calrera", ana, "{\"name\":\"Lisbon\"}");
        UploadMediaService.startActionUploadMedia(app, newCalrera("Lisbon"));
        runUploadService();
        // 409, the name exists: the upload is dropped and the error tells which one
        waitFor(60, () -> !storedPreviews().contains("Lisbon")
                && !shadowOf(notifications()).getAllNotifications().isEmpty()
                && shadowOf(notifications()).getAllNotifications().get(0).category.equals("err"));
        // The error notification's text must name the refused calrera.
        assertEquals(app.getString(R.string.upload_create_calrera_error, "Lisbon"), shadowOf(
                shadowOf(notifications()).getAllNotifications().get(0)).getContentText());

        // an uploaded calrera stays stored, and listed last it still lets the next upload end
        UploadMediaService.startActionUploadMedia(app, newCalrera("Faro"));
        runUploadService();
        waitFor(60, () -> storedPreviews().contains("\"isUploaded\":true") && shadowOf(notifications()).getAllNotifications().isEmpty());

        // the server can't be reached: the upload is kept, and the bandwidth sampling ends
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        };
        Timber.plant(tree);
        // Keeps the port so the server can be restarted on the same one below.
        int port = CalreraServer.getPort();
        CalreraServer.stop();
        UploadMediaService.startActionUploadMedia(app, newCalrera("Porto"));
        runUploadService();
        // The wait ends once the service has logged its recoverable-error line.
        waitFor(60, () -> log.stream().anyMatch(line -> line.startsWith("Recoverable error uploading Calrera")));
        // Uprooting stops the tree from collecting logs in later tests.
        Timber.uproot(tree);
        // The Porto preview is still stored, so it is kept for a retry.
        assertTrue(storedPreviews().contains("Porto"));
        // Bandwidth sampling must stop even though the upload failed.
        waitFor(() -> !DeviceBandwidthSampler.getInstance().isSampling());

        CalreraServer.start(port);
        // Logs in again against the restarted server, and the returned user is the one whose
        // calreras are listed below.
        ana = logIn("Ana", "ana@example.com");
        // Starting MainActivity makes the app restart the upload for the kept preview, which
        // runUploadService then runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        runUploadService();
        // A final copy of ana, because the lambda below cannot capture the reassigned variable.
        AuthUserVO user = ana;
        waitFor(60, () -> myCalreras(user).size() == 1
                && myCalreras(user).get(0).getAsJsonObject().get("total_num_artifacts").getAsInt() == 4);
        // The one calrera listed is Porto, so the kept upload completed.
        assertEquals("Porto", myCalreras(user).get(0).getAsJsonObject().get("name").getAsString());
    }
}
