// Stand-in for QMUI 1.x (com.qmuiteam.qmui): collapsing layout inside an AppBarLayout; the QMUITopBar inside it draws the title.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class QMUICollapsingTopBarLayout extends CollapsingToolbarLayout {

    public QMUICollapsingTopBarLayout(Context context) {
        super(context);
        setTitleEnabled(false);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleEnabled(false);
    }
}
