/*
 * Wraps three string settings so the rest of the app reads login state through typed objects.
 * saveLogin writes all three and exitLogin blanks them. Every getter reads the settings again, so
 * a later save shows at once. The login data is parsed from JSON on each call, and a missing or
 * broken value becomes an empty object, which makes canUse false, isNeedPay false and getNumbers
 * 0.
 */
package com.norvivex.hasng19b92.net;

import com.norvivex.hasng19b92.net.constants.FeatureEnum;
import com.norvivex.hasng19b92.net.util.SharePreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user's name and password and the server's login data, kept in the settings. */
public class CacheUtils {
    /**
     * Both fields default to empty strings when nothing was saved; autoLogin treats an empty name
     * as logged out.
     */
    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get("USER_NAME", ""), (String) SharePreferenceUtils.get("USER_PASSWORD", ""));
    }

    public static LoginData getLoginData() {
        return new LoginData((String) SharePreferenceUtils.get("LOGIN_DATA", ""));
    }

    /**
     * Called with the data string from a successful login; each put applies its own edit, so the
     * three writes are separate.
     */
    public static void saveLogin(String userName, String password, String loginData) {
        SharePreferenceUtils.put("USER_NAME", userName);
        SharePreferenceUtils.put("USER_PASSWORD", password);
        SharePreferenceUtils.put("LOGIN_DATA", loginData);
    }

    /**
     * Blanking instead of removing keeps the reads returning empty strings, the same as never
     * having logged in.
     */
    public static void exitLogin() {
        saveLogin("", "", "");
    }

    /** True only for a feature that the stored login data lists as bought. */
    public static boolean canUse(FeatureEnum feature) {
        // optJSONArray gives null when features is absent or not an array, and the loop condition
        // checks for that.
        JSONArray features = getLoginData().data.optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            // Matches the enum constant's name case-sensitively; for example, a list ["BEIDOU"]
            // makes canUse(BEIDOU) true.
            if (feature.name().equals(features.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNeedPay() {
        // optBoolean gives false when needPay is absent.
        return getLoginData().data.optBoolean("needPay");
    }

    /** How many uses are free before a paid feature asks for VIP. */
    public static int getNumbers() {
        // optInt gives 0 when numbers is absent.
        return getLoginData().data.optInt("numbers");
    }

    public static class UserPassword {
        private final String userName;
        private final String password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /** The server's login data: userId, needPay, numbers and the bought features. */
    public static class LoginData {
        private JSONObject data;

        /**
         * An empty string, as stored after exitLogin, throws JSONException and falls back to an
         * empty object, so data is never null.
         */
        LoginData(String json) {
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                data = new JSONObject();
            }
        }

        /**
         * Gives an empty string when userId is absent.
         */
        public String getUserId() {
            return data.optString("userId");
        }
    }
}
