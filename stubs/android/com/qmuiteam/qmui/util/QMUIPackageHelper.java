// Stand-in for QMUI 1.x (com.qmuiteam.qmui): the app's versionName and the check whether a server version is newer.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class QMUIPackageHelper {

    /**
     * The versionName of the app's package, or "" when it has none.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when serverVersion is newer than the installed version. Both are compared number by
     * number, split at the dots, so "1.10.0" is newer than "1.9.3" and "1.2" equals "1.2.0".
     */
    public static boolean getCheckVersion(Context context, String serverVersion) {
        if (serverVersion == null) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = getAppVersion(context).trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            String serverPart = i < server.length ? digits(server[i]) : "";
            String localPart = i < local.length ? digits(local[i]) : "";
            if (serverPart.length() != localPart.length()) {
                return serverPart.length() > localPart.length();
            }
            int compare = serverPart.compareTo(localPart);
            if (compare != 0) {
                return compare > 0;
            }
        }
        return false;
    }

    /**
     * The digits of one part, without leading zeros, so that longer means larger.
     */
    private static String digits(String part) {
        return part.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
    }
}
