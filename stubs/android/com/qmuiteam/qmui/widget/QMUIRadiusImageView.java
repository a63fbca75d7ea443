// Stand-in for QMUI 1.x (com.qmuiteam.qmui): the image view used for heads and covers (a plain ImageView here).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain image only here: QMUI clips to corners, circle or border.
 */
public class QMUIRadiusImageView extends ImageView {

    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
