package lib.common.app.util;

import android.app.Activity;
import android.content.Context;

import common.base.core.util.PermissionHelper;

/** Stand-in for the maker's permission helper: hands on to common.base.core.util.PermissionHelper. */
public class PermissionUtil {
    public static final String[] PERMISSIONS = PermissionHelper.PERMISSIONS;

    public interface PermissionCallback extends PermissionHelper.Callback {
    }

    public static boolean hasPermission(Context context, String permission) {
        return lib.core.permission.PermissionHelper.isGranted(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, String reason, PermissionCallback callback) {
        PermissionHelper.request(activity, permissions, reason, callback);
    }
}
