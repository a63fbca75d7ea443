// Stand-in for QMUI 1.x (com.qmuiteam.qmui): frame layout whose background is a QMUIRoundButtonDrawable.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIRoundFrameLayout extends FrameLayout {

    public QMUIRoundFrameLayout(Context context) {
        super(context);
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }

    public QMUIRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The round-background attributes in attrs go unread here, unlike in QMUI.
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }
}
