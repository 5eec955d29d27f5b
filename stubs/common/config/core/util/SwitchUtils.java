package common.config.core.util;

/** Stand-in for the maker's remote switches: payment stays on and the first use is free; nothing changes them. */
public class SwitchUtils {
    public static boolean isPayOpen() {
        return true;
    }

    public static boolean isFirstUseFree() {
        return true;
    }
}
