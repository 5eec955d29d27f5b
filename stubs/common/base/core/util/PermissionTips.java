package common.base.core.util;

/** Stand-in for the maker's permission texts. */
public class PermissionTips {
    public static final String DEFAULT_TIP = "需要定位权限才能使用此功能";
}
