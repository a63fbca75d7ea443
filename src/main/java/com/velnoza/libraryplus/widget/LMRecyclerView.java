/*
 * Reports two scroll events to a listener. onScrolled records the direction of the last real
 * movement and reports the moment scrolling turns upward. onScrollStateChanged uses the recorded
 * direction when scrolling stops to decide whether the end of the list was reached.
 */
package com.velnoza.libraryplus.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells its LoadMoreListener when a downward scroll stops at the end of the
 * list (loadMore) and when the user scrolls back up (loadFont). It works with any layout manager,
 * since the end is where the list can scroll no further down.
 */
public class LMRecyclerView extends RecyclerView {

    private LoadMoreListener loadMoreListener;
    /**
     * The last non-zero vertical delta: positive means the content last moved down the list,
     * negative up. It starts at 0.
     */
    private int lastDy;

    public LMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // loadFont is sent once when a scroll turns upwards, not for every step.
        if (dy < 0 && lastDy >= 0 && loadMoreListener != null) {
            loadMoreListener.loadFont();
        }
        if (dy != 0) {
            // Zero deltas are skipped, so a pure horizontal scroll keeps the last vertical
            // direction.
            lastDy = dy;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires once each time scrolling stops: last moving down and unable to scroll further. A
        // list too short to scroll never fires, because lastDy stays 0 there.
        if (state == SCROLL_STATE_IDLE && lastDy > 0 && !canScrollVertically(1) && loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }

    public interface LoadMoreListener {
        void loadMore();

        void loadFont();
    }
}
