/*
 * Keeps the logged-in user as a Gson JSON string through AppConfigUtil and tells registered
 * OnAccountListener objects when a user is written or cleared. Login state is simply whether that
 * stored string is non-empty.
 */
package com.velnoza.libraryplus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.UserBean;
import com.google.gson.Gson;

import java.util.HashSet;

public class AccountUtils {
    public static final int REQUEST_LOGIN = 0;
    /**
     * The set is static and holds strong references. A listener stays here, and receives every
     * later event, until unregisterAccountListener is called. Adding the same listener twice keeps
     * a single entry.
     */
    private static HashSet<OnAccountListener> listeners = new HashSet<>();

    public static void registerAccountListener(OnAccountListener listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(OnAccountListener listener) {
        listeners.remove(listener);
    }

    public static boolean isLogined(Context context) {
        return !TextUtils.isEmpty(AppConfigUtil.getUser(context));
    }

    public static void writeLoginMember(Context context, UserBean userBean) {
        String json = new Gson().toJson(userBean);
        // Storing before notifying means a listener that calls readLoginMember or isLogined
        // already sees the new user.
        AppConfigUtil.setUser(context, json);
        for (OnAccountListener listener : listeners) {
            listener.onLogin(userBean);
        }
    }

    public static UserBean readLoginMember(Context context) {
        String userInfo = AppConfigUtil.getUser(context);
        if (!TextUtils.isEmpty(userInfo)) {
            return new Gson().fromJson(userInfo, UserBean.class);
        }
        return null;
    }

    public static void removeLoginMember(Context context) {
        // Clears the stored user without notifying listeners. removeAll is the variant that also
        // fires onLogout, after the removal.
        AppConfigUtil.removeUser(context);
    }

    public static void removeAll(Context context) {
        removeLoginMember(context);
        for (OnAccountListener listener : listeners) {
            listener.onLogout();
        }

    }


    public interface OnAccountListener {
        void onLogin(UserBean loginBean);

        void onLogout();
    }

}
