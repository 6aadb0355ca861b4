/*
 * Replacement server standing in for the app's backend (beta.api-host.example/api/2.0): users and
 * tokens, calreras and artifacts, feeds, comments, likes, follows, the bucket list, notifications
 * and uploads, kept in memory. JSON names are those of the app's VOs (com.calrera.transport and
 * model.entitie); the calls are those of com.calrera.model.rest.
 */
package calrera.server;

import calrera.server.Model.Artifact;
import calrera.server.Model.Calrera;
import calrera.server.Model.Comment;
import calrera.server.Model.Notification;
import calrera.server.Model.User;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

final class Backend {

    private static final int PAGE_SIZE = 16;
    private static final int NOTIFICATION_PAGE_SIZE = 20;
    /** How far from the searched point a calrera's artifacts may be to show in the place feed. */
    private static final double GEO_FEED_KM = 100;
    /** How far from a city an artifact's position may be to count as taken there. */
    private static final double CITY_KM = 50;
    private static final String UNKNOWN_BACKGROUND = "#9e9e9e";

    private final Gson gson = new Gson();
    private final String base;
    private final Places places;
    private final Media media;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> facebookTokens = new HashMap<>();
    private final Map<String, Calrera> calreras = new LinkedHashMap<>();
    private final Map<String, Artifact> artifacts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private long lastTime;

    Backend(String base, Places places, Media media) {
        this.base = base;
        this.places = places;
        this.media = media;
    }

    /** path is what follows /api/2.0. */
    Http.Response handle(Http.Request r, String path) {
        String[] s = path.substring(1).split("/");
        boolean get = "GET".equals(r.method), post = "POST".equals(r.method);
        boolean put = "PUT".equals(r.method), delete = "DELETE".equals(r.method);

        if (post && is(s, "login")) return login(r);
        if (post && is(s, "login", "facebook")) return loginFacebook(r);
        if (post && is(s, "user")) return signUp(r);

        User me = tokenUser(r);
        if (me == null) {
            throw new Http.Error(401, "missing or unknown token");
        }
        if (get && is(s, "user", "me")) return Http.json(userJson(me, me));
        if (put && is(s, "user", "device")) return registerDevice(me, r);
        if (post && is(s, "user", "picture")) return uploadAvatar(me, r);
        if (get && is(s, "user", "*")) return Http.json(userJson(user(s[1]), me));
        if (put && is(s, "user", "*")) return updateUser(me, s[1], r);
        if ((put || delete) && is(s, "user", "*", "follow")) return follow(me, user(s[1]), put);

        if (get && is(s, "feed")) return etagged(r, calrerasJson(page(feed(null, me), r), me));
        if (get && is(s, "feed", "user", "*")) return etagged(r, calrerasJson(before(feed(user(s[2]), me), r, "last_modification"), me));
        if (get && is(s, "feed", "geo")) return Http.json(calrerasJson(before(nearby(me, r), r, "last_modification"), me));

        if (get && is(s, "calrera")) return r.param("owner_id") != null || r.param("name") != null ? findCalrera(me, r) : Http.json(calrerasJson(feed(me, me), me));
        if (post && is(s, "calrera")) return createCalrera(me, r);
        if (get && is(s, "calrera", "dayview", "*")) return Http.json(dayView(calrera(s[2], me), me));
        if (get && is(s, "calrera", "*")) return Http.json(calreraJson(calrera(s[1], me), me, true));
        if (get && is(s, "calrera", "*", "comments")) return Http.json(commentsJson(calrera(s[1], me).id, null, me));
        if (post && is(s, "calrera", "*", "comment")) return postComment(me, calrera(s[1], me), null, r);
        if (put && is(s, "calrera", "*", "user", "*", "like")) return like(me, s[3], calrera(s[1], me));
        if (delete && is(s, "calrera", "*", "like")) return unlike(me, calrera(s[1], me).likes);

        if (post && is(s, "artifact")) return createArtifact(me, r);
        if (get && is(s, "artifact", "*")) return Http.json(artifactJson(artifact(s[1], me), me));
        if (get && is(s, "artifact", "*", "comment")) return Http.json(commentsJson(null, artifact(s[1], me).id, me));
        if (post && is(s, "artifact", "*", "comment")) {
            Artifact a = artifact(s[1], me);
            return postComment(me, calreras.get(a.calreraId), a, r);
        }
        if (put && is(s, "artifact", "*", "user", "*", "like")) return like(me, s[3], artifact(s[1], me));
        if (delete && is(s, "artifact", "*", "like")) return unlike(me, artifact(s[1], me).likes);

        if (delete && is(s, "comment", "*")) return deleteComment(me, comment(s[1]));
        if (put && is(s, "comment", "*", "user", "*", "like")) return like(me, s[3], comment(s[1]));
        if (delete && is(s, "comment", "*", "like")) return unlike(me, comment(s[1]).likes);

        if (get && is(s, "notification")) return notifications(me, r.param("to_date"));
        if (put && is(s, "notification", "read")) return readNotifications(me);

        if (get && is(s, "bucket", "items")) return bucketItems(me, r);
        if (get && is(s, "bucket", "geoloc")) return bucketGeoloc(me, r.param("destination"));
        if (get && is(s, "bucket", "destinations")) return destinations(me);
        if ((put || delete) && is(s, "bucket", "calrera", "*")) return bucketCalrera(me, calrera(s[2], me), put);
        if ((put || delete) && is(s, "bucket", "artifact", "*")) return bucketArtifact(me, artifact(s[2], me), put);

        if (post && is(s, "upload", "photo")) return uploadPhoto(r);
        if (post && is(s, "s3", "video")) return uploadVideo(r);
        throw new Http.Error(404, "no such call");
    }

