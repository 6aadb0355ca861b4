/*
 * Sets up the process-wide application object and its login helpers. onCreate first stores the
 * static instance, then starts crash reporting, Timber logging and the Facebook SDK, builds the
 * Dagger component unless one was set earlier, injects this object's fields, installs LeakCanary
 * and registers the image listener, connects Tapjoy, and finally initializes the preferences
 * manager and the repository provider. The class is also the deep-link callback, which only logs
 * results. As the repository's information source, it builds the auth header token from the stored
 * user token. Login state lives only in CalreraPreferencesManager; login and logoff just write to
 * it.
 */
package com.calrera;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkCallback;
import com.airbnb.deeplinkdispatch.DeepLinkError;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.base.RepositoryInformation;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.presentation.usecase.di.components.DaggerApplicationComponent;
import com.calrera.presentation.usecase.di.modules.ApplicationModule;
import com.calrera.presentation.usecase.image.ImageNetworkListener;
import com.calrera.providers.RepositoryProvider;
import com.calrera.transport.AuthUserVO;

import hugo.weaving.DebugLog;

import io.fabric.sdk.android.Fabric;

import java.util.Hashtable;

import javax.inject.Inject;

import timber.log.Timber;

public class CalreraApplication extends Application implements DeepLinkCallback, RepositoryInformation {

    private static final String TAG = "DeepLinkDispatch";

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static CalreraApplication instance;

    /**
     * These four fields are null until applicationComponent.inject runs in onCreate.
     */
    @Inject protected MixpanelService mMixpanelService;
    @Inject protected GoogleAnalyticsService mGoogleAnalyticsService;
    @Inject protected ImageNetworkListener mImageNetworkListener;
    @Inject protected ConnectionClassManager mConnectionClassManager;

    private ApplicationComponent applicationComponent;
    private RefWatcher refWatcher;

    public static CalreraApplication getInstance() {
        return instance;
    }

    /**
     * Throws ClassCastException if the application context is not a CalreraApplication; returns
     * null before onCreate has run LeakCanary.install.
     */
    public static RefWatcher getRefWatcher(Context context) {
        CalreraApplication application = (CalreraApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onSuccess(String deepLink) {
        Log.i(TAG,"Successful deep link: "+deepLink.toString());
    }

    @Override
    public void onError(DeepLinkError error) {
        Log.e(TAG,"Deep Link Error: "+error.getErrorMessage());
    }

    public void trackPage(final String path) {
        // Relies on onCreate having injected mGoogleAnalyticsService; calling it earlier
        // dereferences null.
        mGoogleAnalyticsService.startSession(path);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override @DebugLog
    public void onCreate() {
        super.onCreate();
        // Stored first so that later startup steps can already reach getInstance.
        instance = this;

        Fabric.with(this, new Crashlytics());

        setupTimber();
        FacebookSdk.sdkInitialize(this);

        // A component passed to setApplicationComponent before onCreate is kept instead of
        // building the default one.
        if (applicationComponent == null) {
            this.initializeInjector();
        }

        // Must precede the register call below, which uses the injected manager and listener.
        applicationComponent.inject(this);

        refWatcher = LeakCanary.install(this);

        mConnectionClassManager.register(mImageNetworkListener);

        initTapjoy();

        CalreraPreferencesManager.initialize(this);
        // RepositoryProvider receives this object as its RepositoryInformation, and getAuthToken
        // reads CalreraPreferencesManager, which is initialized on the line before.
        RepositoryProvider.initialize(this);
    }

    private void setupTimber() {
        // This is the only tree planted, so Timber output goes to Crashlytics rather than to
        // logcat.
        Timber.plant(new CrashReportingTree());
    }

    @DebugLog
    private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @DebugLog
    public void setApplicationComponent(ApplicationComponent applicationComponent) {
        // Only takes effect if called before onCreate; after that, the fields already injected
        // from the old component stay as they are.
        this.applicationComponent = applicationComponent;
    }

    private void initTapjoy(){
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        // Tapjoy connect flags; the logging flag is passed as the string "true", not as a Boolean.
        connectFlags.put("enable_logging", "true");

        String tapJoyId = getString(R.string.tapjoy_id);
        String tapJoySecret = getString(R.string.tapjoy_secret);
        // Both callbacks only write to the log, so a failed connect is not retried here.
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), tapJoyId, tapJoySecret, connectFlags,new TapjoyConnectNotifier(){
            @Override
            public void connectSuccess() {
                Log.i("Calrera", "The Connect call succeeded ");
            }

            @Override
            public void connectFail() {
                Log.i("Calrera", "The connect call failed");
            }
        } );
    }


    /**
     * A tree which logs important information for crash reporting.
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Verbose and debug messages are dropped entirely.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            // Every other priority is sent as a breadcrumb; only ERROR with a non-null throwable
            // also reports the exception, so a WARN throwable is not sent.
            Crashlytics.log(priority, tag, message);

            if (t != null && priority == Log.ERROR) {
                Crashlytics.logException(t);
            }
        }
    }

    @Override
    public String getAuthToken() {
        // Returns null when no token is stored; otherwise adds the scheme prefix, so "abc" becomes
        // "Calrera abc".
        String token = CalreraPreferencesManager.getUserToken();
        if (token != null) {
            token = String.format("Calrera %s", token);
        }
        return token;
    }

    public AuthUserVO getLoggedUser() {
        return CalreraPreferencesManager.getAuthUser();
    }

    public void login(AuthUserVO user) {
        // Persists the user; logoff below also ends the Facebook login session and stores null in
        // its place.
        CalreraPreferencesManager.saveAuthUser(user);
    }

    public void logoff() {
        LoginManager.getInstance().logOut();
        CalreraPreferencesManager.saveAuthUser(null);
    }

    @Override
    public String getAppVersionName() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so this lookup is not expected to fail; if it
            // does, the checked exception is rethrown unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
