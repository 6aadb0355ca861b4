package rx.internal.util;

/**
 * Test-scope replacement of RxJava 1.1.6's class of the same name. The original looks up
 * android.os.Build$VERSION through the system class loader, which under Robolectric holds the
 * uninstrumented android-all jar, and the first observeOn dies. Here the tests run on the JVM:
 * report "not Android", as the original does where that class is absent.
 */
public final class PlatformDependent {
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;

    public static boolean isAndroid() {
        return false;
    }

    public static int getAndroidApiVersion() {
        return ANDROID_API_VERSION_IS_NOT_ANDROID;
    }

    static ClassLoader getSystemClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }
}
