// Stand-in for QMUI 1.x (com.qmuiteam.qmui): holder of a QMUITopBar with a divider line along its bottom.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class QMUITopBarLayout extends FrameLayout {

    private QMUITopBar mTopBar;
    private View mDivider;

    public QMUITopBarLayout(Context context) {
        super(context);
        init();
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            // Background and divider colours are fixed in this stub; QMUI reads them from the
            // theme.
            setBackgroundColor(Color.WHITE);
        }
        mTopBar = new QMUITopBar(getContext());
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDivider = new View(getContext());
        mDivider.setBackgroundColor(0xFFDEDEDE);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public TextView setTitle(String title) {
        return mTopBar.setTitle(title);
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        return mTopBar.addLeftImageButton(drawableResId, viewId);
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        mDivider.setVisibility(enabled ? VISIBLE : GONE);
    }
}
