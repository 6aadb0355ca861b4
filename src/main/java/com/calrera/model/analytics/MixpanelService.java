/*
 * Sends user-activity analytics to Mixpanel (events and people-profile counters) and to
 * Crashlytics Answers, and for three actions also to Facebook app events. Each track method builds
 * a JSONObject of properties, prints and swallows any JSONException, and still sends the event
 * with whatever properties were added. The Mixpanel instance, the Facebook logger and the context
 * are created or kept in the constructor and shared by every method, while Answers is reached
 * through its singleton on each call. identify or one of the signup methods sets the Mixpanel
 * identity that later events and counter increments belong to, and flush pushes queued Mixpanel
 * data out.
 */
package com.calrera.model.analytics;

import android.content.Context;
import android.support.annotation.StringDef;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.facebook.appevents.AppEventsLogger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonCommentVO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelService {

    /**
     * These five public values are the only ones the NotificationType annotation at the end of the
     * class accepts for trackNotificationsOpened.
     */
    public static final String NOTIFICATION_FIELD = "Notification Type";
    public static final String NOTIFICATION_TYPE_FOLLOW_USER = "Follow User";
    public static final String NOTIFICATION_TYPE_LIKE_ARTIFACT = "Like Artifact";
    public static final String NOTIFICATION_TYPE_COMMENT_ARTIFACT = "Comment Artifact";
    public static final String NOTIFICATION_TYPE_LIKE_CALRERA = "Like Calrera";
    public static final String NOTIFICATION_TYPE_COMMENT_CALRERA = "Comment Calrera";

    private static final String NOTIFICATION_OPENED_EVENT = "Notification Opened";
    private static final String NOTIFICATION_OPENED_EVENT_COUNTER = "Notifications Opened";

    private static final String FOLLOW_EVENT = "follow";
    private static final String UNFOLLOW_EVENT = "unfollow";
    private static final String SIGNUP_EVENT = "signup";
    private static final String HIT_SIGNUP_EVENT = "hit-signup";
    private final static String FINISH_CREATE_EVENT = "finish-create";
    private final static String OPEN_CREATE_EVENT = "open-create";
    private final static String CALRERA_CLICK_EVENT = "calrera-click";
    private final static String CALRERA_CLICK_EVENT_COUNTER = "Tripkets Clicked";
    private final static String FINISH_CREATE_EVENT_COUNTER = "Tripkets Created";
    private final static String CALRERA_COMMENT_EVENT = "calrera-comment";
    private static final String CALRERA_LIKE_EVENT = "calrera-like";
    private static final String CALRERA_UNLIKE_EVENT = "calrera-unlike";
    private static final String COMMENT_LIKE_EVENT = "comment-like";
    private static final String COMMENT_UNLIKE_EVENT = "comment-unlike";
    private static final String ARTIFACT_LIKE_EVENT = "artifact-like";
    private static final String ARTIFACT_UNLIKE_EVENT = "artifact-unlike";
    private final static String SEARCH_QUERY_EVENT = "search-query";
    private static final String SIGNIN_EVENT = "signin";
    private static final String SIGNIN_EVENT_COUNTER = "Logins";
    private static final String SHARE_EVENT = "share";
    private static final String CALRERA_ID = "Calrera Id";
    private static final String CALRERA_NAME = "Calrera Name";
    private static final String CALRERA_COMMENT_EVENT_COUNTER = "Comments Written";
    private static final String CALRERA_LIKE_EVENT_COUNTER = "Calrera Likes";
    private static final String ARTIFACT_TYPE = "Artifact";
    private static final String ARTIFACT_ID = "Artifact Id";
    private static final String CALRERA_TYPE = "Calrera";
    private static final String COMMENT_ID = "Comment Id";
    /**
     * The follow and unfollow counters name the same people property. As a result trackFollow adds
     * 1 and trackUnfollow subtracts 1 from one shared total.
     */
    private static final String FOLLOW_EVENT_COUNTER = "Following Users";
    private static final String UNFOLLOW_EVENT_COUNTER = "Following Users";
    private static final String CALRERA_SCREEN_LOGIN = "Screen View - Login";

    private final Context context;
    private final MixpanelAPI api;
    private final AppEventsLogger logger;
    /**
     * This is per-instance state that makes trackSignIn report only once. Nothing in this class
     * sets it back to false.
     */
    private boolean signedIn = false;

    /**
     * Mixpanel is built from the application context with a token from resources, while the
     * Facebook logger uses the given context. The context is also kept for the string-resource
     * event names used later.
     */
    public MixpanelService(final Context context) {
        logger = AppEventsLogger.newLogger(context);
        this.context = context;
        api = MixpanelAPI.getInstance(context.getApplicationContext(), context.getString(R.string.mixpanel_token));
    }

    /**
     * The properties are built on every call, but the event, the Logins increment and the Answers
     * login are sent only on the first call per instance. For example, two sign-ins on one
     * instance record one login.
     */
    public void trackSignIn(final AuthUserVO user) {
        final JSONObject props = new JSONObject();
        try {
            // If getAuthSource returns null, org.json's put removes the key instead of storing
            // null, so the event is sent with no Origin.
            props.put("Origin", user.getAuthSource());
        } catch (JSONException e) { e.printStackTrace(); }

        if(!this.signedIn) {
            this.api.track(MixpanelService.SIGNIN_EVENT, props);
            this.api.getPeople().increment(MixpanelService.SIGNIN_EVENT_COUNTER, 1D);
            this.signedIn = true;
            Answers.getInstance().logLogin(
                    new LoginEvent()
                            .putSuccess(true));
        }
    }

    /**
     * The Mixpanel event and the Answers custom event share the name calrera-like, and both carry
     * the calrera id and name.
     */
    public void trackCalreraLike(final FullCalreraVO calrera) {
        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID, calrera.getId());
            props.put(CALRERA_NAME, calrera.getName());
        } catch (final JSONException e) { e.printStackTrace(); }

        // Paired with trackCalreraUnlike, which takes 1 from the same counter, so a like then an
        // unlike leaves it unchanged.
        this.api.getPeople().increment(CALRERA_LIKE_EVENT_COUNTER, 1D);
        this.api.track(MixpanelService.CALRERA_LIKE_EVENT, props);

        Answers.getInstance().logCustom(new CustomEvent(CALRERA_LIKE_EVENT)
                .putCustomAttribute(CALRERA_ID,calrera.getId())
                .putCustomAttribute(CALRERA_NAME, calrera.getName()));
    }

    public void trackCalreraUnlike(final FullCalreraVO calrera) {
        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID, calrera.getId());
            props.put(CALRERA_NAME, calrera.getName());
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.getPeople().increment(CALRERA_LIKE_EVENT_COUNTER, -1D);
        this.api.track(MixpanelService.CALRERA_UNLIKE_EVENT, props);
        Answers.getInstance().logCustom(new CustomEvent(CALRERA_UNLIKE_EVENT)
                .putCustomAttribute(CALRERA_ID, calrera.getId())
                .putCustomAttribute(CALRERA_NAME, calrera.getName()));
    }

    /**
     * Artifact and comment likes change no people counter, unlike calrera likes.
     */
    public void trackArtifactLike(final FullCalreraArtifactVO artifactVO) {
        final JSONObject props = new JSONObject();
        try {
            props.put(ARTIFACT_ID, artifactVO.getArtifactId());
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.track(ARTIFACT_LIKE_EVENT, props);
        Answers.getInstance().logCustom(new CustomEvent(ARTIFACT_LIKE_EVENT).putCustomAttribute(ARTIFACT_ID, artifactVO.getArtifactId()));
    }

    public void trackArtifactUnlike(final FullCalreraArtifactVO artifactVO) {
        final JSONObject props = new JSONObject();
        try {
            props.put(ARTIFACT_ID, artifactVO.getArtifactId());
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.track(ARTIFACT_UNLIKE_EVENT, props);
        Answers.getInstance().logCustom(new CustomEvent(ARTIFACT_UNLIKE_EVENT).putCustomAttribute(ARTIFACT_ID, artifactVO.getArtifactId()));
    }

    /**
     * Comment likes send only the comment's id, under the Comment Id key.
     */
    public void trackCommentLike(final GsonCommentVO commentVO) {
        final JSONObject props = new JSONObject();
        try {
            props.put(COMMENT_ID, commentVO.getId());
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.track(COMMENT_LIKE_EVENT, props);
        Answers.getInstance().logCustom(new CustomEvent(COMMENT_LIKE_EVENT).putCustomAttribute(COMMENT_ID, commentVO.getId()));
    }

    public void trackCommentUnlike(final GsonCommentVO commentVO) {
        final JSONObject props = new JSONObject();
        try {
            props.put(COMMENT_ID, commentVO.getId());
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.track(COMMENT_UNLIKE_EVENT, props);
        Answers.getInstance().logCustom(new CustomEvent(COMMENT_UNLIKE_EVENT).putCustomAttribute(COMMENT_ID, commentVO.getId()));
    }

    /**
     * Takes the calrera id alone, so no calrera name is sent.
     */
    public void trackComment (String calreraId) {
        // Only this method and trackFinishCreate among the content actions both track an event and
        // bump a people counter. Here the counter is Comments Written.
        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID, calreraId);
        } catch (final JSONException e) { e.printStackTrace(); }

        this.api.track(CALRERA_COMMENT_EVENT, props);
        this.api.getPeople().increment(CALRERA_COMMENT_EVENT_COUNTER, 1D);
        // Answers receives a different event name from the calrera-comment sent to Mixpanel, so
        // the two dashboards list this action under different names.
        Answers.getInstance().logCustom(new CustomEvent("Comment calrera")
                .putCustomAttribute(CALRERA_ID, calreraId));
    }

    /**
     * This is one of the three Facebook-logged actions: the Facebook event name comes from a
     * string resource. Mixpanel gets the id and name plus a counter increment, and Answers gets
     * the same id and name.
     */
    public void trackFinishCreate(FullCalreraVO calrera) {
        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID, calrera.getId());
            props.put(CALRERA_NAME, calrera.getName());
        } catch (JSONException e) { e.printStackTrace(); }

        logger.logEvent(context.getString(R.string.createCalreraEvent));
        this.api.track(FINISH_CREATE_EVENT, props);
        this.api.getPeople().increment(FINISH_CREATE_EVENT_COUNTER, 1D);
        Answers.getInstance().logCustom(new CustomEvent("Finished create calrera")
                .putCustomAttribute(CALRERA_ID, calrera.getId())
                .putCustomAttribute(CALRERA_NAME, calrera.getName()));
    }

    public void trackOpenCreate () {
        // Null properties send the event with no custom properties attached.
        this.api.track(OPEN_CREATE_EVENT, null);
        Answers.getInstance().logCustom(new CustomEvent("Open create calrera"));
    }

    public void trackSearch (String search) {
        final JSONObject props = new JSONObject();
        try {
            // The Facebook search event is logged before the term is put. It sits inside the try,
            // but only put can raise the caught JSONException.
            logger.logEvent("search");
            props.put("Search Term", search);
        } catch (JSONException e) { e.printStackTrace(); }
        this.api.track(SEARCH_QUERY_EVENT, props);
        Answers.getInstance().logSearch(new SearchEvent().putQuery(search));
    }

    public void trackScreenLogin() {
        // This uses the one-argument track, so no properties are sent. Answers receives the same
        // screen-view name as Mixpanel.
        this.api.track(CALRERA_SCREEN_LOGIN);
        Answers.getInstance().logCustom(new CustomEvent(CALRERA_SCREEN_LOGIN));
    }

    /**
     * Mixpanel gets only the calrera id plus a click counter increment, while Answers records a
     * content view with the id, the name and the Calrera content type.
     */
    public void trackCalreraClick (FullCalreraVO calrera) {
        final JSONObject props = new JSONObject();
        try {
            logger.logEvent(context.getString(R.string.clicked_calrera));
            props.put(CALRERA_ID, calrera.getId());
        } catch (JSONException e) { e.printStackTrace(); }
        this.api.track(CALRERA_CLICK_EVENT, props);
        this.api.getPeople().increment(CALRERA_CLICK_EVENT_COUNTER, 1D);
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentId(calrera.getId())
                .putContentName(calrera.getName())
                .putContentType(CALRERA_TYPE));

    }


    public void trackFollow(String followedUserId) {
        final JSONObject props = new JSONObject();
        try {
            props.put("Followed User", followedUserId);
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.track(MixpanelService.FOLLOW_EVENT, props);
        this.api.getPeople().increment(MixpanelService.FOLLOW_EVENT_COUNTER, 1D);
        Answers.getInstance().logCustom(new CustomEvent("Follow user")
                .putCustomAttribute("User", followedUserId));
    }

    public void trackUnfollow(String unfollowedUserId) {
        final JSONObject props = new JSONObject();
        try {
            props.put("Unfollowed User", unfollowedUserId);
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.track(MixpanelService.UNFOLLOW_EVENT, props);
        // Because UNFOLLOW_EVENT_COUNTER equals FOLLOW_EVENT_COUNTER, two follows then one
        // unfollow leave Following Users 1 above where it started.
        this.api.getPeople().increment(MixpanelService.UNFOLLOW_EVENT_COUNTER, -1D);
        Answers.getInstance().logCustom(new CustomEvent("Unfollow user")
                .putCustomAttribute("User", unfollowedUserId));
    }

    /**
     * The NotificationType annotation lets lint restrict callers to the five public constants. At
     * runtime any string, including null, is passed through unchanged.
     */
    public void trackNotificationsOpened (@NotificationType String type) {
        final JSONObject props = new JSONObject();
        try {
            props.put(NOTIFICATION_FIELD, type);
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.track(NOTIFICATION_OPENED_EVENT, props);
        this.api.getPeople().increment(NOTIFICATION_OPENED_EVENT_COUNTER, 1D);
        Answers.getInstance().logCustom(new CustomEvent("Notification open")
                .putCustomAttribute(NOTIFICATION_FIELD, type));
    }

    public void trackHitSignUp() {
        this.api.track(HIT_SIGNUP_EVENT, null);
        Answers.getInstance().logCustom(new CustomEvent("Open email signup"));
    }

    public void trackCalreraSignUp(String userId) {
        final JSONObject props = new JSONObject();
        try {
            props.put("Origin", "Calrera");
        } catch (final JSONException e) { e.printStackTrace(); }
        // The alias with a null original links userId to the current anonymous distinct id. It
        // runs before identify switches the id, so events from before signup join the new user.
        this.api.alias(userId, null);
        this.api.identify(userId);
        // The people profile is identified separately from events. Without this, counter
        // increments and profile sets would not go to userId.
        this.api.getPeople().identify(userId);
        // The signup event is tracked after identify, so it is recorded under the new user id with
        // Origin Calrera.
        this.api.track(SIGNUP_EVENT, props);
        Answers.getInstance().logSignUp(new SignUpEvent().putMethod("email").putSuccess(true));
    }

    /**
     * Same order as trackCalreraSignUp, with Facebook as the origin and signup method.
     */
    public void trackCalreraFacebookSignUp(String userId) {
        final JSONObject props = new JSONObject();
        try {
            props.put("Origin", "Facebook");
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.alias(userId, null);
        this.api.identify(userId);
        this.api.getPeople().identify(userId);
        this.api.track(SIGNUP_EVENT, props);
        Answers.getInstance().logSignUp(new SignUpEvent().putMethod("facebook").putSuccess(true));
    }

    /**
     * Shares an artifact: Mixpanel gets both calrera and artifact ids, Answers only the artifact
     * id.
     */
    public void trackShare (FullCalreraArtifactVO artifactVO) {
        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID,artifactVO.getId());
            props.put(ARTIFACT_ID, artifactVO.getArtifactId());
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.track(SHARE_EVENT, props);
        Answers.getInstance().logShare(new ShareEvent()
                .putContentId(artifactVO.getArtifactId())
                .putContentType(ARTIFACT_TYPE));

    }

    /**
     * Both share overloads send the same share event to Mixpanel. A calrera share is told apart
     * from an artifact share by carrying Calrera Name instead of Artifact Id.
     */
    public void trackShare (FullCalreraVO calrera) {

        final JSONObject props = new JSONObject();
        try {
            props.put(CALRERA_ID, calrera.getId());
            props.put(CALRERA_NAME, calrera.getName());
        } catch (final JSONException e) { e.printStackTrace(); }
        this.api.track(SHARE_EVENT, props);

        Answers.getInstance().logShare(new ShareEvent()
                .putContentId(calrera.getId())
                .putContentName(calrera.getName())
                .putContentType(CALRERA_TYPE));
    }

    /**
     * This sets the same distinct id for events and the people profile, then starts push handling
     * with the given sender token.
     */
    public void identify(final AuthUserVO user, String senderToken) {
        this.api.identify(user.getId());
        this.api.getPeople().identify(user.getId());
        this.api.getPeople().initPushHandling(senderToken);

        // Each profile field is set only when it is non-null and non-empty. Missing values
        // therefore leave whatever the profile already holds rather than blanking it.
        if (user.getEmail() != null && !user.getEmail().isEmpty())
            this.api.getPeople().set("$email", user.getEmail());

        if (user.getFirstName() != null && !user.getFirstName().isEmpty())
            this.api.getPeople().set("$first_name", user.getFirstName());

        if (user.getLastName() != null && !user.getLastName().isEmpty())
            this.api.getPeople().set("$last_name", user.getLastName());
    }

    /**
     * This sends queued Mixpanel events and profile updates now instead of waiting for the
     * library's own periodic upload.
     */
    public void flush() {
        api.flush();
    }

    /**
     * The annotation uses SOURCE retention, so it exists only for compile-time and lint checks and
     * is absent from the built classes.
     */
    @StringDef({NOTIFICATION_TYPE_COMMENT_ARTIFACT,
        NOTIFICATION_TYPE_LIKE_CALRERA,
        NOTIFICATION_TYPE_LIKE_ARTIFACT,
        NOTIFICATION_TYPE_COMMENT_CALRERA,
        NOTIFICATION_TYPE_FOLLOW_USER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {}
}
