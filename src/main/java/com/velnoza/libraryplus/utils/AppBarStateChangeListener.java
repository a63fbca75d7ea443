/*
 * Adapts AppBarLayout offset callbacks into a three-state change callback.
 */
package com.velnoza.libraryplus.utils;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states: EXPANDED at offset 0, COLLAPSED once the whole
 * scroll range is used, IDLE in between. onStateChanged is called only when the state changes,
 * so the first offset reported always calls it.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as null, so it differs from every state.
     */
    private State mCurrentState;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
