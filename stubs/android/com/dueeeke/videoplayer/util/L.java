// Stand-in for dkplayer's L (com.dueeeke.videoplayer.util): debug logging.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {

    public static void d(String msg) {
        Log.d("VideoView", msg);
    }
}
