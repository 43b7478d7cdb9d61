package android.support.v4.content;

import android.content.Context;

/**
 * The permission check that MVSLActivity makes, handed on to the platform.
 */
public class d {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
