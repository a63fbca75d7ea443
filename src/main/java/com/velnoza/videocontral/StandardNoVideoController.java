/*
 * Adds nothing to the base controller, so the player gets only the mute-by-volume handling and no
 * controls are drawn.
 */
package com.velnoza.videocontral;

import android.content.Context;

/**
 * Controller for review mode: it shows no controls over the video, so the reviewer cannot pause,
 * seek or skip. The review screen draws its own times.
 */
public class StandardNoVideoController extends StandardVideoController {

    public StandardNoVideoController(Context context) {
        super(context);
    }
}
