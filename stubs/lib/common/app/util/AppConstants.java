package lib.common.app.util;

/** Stand-in for the maker's constants. */
public class AppConstants {
    public static final String PERMISSION_REASON = "需要定位权限才能显示卫星";
}
