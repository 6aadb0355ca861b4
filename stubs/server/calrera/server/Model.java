/*
 * Replacement server standing in for the app's backend (beta.api-host.example/api/2.0): the
 * records it keeps in memory. Backend turns them into the JSON of the app's VOs.
 */
package calrera.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {

    private Model() {
    }

    static final class User {
        String id;
        String email;
        String password;
        String firstName;
        String lastName;
        String gender;
        String avatar;
        boolean emailNotification;
        String placeId;
        Double latitude;
        Double longitude;
        String authSource;
        boolean loggedInBefore;
        String pushToken;
        String pushPlatform;
        final Set<String> followers = new LinkedHashSet<>();
        final Set<String> following = new LinkedHashSet<>();
        final List<Notification> notifications = new ArrayList<>();
        /** Artifact id to the time it was put on the bucket list, oldest first. */
        final Map<String, String> bucketArtifacts = new LinkedHashMap<>();
        final Set<String> bucketCalreras = new LinkedHashSet<>();

        String name() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    static final class Calrera {
        String id;
        String ownerId;
        String name;
        String description;
        String readableKey;
        boolean published;
        String created;
        String modified;
        String coverArtifactId;
        final List<Artifact> artifacts = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Artifact {
        String id;
        String calreraId;
        String date;
        String type;
        String state;
        String cloudinaryId;
        String s3Input;
        String transcoderJobId;
        String mediaUrl;
        String description;
        Double latitude;
        Double longitude;
        String googleLocationId;
        String locationName;
        /** City the artifact was taken in: the bucket list's destination. */
        String locality;
        Long width;
        Long height;
        String background;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        String id;
        String text;
        String calreraId;
        /** Null for a comment on the calrera itself. */
        String artifactId;
        String date;
        String authorId;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Notification {
        String type;
        String target;
        String targetId;
        String message;
        String senderPhoto;
        String time;
        boolean read;
    }
}