    // ---- users and sessions

    private Http.Response login(Http.Request r) {
        JsonObject b = body(r);
        String email = str(b, "email");
        User u = email == null ? null : byEmail(email);
        if (u == null || u.password == null || !u.password.equals(str(b, "password"))) {
            throw new Http.Error(401, "wrong e-mail or password");
        }
        return Http.json(session(u));
    }

    /** The server can't ask Facebook: a token it hasn't seen makes a new user. */
    private Http.Response loginFacebook(Http.Request r) {
        String token = str(body(r), "access_token");
        if (token == null || token.isEmpty()) {
            throw new Http.Error(400, "access_token missing");
        }
        User u = users.get(facebookTokens.get(token));
        if (u == null) {
            u = newUser();
            u.firstName = "Facebook";
            u.lastName = "User";
            u.authSource = "Facebook";
            // Facebook would tell the real server the user's e-mail; the app names its account by it.
            u.email = "facebook-" + u.id + "@example.com";
            facebookTokens.put(token, u.id);
        }
        return Http.json(session(u));
    }

    private JsonObject session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("token_creation_datetime", now());
        o.addProperty("authtoken", token);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("full_name", u.name());
        o.addProperty("superuser", false);
        o.addProperty("first_login", !u.loggedInBefore);
        o.addProperty("auth_source", u.authSource);
        u.loggedInBefore = true;
        return o;
    }

    private Http.Response signUp(Http.Request r) {
        JsonObject b = body(r);
        String email = str(b, "email");
        String password = str(b, "password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new Http.Error(400, "email and password are required");
        }
        if (byEmail(email) != null) {
            throw new Http.Error(409, "e-mail already registered");
        }
        User u = newUser();
        u.email = email.trim();
        u.password = password;
        u.authSource = "Calrera";
        applyProfile(u, b);
        return Http.json(userJson(u, u));
    }

    private Http.Response updateUser(User me, String id, Http.Request r) {
        if (!me.id.equals(user(id).id)) {
            throw new Http.Error(403, "only your own profile");
        }
        JsonObject b = body(r);
        String email = str(b, "email");
        if (email != null) {
            User other = byEmail(email);
            if (other != null && other != me) {
                throw new Http.Error(409, "e-mail already registered");
            }
            me.email = email.trim();
        }
        String password = str(b, "password");
        if (password != null && !password.isEmpty()) {
            me.password = password;
        }
        applyProfile(me, b);
        return Http.json(new JsonPrimitive("ok"));
    }

    private void applyProfile(User u, JsonObject b) {
        if (b.has("first_name")) u.firstName = str(b, "first_name");
        if (b.has("last_name")) u.lastName = str(b, "last_name");
        if (b.has("gender")) u.gender = str(b, "gender");
        if (b.has("avatar")) u.avatar = str(b, "avatar");
        if (bool(b, "email_notification") != null) u.emailNotification = bool(b, "email_notification");
        if (b.has("location") && b.get("location").isJsonObject()) {
            JsonObject location = b.getAsJsonObject("location");
            u.placeId = str(location, "place_id");
            JsonObject place = u.placeId == null ? null : places.byId(u.placeId);
            u.latitude = place != null ? Places.lat(place) : num(location, "latitude");
            u.longitude = place != null ? Places.lng(place) : num(location, "longitude");
        }
    }

    private Http.Response uploadAvatar(User me, Http.Request r) {
        Multipart.Part file = Multipart.parse(r).get("file");
        if (file == null) {
            throw new Http.Error(400, "part \"file\" missing");
        }
        me.avatar = imageUrl(media.storePhoto(file.bytes));
        JsonObject o = new JsonObject();
        o.addProperty("url", me.avatar);
        return Http.json(o);
    }

    private Http.Response registerDevice(User me, Http.Request r) {
        JsonObject b = body(r);
        me.pushToken = str(b, "token");
        me.pushPlatform = str(b, "platform");
        return Http.json(new JsonPrimitive("ok"));
    }

    private Http.Response follow(User me, User other, boolean follow) {
        if (other == me) {
            throw new Http.Error(400, "can't follow yourself");
        }
        if (follow) {
            me.following.add(other.id);
            if (other.followers.add(me.id)) {
                notify(other, me, "follow", "user", me.id, me.name() + " started following you");
            }
        } else {
            me.following.remove(other.id);
            other.followers.remove(me.id);
        }
        return new Http.Response(200, null, new byte[0]);
    }

    // ---- calreras and artifacts

    /** Calreras newest modification first: all the viewer may see, or one owner's. */
    private List<Calrera> feed(User owner, User viewer) {
        List<Calrera> list = new ArrayList<>();
        for (Calrera c : calreras.values()) {
            if ((owner == null || c.ownerId.equals(owner.id)) && visible(c, viewer)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Calrera c) -> c.modified).reversed());
        return list;
    }

    /** The feed's calreras with an artifact within GEO_FEED_KM of lat, lng. */
    private List<Calrera> nearby(User me, Http.Request r) {
        Double lat = num(r, "lat"), lng = num(r, "lng");
        if (lat == null || lng == null) {
            throw new Http.Error(400, "lat and lng are required");
        }
        List<Calrera> list = new ArrayList<>();
        for (Calrera c : feed(null, me)) {
            for (Artifact a : c.artifacts) {
                if (a.latitude != null && Places.km(lat, lng, a.latitude, a.longitude) <= GEO_FEED_KM) {
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    private Http.Response findCalrera(User me, Http.Request r) {
        String name = r.param("name") == null ? "" : r.param("name").trim();
        for (Calrera c : feed(user(r.param("owner_id")), me)) {
            if (c.name.equalsIgnoreCase(name)) {
                return Http.json(calreraJson(c, me, true));
            }
        }
        throw new Http.Error(404, "no such calrera");
    }

    private Http.Response createCalrera(User me, Http.Request r) {
        JsonObject b = body(r);
        String name = str(b, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new Http.Error(400, "name is required");
        }
        for (Calrera c : calreras.values()) {
            if (c.ownerId.equals(me.id) && c.name.equalsIgnoreCase(name.trim())) {
                throw new Http.Error(409, "you already have a calrera with this name");
            }
        }
        Calrera c = new Calrera();
        c.id = nextId("c");
        c.ownerId = me.id;
        c.name = name.trim();
        c.description = str(b, "description");
        c.readableKey = c.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + c.id;
        c.published = bool(b, "published") == null || bool(b, "published");
        c.created = now();
        c.modified = c.created;
        calreras.put(c.id, c);
        return Http.json(calreraJson(c, me, true));
    }

    private Http.Response createArtifact(User me, Http.Request r) {
        JsonObject b = body(r);
        String calreraId = str(b, "calrera_id");
        if (calreraId == null) {
            throw new Http.Error(400, "calrera_id is required");
        }
        Calrera c = calrera(calreraId, me);
        if (!c.ownerId.equals(me.id)) {
            throw new Http.Error(403, "only into your own calrera");
        }
        Artifact a = new Artifact();
        a.id = nextId("a");
        a.calreraId = c.id;
        a.date = str(b, "date") != null ? str(b, "date") : now();
        a.description = str(b, "description");
        a.latitude = num(b, "latitude");
        a.longitude = num(b, "longitude");
        a.googleLocationId = str(b, "google_location_id");
        if ("VIDEO".equals(str(b, "type"))) {
            a.type = "VIDEO";
            a.s3Input = str(b, "s3_input");
            a.cloudinaryId = media.publishVideo(a.s3Input);
            if (a.cloudinaryId == null) {
                throw new Http.Error(400, "no video uploaded at s3_input");
            }
            String extension = a.s3Input.lastIndexOf('.') > a.s3Input.lastIndexOf('/') ? a.s3Input.substring(a.s3Input.lastIndexOf('.')) : "";
            a.mediaUrl = base + "/calrera/video/upload/" + a.cloudinaryId + extension;
            a.transcoderJobId = "job-" + a.id;
            a.background = "#000000";
        } else {
            a.type = "PHOTO";
            a.cloudinaryId = str(b, "cloudinary_id");
            Media.Item photo = media.photo(a.cloudinaryId);
            if (photo == null) {
                throw new Http.Error(400, "no photo uploaded with this cloudinary_id");
            }
            a.mediaUrl = imageUrl(a.cloudinaryId);
            // a post without a date or a position takes the photo's own, from its EXIF
            if (str(b, "date") == null && photo.taken != null) {
                a.date = format(photo.taken);
            }
            if (a.latitude == null && photo.latitude != null) {
                a.latitude = photo.latitude;
                a.longitude = photo.longitude;
            }
            a.width = photo.width;
            a.height = photo.height;
            a.background = photo.background != null ? photo.background : UNKNOWN_BACKGROUND;
        }
        a.state = "COMPLETED";
        locate(a);
        if (c.coverArtifactId == null || Boolean.TRUE.equals(bool(b, "cover"))) {
            c.coverArtifactId = a.id;
        }
        c.artifacts.add(a);
        artifacts.put(a.id, a);
        c.modified = now();
        return Http.json(artifactJson(a, me));
    }

    /** Names the artifact's place: the Google place picked for it, else the city it was taken in. */
    private void locate(Artifact a) {
        JsonObject place = a.googleLocationId == null ? null : places.byId(a.googleLocationId);
        if (place != null) {
            if (a.latitude == null) {
                a.latitude = Places.lat(place);
                a.longitude = Places.lng(place);
            }
            a.locationName = Places.name(place);
            a.locality = Places.component(place, "locality");
        } else if (a.latitude != null && a.longitude != null) {
            JsonObject city = places.nearest(a.latitude, a.longitude, "locality", CITY_KM);
            if (city != null) {
                a.locationName = Places.name(city);
                a.locality = a.locationName;
            }
        }
    }

    /** Artifacts grouped by the day of their date, "yyyy-MM-dd", days and artifacts in date order. */
    private JsonObject dayView(Calrera c, User me) {
        Map<String, JsonArray> days = new TreeMap<>();
        for (Artifact a : byDate(c.artifacts)) {
            String day = a.date.length() >= 10 ? a.date.substring(0, 10) : a.date;
            days.computeIfAbsent(day, k -> new JsonArray()).add(artifactJson(a, me));
        }
        JsonObject byDay = new JsonObject();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            byDay.add(day.getKey(), day.getValue());
        }
        JsonObject o = new JsonObject();
        o.add("artifacts", byDay);
        return o;
    }

    // ---- comments, likes, notifications

    /** Newest first: the app shows the list bottom-up and takes new comments at its front. */
    private JsonArray commentsJson(String calreraId, String artifactId, User me) {
        JsonArray list = new JsonArray();
        List<Comment> newestFirst = new ArrayList<>(comments.values());
        Collections.reverse(newestFirst);
        for (Comment m : newestFirst) {
            if (artifactId != null ? artifactId.equals(m.artifactId) : calreraId.equals(m.calreraId) && m.artifactId == null) {
                list.add(commentJson(m, me));
            }
        }
        return list;
    }

    private Http.Response postComment(User me, Calrera c, Artifact a, Http.Request r) {
        String text = str(body(r), "comment");
        if (text == null || text.trim().isEmpty()) {
            throw new Http.Error(400, "comment is empty");
        }
        Comment m = new Comment();
        m.id = nextId("m");
        m.text = text;
        m.calreraId = c.id;
        m.artifactId = a == null ? null : a.id;
        m.date = now();
        m.authorId = me.id;
        comments.put(m.id, m);
        notify(users.get(c.ownerId), me, "comment", a == null ? "calrera" : "artifact", a == null ? c.id : a.id,
                me.name() + " commented on your " + what(c, a) + ": " + text);
        return Http.json(commentJson(m, me));
    }

    private Http.Response deleteComment(User me, Comment m) {
        if (!m.authorId.equals(me.id) && !calreras.get(m.calreraId).ownerId.equals(me.id)) {
            throw new Http.Error(403, "only the author or the calrera's owner deletes a comment");
        }
        JsonObject o = commentJson(m, me);
        comments.remove(m.id);
        return Http.json(o);
    }

    private Http.Response like(User me, String userId, Object liked) {
        if (!me.id.equals(userId)) {
            throw new Http.Error(403, "you like as yourself only");
        }
        Set<String> likes;
        if (liked instanceof Calrera) {
            Calrera c = (Calrera) liked;
            likes = c.likes;
            if (likes.add(me.id)) {
                notify(users.get(c.ownerId), me, "like", "calrera", c.id, me.name() + " liked your " + what(c, null));
            }
        } else if (liked instanceof Artifact) {
            Artifact a = (Artifact) liked;
            Calrera c = calreras.get(a.calreraId);
            likes = a.likes;
            if (likes.add(me.id)) {
                notify(users.get(c.ownerId), me, "like", "artifact", a.id, me.name() + " liked your " + what(c, a));
            }
        } else {
            Comment m = (Comment) liked;
            likes = m.likes;
            if (likes.add(me.id)) {
                notify(users.get(m.authorId), me, "comment-like", m.artifactId == null ? "calrera" : "artifact",
                        m.artifactId == null ? m.calreraId : m.artifactId, me.name() + " liked your comment: " + m.text);
            }
        }
        return likeJson(likes, me);
    }

    private Http.Response unlike(User me, Set<String> likes) {
        likes.remove(me.id);
        return likeJson(likes, me);
    }

    private static Http.Response likeJson(Set<String> likes, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("num_likes", likes.size());
        o.addProperty("liked", likes.contains(me.id));
        return Http.json(o);
    }

    private void notify(User to, User from, String type, String target, String targetId, String message) {
        if (to == null || to == from) {
            return;
        }
        Notification n = new Notification();
        n.type = type;
        n.target = target;
        n.targetId = targetId;
        n.message = message;
        n.senderPhoto = from.avatar;
        n.time = now();
        to.notifications.add(n);
    }

    /** Made before toDate, newest first. */
    private Http.Response notifications(User me, String toDate) {
        JsonArray list = new JsonArray();
        for (int i = me.notifications.size() - 1; i >= 0 && list.size() < NOTIFICATION_PAGE_SIZE; i--) {
            Notification n = me.notifications.get(i);
            if (toDate == null || n.time.compareTo(toDate) < 0) {
                JsonObject o = new JsonObject();
                o.addProperty("type", n.type);
                o.addProperty("target", n.target);
                o.addProperty("target_id", n.targetId);
                o.addProperty("message", n.message);
                o.addProperty("sender_photo", n.senderPhoto);
                o.addProperty("generation_time", n.time);
                o.addProperty("read", n.read);
                list.add(o);
            }
        }
        return Http.json(list);
    }

    private Http.Response readNotifications(User me) {
        for (Notification n : me.notifications) {
            n.read = true;
        }
        return new Http.Response(200, null, new byte[0]);
    }

    // ---- bucket list

    private Http.Response bucketCalrera(User me, Calrera c, boolean add) {
        if (add) {
            me.bucketCalreras.add(c.id);
            for (Artifact a : c.artifacts) {
                if (!me.bucketArtifacts.containsKey(a.id)) {
                    me.bucketArtifacts.put(a.id, now());
                }
            }
        } else {
            me.bucketCalreras.remove(c.id);
            for (Artifact a : c.artifacts) {
                me.bucketArtifacts.remove(a.id);
            }
        }
        return Http.json(bucketItemJson(c, byDate(c.artifacts), me));
    }

    private Http.Response bucketArtifact(User me, Artifact a, boolean add) {
        if (add) {
            if (!me.bucketArtifacts.containsKey(a.id)) {
                me.bucketArtifacts.put(a.id, now());
            }
        } else {
            me.bucketArtifacts.remove(a.id);
            me.bucketCalreras.remove(a.calreraId);
        }
        return Http.json(bucketItemJson(calreras.get(a.calreraId), Collections.singletonList(a), me));
    }

    /** The user's bucket list artifacts, last added first, of one destination if given. */
    private List<Artifact> bucket(User me, String destination) {
        List<Artifact> list = new ArrayList<>();
        for (String id : me.bucketArtifacts.keySet()) {
            Artifact a = artifacts.get(id);
            if (destination == null || destination.equalsIgnoreCase(a.locality)) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private Http.Response bucketItems(User me, Http.Request r) {
        String destination = r.param("destination");
        List<Artifact> list = destination != null ? bucket(me, destination) : page(bucket(me, null), r);
        JsonArray items = new JsonArray();
        for (Artifact a : list) {
            items.add(bucketItemJson(calreras.get(a.calreraId), Collections.singletonList(a), me));
        }
        return etagged(r, items);
    }

    private Http.Response bucketGeoloc(User me, String destination) {
        JsonArray list = new JsonArray();
        for (Artifact a : bucket(me, destination)) {
            JsonObject o = new JsonObject();
            o.addProperty("lat", a.latitude);
            o.addProperty("lon", a.longitude);
            o.add("artifact", artifactJson(a, me));
            list.add(o);
        }
        return Http.json(list);
    }

    /** Cities of the bucket list with the number of artifacts in each, most first. */
    private Http.Response destinations(User me) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Artifact a : bucket(me, null)) {
            if (a.locality != null) {
                counts.merge(a.locality, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("items", e.getValue());
            o.addProperty("locality", e.getKey());
            list.add(o);
        }
        return Http.json(list);
    }

    // ---- uploads

    private Http.Response uploadPhoto(Http.Request r) {
        Multipart.Part file = Multipart.parse(r).get("file");
        if (file == null) {
            throw new Http.Error(400, "part \"file\" missing");
        }
        JsonObject o = new JsonObject();
        o.addProperty("public_id", media.storePhoto(file.bytes));
        return Http.json(o);
    }

    private Http.Response uploadVideo(Http.Request r) {
        Map<String, Multipart.Part> parts = Multipart.parse(r);
        Multipart.Part file = parts.get("file");
        Multipart.Part filepath = parts.get("filepath");
        if (file == null || filepath == null) {
            throw new Http.Error(400, "parts \"file\" and \"filepath\" are required");
        }
        String path = filepath.text();
        media.storeVideo(path, file.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("filepath", path);
        return Http.json(o);
    }

    // ---- JSON of the app's VOs

    private JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name());
        o.addProperty("email", u.email);
        if (u == viewer) {
            // the push token the app registered (PUT /user/device); the app doesn't read it
            o.addProperty("push_token", u.pushToken);
        }
        o.addProperty("avatar", u.avatar);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("gender", u.gender);
        o.addProperty("email_notification", u.emailNotification);
        o.addProperty("followed", u.followers.contains(viewer.id));
        o.addProperty("num_followers", u.followers.size());
        o.addProperty("num_followed_users", u.following.size());
        if (u.placeId != null || u.latitude != null) {
            JsonObject location = new JsonObject();
            location.addProperty("place_id", u.placeId);
            location.addProperty("latitude", u.latitude);
            location.addProperty("longitude", u.longitude);
            o.add("location", location);
        }
        return o;
    }

    private JsonArray calrerasJson(List<Calrera> list, User me) {
        JsonArray array = new JsonArray();
        for (Calrera c : list) {
            array.add(calreraJson(c, me, true));
        }
        return array;
    }

    private JsonObject calreraJson(Calrera c, User me, boolean withArtifacts) {
        User owner = users.get(c.ownerId);
        List<Artifact> list = byDate(c.artifacts);
        Artifact cover = c.coverArtifactId == null ? null : artifacts.get(c.coverArtifactId);
        Set<String> locations = new LinkedHashSet<>();
        JsonArray coordinates = new JsonArray();
        JsonArray artifactArray = new JsonArray();
        for (Artifact a : list) {
            String location = a.locality != null ? a.locality : a.locationName;
            if (location != null) {
                locations.add(location);
            }
            if (a.latitude != null && a.longitude != null) {
                JsonObject point = new JsonObject();
                point.addProperty("latitude", a.latitude);
                point.addProperty("longitude", a.longitude);
                coordinates.add(point);
            }
            artifactArray.add(artifactJson(a, me));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("readable_key", c.readableKey);
        o.addProperty("name", c.name);
        o.addProperty("description", c.description);
        o.addProperty("start_date", list.isEmpty() ? c.created : list.get(0).date);
        o.addProperty("creation_datetime", c.created);
        o.addProperty("last_modification_datetime", c.modified);
        o.addProperty("cover_artifact_id", c.coverArtifactId);
        o.addProperty("cover_image_cloudinary_id", cover == null ? null : cover.cloudinaryId);
        o.addProperty("owner_id", c.ownerId);
        o.addProperty("owner_name", owner.name());
        o.addProperty("owner_avatar", owner.avatar);
        o.addProperty("is_following_owner", owner.followers.contains(me.id));
        o.addProperty("num_comments", countComments(c.id, null));
        o.addProperty("num_likes", c.likes.size());
        o.addProperty("liked", c.likes.contains(me.id));
        o.addProperty("published", c.published);
        o.addProperty("total_num_shares", 0);
        o.addProperty("sharing_cover_image", cover == null ? null : imageUrl(cover.cloudinaryId));
        o.addProperty("location", locations.isEmpty() ? null : locations.iterator().next());
        JsonArray locationArray = new JsonArray();
        for (String location : locations) {
            locationArray.add(location);
        }
        o.add("locations", locationArray);
        o.addProperty("total_num_artifacts", list.size());
        if (withArtifacts) {
            o.add("artifacts", artifactArray);
        }
        o.add("artifacts_coordinates", coordinates);
        o.addProperty("bucket_list", me.bucketCalreras.contains(c.id));
        return o;
    }

    private JsonObject artifactJson(Artifact a, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("calrera_id", a.calreraId);
        o.addProperty("date", a.date);
        o.addProperty("artifact_id", a.id);
        o.addProperty("cloudinary_id", a.cloudinaryId);
        o.addProperty("type", a.type);
        o.addProperty("description", a.description);
        o.addProperty("s3_input", a.s3Input);
        o.addProperty("transcoder_job_id", a.transcoderJobId);
        o.addProperty("state", a.state);
        o.addProperty("latitude", a.latitude);
        o.addProperty("longitude", a.longitude);
        o.addProperty("location_name", a.locationName);
        o.addProperty("google_location_id", a.googleLocationId);
        o.addProperty("media_url", a.mediaUrl);
        o.addProperty("height", a.height);
        o.addProperty("width", a.width);
        o.addProperty("num_comments", countComments(a.calreraId, a.id));
        o.addProperty("num_likes", a.likes.size());
        o.addProperty("liked", a.likes.contains(me.id));
        o.addProperty("background", a.background);
        o.addProperty("cover", a.id.equals(calreras.get(a.calreraId).coverArtifactId));
        o.addProperty("bucket_list", me.bucketArtifacts.containsKey(a.id));
        return o;
    }

    private JsonObject commentJson(Comment m, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("comment", m.text);
        o.addProperty("calrera_id", m.calreraId);
        o.addProperty("artifact_id", m.artifactId);
        o.addProperty("date", m.date);
        o.add("author", userJson(users.get(m.authorId), me));
        o.addProperty("num_likes", m.likes.size());
        o.addProperty("liked", m.likes.contains(me.id));
        return o;
    }

    private JsonObject bucketItemJson(Calrera c, List<Artifact> list, User me) {
        JsonArray artifactArray = new JsonArray();
        for (Artifact a : list) {
            artifactArray.add(artifactJson(a, me));
        }
        JsonObject o = new JsonObject();
        o.add("artifacts", artifactArray);
        o.add("calrera", calreraJson(c, me, false));
        o.add("owner", userJson(users.get(c.ownerId), me));
        return o;
    }

    // ---- lookups and helpers

    private User tokenUser(Http.Request r) {
        String authorization = r.header("Authorization");
        if (authorization == null || !authorization.startsWith("Calrera ")) {
            return null;
        }
        return users.get(tokens.get(authorization.substring("Calrera ".length()).trim()));
    }

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Http.Error(404, "no such user");
        }
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = nextId("u");
        users.put(u.id, u);
        return u;
    }

    private boolean visible(Calrera c, User viewer) {
        return c.published || c.ownerId.equals(viewer.id);
    }

    private Calrera calrera(String id, User viewer) {
        Calrera c = calreras.get(id);
        if (c == null || !visible(c, viewer)) {
            throw new Http.Error(404, "no such calrera");
        }
        return c;
    }

    private Artifact artifact(String id, User viewer) {
        Artifact a = artifacts.get(id);
        if (a == null || !visible(calreras.get(a.calreraId), viewer)) {
            throw new Http.Error(404, "no such artifact");
        }
        return a;
    }

    private Comment comment(String id) {
        Comment m = comments.get(id);
        if (m == null) {
            throw new Http.Error(404, "no such comment");
        }
        return m;
    }

    private int countComments(String calreraId, String artifactId) {
        int n = 0;
        for (Comment m : comments.values()) {
            if (artifactId != null ? artifactId.equals(m.artifactId) : calreraId.equals(m.calreraId) && m.artifactId == null) {
                n++;
            }
        }
        return n;
    }

    private static String what(Calrera c, Artifact a) {
        return a == null ? "calrera \"" + c.name + "\"" : ("VIDEO".equals(a.type) ? "video" : "photo") + " in \"" + c.name + "\"";
    }

    private static List<Artifact> byDate(List<Artifact> list) {
        List<Artifact> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((Artifact a) -> a.date));
        return sorted;
    }

    private String imageUrl(String publicId) {
        return base + "/calrera/image/upload/" + publicId;
    }

    /** One page of list by the query's page (0-based) and page_size. */
    private static <T> List<T> page(List<T> list, Http.Request r) {
        int size = intParam(r, "page_size", PAGE_SIZE);
        int from = Math.min(list.size(), intParam(r, "page", 0) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** Calreras (newest first) modified strictly before the cursor parameter, page_size of them. */
    private static List<Calrera> before(List<Calrera> list, Http.Request r, String cursorParam) {
        String cursor = r.param(cursorParam);
        List<Calrera> result = new ArrayList<>();
        int size = intParam(r, "page_size", PAGE_SIZE);
        for (Calrera c : list) {
            if (result.size() < size && (cursor == null || c.modified.compareTo(cursor) < 0)) {
                result.add(c);
            }
        }
        return result;
    }

    /** The JSON with an ETag of its bytes; 304 when the request's If-None-Match names it. */
    private Http.Response etagged(Http.Request r, JsonElement element) {
        byte[] body = gson.toJson(element).getBytes(StandardCharsets.UTF_8);
        String etag = "\"" + sha1(body).substring(0, 24) + "\"";
        String ifNoneMatch = r.header("If-None-Match");
        if (ifNoneMatch != null && ifNoneMatch.trim().replace("\"", "").equals(etag.replace("\"", ""))) {
            return new Http.Response(304, null, new byte[0]).header("ETag", etag);
        }
        return new Http.Response(200, Http.JSON, body).header("ETag", etag);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String nextId(String prefix) {
        lastIds.merge(prefix, 1, Integer::sum);
        return prefix + lastIds.get(prefix);
    }

    /** Server time as the app parses it, UTC; each call later than the one before. */
    private String now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return format(new Date(lastTime));
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static boolean is(String[] s, String... pattern) {
        if (s.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < s.length; i++) {
            if (!"*".equals(pattern[i]) && !pattern[i].equals(s[i])) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject body(Http.Request r) {
        try {
            JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            throw new Http.Error(400, "body is no JSON");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    private static Boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsBoolean();
    }

    private static Double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsDouble();
    }

    private static Double num(Http.Request r, String name) {
        try {
            return r.param(name) == null ? null : Double.valueOf(r.param(name));
        } catch (NumberFormatException e) {
            throw new Http.Error(400, name + " is no number");
        }
    }

    private static int intParam(Http.Request r, String name, int otherwise) {
        Double value = num(r, name);
        return value == null ? otherwise : value.intValue();
    }
}
