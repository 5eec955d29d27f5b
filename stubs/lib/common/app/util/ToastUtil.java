package lib.common.app.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the maker's toast helper. */
public class ToastUtil {
    public static void showText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showTextRes(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
