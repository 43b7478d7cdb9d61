package android.support.v4.app;

import android.app.Activity;

/**
 * The activity permission calls that MVSLActivity makes, handed on to the platform.
 */
public class d {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
