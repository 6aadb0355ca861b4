/*
 * Keeps app-wide settings and cached objects in the default SharedPreferences through static
 * methods: the user's list cache, one scrap preview, the signed-in user, a push-token flag and the
 * notification setting. Objects are written as Gson JSON and read back through JsonUtils or Gson,
 * keyed by the string constants below. initialize must run before any other method, because every
 * method reads the static mPref. getIsNotificationsOn also needs mContext. Called before
 * initialize, these methods fail with a NullPointerException.
 */
package com.calrera.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrera.app.R;
import com.calrera.helpers.Constants;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.JsonUtils;

import java.util.List;

public class CalreraPreferencesManager {

    /**
     * Set once by initialize and shared by every static method here.
     */
    private static SharedPreferences mPref;
    private static final String USER_TRIPKETS = "user tripkets";
    private static Context mContext;
    public static final String PREFS_KEY_GCM_TOKEN_UPDATED = "gcm token updated";
    private static final String SCRAP_CALRERA = "scrap_calrera";

    public static void initialize(Context context) {
        mContext = context;

        mPref = PreferenceManager.getDefaultSharedPreferences(context);

    }


    public static void saveUserSimpleTripketsOnCache(List<FullCalreraVO> tripkets) {
        String jtripkets = new Gson().toJson(tripkets);
        // commit writes synchronously before it returns, and its success flag is ignored.
        mPref.edit().putString(USER_TRIPKETS, jtripkets).commit();

    }


    public static List<FullCalreraVO> loadUserSimpleTripketsOnCache() {
        String localCache = mPref.getString(USER_TRIPKETS, "");

        // With nothing saved, the empty-string default is handed to JsonUtils, so what an empty
        // cache returns is decided by that helper.
        return JsonUtils.getClassFromGson(localCache, new TypeToken<List<FullCalreraVO>>() {
        }.getType());
    }

    public static void saveScrapCalrera(CalreraPreview tp) {
        String jtripket = new Gson().toJson(tp);
        mPref.edit().putString(SCRAP_CALRERA, jtripket).commit();
    }

    public static CalreraPreview loadScrapCalrera() {
        String sPreview = mPref.getString(SCRAP_CALRERA, "");

        return JsonUtils.getClassFromGson(sPreview, CalreraPreview.class);
    }

    public static void clearScrapCalrera() {
        // After removal, the next loadScrapCalrera falls back to the empty-string default.
        mPref.edit().remove(SCRAP_CALRERA).commit();
    }

    public static boolean isGcmTokenUpdated() {
        return mPref.getBoolean(PREFS_KEY_GCM_TOKEN_UPDATED, false);
    }

    public static void setGcmTokenUpdated(boolean isUpdated) {
        mPref.edit().putBoolean(PREFS_KEY_GCM_TOKEN_UPDATED, isUpdated).commit();
    }

    // ----------------- Auth User v2 -----------------
    public static AuthUserVO getAuthUser() {
        return new Gson().fromJson(mPref.getString(Constants.AUTH_USER, ""), AuthUserVO.class);
    }

    public static void saveAuthUser(AuthUserVO authUserVO) {
        mPref.edit().putString(Constants.AUTH_USER, new Gson().toJson(authUserVO)).commit();
    }

    public static String getUserToken() {
        AuthUserVO user = CalreraPreferencesManager.getAuthUser();
        return user == null ? null : CalreraPreferencesManager.getAuthUser().getGeneratedToken();
    }

    public static boolean getIsNotificationsOn() {
        // The key is read from a string resource, which is why mContext is kept; notifications
        // count as on until false is stored.
        return mPref.getBoolean(mContext.getString(R.string.settings_key_push_notification), true);

    }

}
