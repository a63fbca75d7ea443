// Stand-in for QMUI 1.x (com.qmuiteam.qmui): linear layout whose background is a QMUIRoundButtonDrawable.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUIRoundLinearLayout extends LinearLayout {

    public QMUIRoundLinearLayout(Context context) {
        super(context);
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The round-background attributes in attrs go unread here, unlike in QMUI.
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }
}
