/*
 * Runs the Facebook login from the last welcome page without a network call to Facebook. The login
 * request the app starts is captured. facebookAnswers uses reflection to seed the SDK's profile
 * cache and build the SDK's login result for a made-up token. That result is handed back as the
 * activity result. The test then expects the main screen to open and the stored user's auth source
 * to be Facebook.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.WelcomeActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LastWelcomeFragmentTest extends ServerTestCase {

    /** What Facebook hands back for a login request: its graph's profile, then the token. */
    private static Intent facebookAnswers(Intent loginRequest, String token) throws Exception {
        Method cacheProfile = Class.forName("com.facebook.internal.ProfileInformationCache")
                .getMethod("putProfileInformation", String.class, JSONObject.class);
        cacheProfile.setAccessible(true);
        cacheProfile.invoke(null, token, new JSONObject("{\"id\":\"fb-1\",\"first_name\":\"Fabio\",\"name\":\"Fabio F\"}"));
        Parcelable request = loginRequest.getParcelableExtra("request");
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The token's permissions are public_profile, email and user_friends; the null arguments
        // leave the other token fields unset.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-1",
                Arrays.asList("public_profile", "email", "user_friends"), null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // The result is packed under the extra key the SDK's login fragment reads when the login
        // activity returns.
        return new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, request, accessToken));
    }

    @Test
    public void facebookLoginWithTheTokenFacebookHandsBackLogsInAndOpensTheWall() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) welcome.findViewById(R.id.welcome_view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();

        welcome.findViewById(R.id.last_welcome_facebook).performClick();
        ShadowActivity.IntentForResult login = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Clearing started activities means the wait below sees only what starts after the result
        // is delivered.
        shadowOf(welcome).clearNextStartedActivities();
        shadowOf(welcome).receiveResult(login.intent, Activity.RESULT_OK, facebookAnswers(login.intent, "fb-token"));

        // The login with the server runs in the background, so the test polls until some activity
        // has been started.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Facebook", CalreraPreferencesManager.getAuthUser().getAuthSource());
    }
}
