// Stand-in for QMUI 1.x (com.qmuiteam.qmui): button whose background is a QMUIRoundButtonDrawable.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context) {
        super(context);
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // QMUI reads its round-button attributes here; this stub ignores them.
        setBackground(QMUIRoundButtonDrawable.from(getBackground()));
    }
}
