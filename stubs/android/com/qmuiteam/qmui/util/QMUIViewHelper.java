// Stand-in for QMUI 1.x (com.qmuiteam.qmui): fades a view out and tells the listener when it is gone.
package com.qmuiteam.qmui.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class QMUIViewHelper {

    /**
     * Fades view out over durationMs (at once when isNeedAnimation is false), then sets it GONE
     * and passes the end on to listener.
     */
    public static void fadeOut(final View view, int durationMs, final Animation.AnimationListener listener, boolean isNeedAnimation) {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setInterpolator(new DecelerateInterpolator());
        // With isNeedAnimation false this stub still runs a zero-length animation and calls
        // listener when it ends, unlike QMUI, which sets the view GONE at once without the
        // listener.
        alpha.setDuration(isNeedAnimation ? durationMs : 0);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAnimation(null);
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        view.clearAnimation();
        view.startAnimation(alpha);
    }
}
