// Stand-in for QMUI 1.x (com.qmuiteam.qmui): switches the status bar icons between dark (light mode) and light (dark mode).
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class QMUIStatusBarHelper {

    /**
     * Dark icons, for a light status bar.
     */
    public static void setStatusBarLightMode(Activity activity) {
        // Below API 23 this stub leaves the icons unchanged and returns nothing, whereas QMUI also
        // tries vendor-specific ways there and reports whether it succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
