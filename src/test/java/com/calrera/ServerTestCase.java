package com.calrera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.calrera.model.CalreraPreferencesManager;
import com.calrera.transport.AuthUserVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import calrera.server.CalreraServer;

import rx.Observable;

/** Runs the app under Robolectric against the replacement server, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    @Before
    public void startServer() throws Exception {
        // The host has no Play services app for the Facebook SDK's advertising-id service to bind.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        CalreraServer.start(0);
        System.setProperty("calrera.server", CalreraServer.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Runs what a tap left queued (ButterKnife re-enables all clicks from a posted task).
        shadowOf(Looper.getMainLooper()).idle();
        CalreraServer.stop();
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(30, condition);
    }

    /** Signs a user up on the server and returns its login; the app doesn't know it yet. */
    public static AuthUserVO signUp(String firstName, String email, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", "Tester");
        user.addProperty("email", email);
        user.addProperty("password", password);
        call("POST", "/user", null, user.toString());
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", password);
        return new Gson().fromJson(call("POST", "/login", null, login.toString()), AuthUserVO.class);
    }

    /** Signs a user up and stores its login in the app, as a login through the app does. */
    public static AuthUserVO logIn(String firstName, String email) throws Exception {
        AuthUserVO user = signUp(firstName, email, "secret123");
        CalreraPreferencesManager.saveAuthUser(user);
        return user;
    }

    /** Calls the server's REST API as the given user (null: no token) and returns the body. */
    public static String call(String method, String path, AuthUserVO as, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection)
                new URL(CalreraServer.getBaseUrl() + "/api/2.0" + path).openConnection();
        c.setRequestMethod(method);
        if (as != null) {
            c.setRequestProperty("Authorization", "Calrera " + as.getGeneratedToken());
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        assertTrue(method + " " + path + " answered " + c.getResponseCode(), c.getResponseCode() < 300);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A small JPEG in the app's files, as the gallery or the camera hands back. */
    public static android.net.Uri photoUri() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return android.net.Uri.fromFile(file);
    }

    /** Has the owner create a calrera on the server; returns its id. */
    public static String postCalrera(AuthUserVO owner, String name) throws Exception {
        String posted = call("POST", "/calrera", owner, "{\"name\":\"" + name + "\"}");
        return new JsonParser().parse(posted).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Has the owner upload a photo and post it into its calrera, taken at a Google place of the
     * server's places.json (null: no place, so no position); returns the new artifact's id.
     */
    public static String postPhoto(AuthUserVO owner, String calreraId, String placeId) throws Exception {
        JsonObject artifact = new JsonObject();
        artifact.addProperty("cloudinary_id", upload(owner, false));
        artifact.addProperty("calrera_id", calreraId);
        artifact.addProperty("google_location_id", placeId);
        return new Gson().fromJson(call("POST", "/artifact", owner, artifact.toString()), JsonObject.class).get("id").getAsString();
    }

    /**
     * Uploads a small PNG (or, with video, a clip) as the owner and adds it to the calrera with a
     * description "Photo of <date>"; lat/lng may be null. Returns the artifact's id.
     */
    public static String addArtifact(AuthUserVO owner, String calreraId, String date, Double lat, Double lng, boolean video) throws Exception {
        JsonObject artifact = new JsonObject();
        artifact.addProperty("calrera_id", calreraId);
        artifact.addProperty("type", video ? "VIDEO" : "PHOTO");
        artifact.addProperty(video ? "s3_input" : "cloudinary_id", upload(owner, video));
        artifact.addProperty("date", date);
        artifact.addProperty("description", "Photo of " + date);
        artifact.addProperty("latitude", lat);
        artifact.addProperty("longitude", lng);
        return new Gson().fromJson(call("POST", "/artifact", owner, artifact.toString()), JsonObject.class).get("id").getAsString();
    }

    /** Uploads a small PNG (or, as a video, a clip) as the owner; returns its public id or file path. */
    public static String upload(AuthUserVO owner, boolean video) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        com.squareup.okhttp.RequestBody file = new com.squareup.okhttp.MultipartBuilder().type(com.squareup.okhttp.MultipartBuilder.FORM)
                .addFormDataPart("file", "f", com.squareup.okhttp.RequestBody.create(null, png.toByteArray()))
                .addFormDataPart("filepath", "clips/" + System.nanoTime() + ".mp4").build();
        String upload = new com.squareup.okhttp.OkHttpClient().newCall(new com.squareup.okhttp.Request.Builder()
                .url(CalreraServer.getBaseUrl() + "/api/2.0" + (video ? "/s3/video" : "/upload/photo")).post(file)
                .header("Authorization", "Calrera " + owner.getGeneratedToken()).build()).execute().body().string();
        return new Gson().fromJson(upload, JsonObject.class).get(video ? "filepath" : "public_id").getAsString();
    }

    /** Writes a real w x h JPEG (or, for a .mp4 name, a few bytes of video) into dir. */
    public static File mediaFile(File dir, String name, int w, int h) throws IOException {
        File file = new File(dir, name);
        if (name.endsWith(".mp4")) {
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } else {
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        }
        return file;
    }

    /** A camera JPEG whose EXIF says, as a phone writes it, when ("yyyy:MM:dd HH:mm:ss") and where it was taken. */
    public static File cameraPhoto(File dir, String name, String taken, double lat, double lng) throws IOException {
        File file = mediaFile(dir, name, 32, 24);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken);
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, degreesMinutesSeconds(lat));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat < 0 ? "S" : "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, degreesMinutesSeconds(lng));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lng < 0 ? "W" : "E");
        exif.saveAttributes();
        return file;
    }

    /** An EXIF GPS coordinate: three rationals, "degrees/1,minutes/1,seconds/10000". */
    private static String degreesMinutesSeconds(double coordinate) {
        double degrees = Math.abs(coordinate);
        double minutes = (degrees - Math.floor(degrees)) * 60;
        long seconds = Math.round((minutes - Math.floor(minutes)) * 60 * 10000);
        return (long) degrees + "/1," + (long) minutes + "/1," + seconds + "/10000";
    }

    /** The server's day view of a calrera: its artifacts under their days, "yyyy-MM-dd". */
    public static JsonObject days(AuthUserVO as, String calreraId) throws Exception {
        return new JsonParser().parse(call("GET", "/calrera/dayview/" + calreraId, as, null))
                .getAsJsonObject().getAsJsonObject("artifacts");
    }

    /** Puts file in the device's MediaStore under uri (e.g. the camera's images), taken at takenMillis. */
    public static Uri putMedia(Uri uri, long id, File file, long takenMillis, double lat, double lng) {
        if (!(ShadowContentResolver.getProvider(uri) instanceof MediaStoreProvider)) {
            ProviderInfo info = new ProviderInfo();
            info.authority = uri.getAuthority();
            MediaStoreProvider store = new MediaStoreProvider();
            store.attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal(uri.getAuthority(), store);
        }
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("bucket_display_name", "Camera");
        row.put("datetaken", takenMillis);
        row.put("date_added", takenMillis / 1000);
        row.put("latitude", lat);
        row.put("longitude", lng);
        row.put("media_type", file.getName().endsWith(".mp4") ? 3 : 1);
        row.put("duration", 5000);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, row);
    }

    /** The MediaStore: a uri (or a row's own uri) answers with the rows put under it, in order. */
    public static class MediaStoreProvider extends ContentProvider {
        private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

        @Override public Uri insert(Uri uri, ContentValues row) {
            Uri rowUri = ContentUris.withAppendedId(uri, row.getAsLong("_id"));
            rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
            rows.computeIfAbsent(rowUri, u -> new ArrayList<>()).add(row);
            return rowUri;
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /** Scanning a file (the framework does it for a file:// camera output) keeps its file uri. */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Subscribes and waits, idling the main looper, until the observable has ended. */
    public static void await(Observable<?> observable) throws Exception {
        boolean[] done = {false};
        observable.toList().subscribe(items -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** A test step that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step and returns what reached this (the main) thread's uncaught-exception handler
     * meanwhile: under Robolectric, an Rx error with no handler ends there and fails no test.
     */
    public static List<Throwable> crashesDuring(Step step) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            step.run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** waitFor with a limit of some seconds, for work that loads many classes first (an upload). */
    public static void waitFor(int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Idles first: what a tap posted (ButterKnife re-enables clicks from a task) runs either way.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
