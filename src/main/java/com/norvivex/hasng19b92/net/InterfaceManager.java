/*
 * Runs account requests whose results screens learn about through EventBus, not a direct callback.
 * Both handlers run on HttpManager's worker thread, update the stored login first and then post,
 * so a subscriber that reads CacheUtils sees the new state.
 */
package com.norvivex.hasng19b92.net;

import android.text.TextUtils;

import com.norvivex.hasng19b92.net.event.AutoLoginEvent;
import com.norvivex.hasng19b92.net.event.DeleteUserEvent;

import org.greenrobot.eventbus.EventBus;

/** Account requests whose outcome goes out as an event. */
public class InterfaceManager {
    public static class LoginNet {
        /** Logs a stored user in again, stores the fresh login data and posts AutoLoginEvent. */
        public static void autoLogin() {
            // Nothing is sent when no user name is stored, and then no AutoLoginEvent is posted at
            // all.
            CacheUtils.UserPassword user = CacheUtils.getUserPassword();
            if (TextUtils.isEmpty(user.getUserName())) {
                return;
            }
            HttpManager.login(user.getUserName(), user.getPassword(), (result, message) -> {
                // A failed re-login leaves the old login data in place.
                if (!TextUtils.isEmpty(result)) {
                    CacheUtils.saveLogin(user.getUserName(), user.getPassword(), result);
                }
                EventBus.getDefault().post(new AutoLoginEvent(!TextUtils.isEmpty(result)));
            });
        }

        /** Asks the server to delete the account; on success the stored login is cleared. */
        public static void logoutAccount(String account) {
            // Sends the given account with the stored password, not one typed into a dialog.
            HttpManager.delete(account, CacheUtils.getUserPassword().getPassword(), (result, message) -> {
                // Only a non-empty result clears the login; on failure the event carries the
                // server's message or the network-failure text.
                if (!TextUtils.isEmpty(result)) {
                    CacheUtils.exitLogin();
                }
                EventBus.getDefault().post(new DeleteUserEvent(!TextUtils.isEmpty(result), message));
            });
        }
    }
}
