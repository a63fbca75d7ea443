/*
 * Animates its text through integer values with a ValueAnimator, keeping one animator per view so
 * a new count replaces the old one.
 */
package com.velnoza.libraryplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up from one number to another on screen.
 */
public class NumberAnimTextView extends TextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from "from" to "to" over one second and ends showing "to". "from" may be the text
     * shown now; text that is not a number counts from 0. A new call stops a count still running.
     */
    public void setNumberString(String from, String to) {
        if (mAnimator != null) {
            // A cancelled count leaves its last value on screen until the new animator's first
            // update.
            mAnimator.cancel();
        }
        // Values are animated as ints, so from 10 to 3 counts down; equal values just show that
        // number.
        mAnimator = ValueAnimator.ofInt(toNumber(from), toNumber(to));
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        mAnimator.start();
    }

    private static int toNumber(String text) {
        try {
            // Surrounding spaces are allowed, but "1,234" or a value beyond int range is not a
            // number and counts as 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
