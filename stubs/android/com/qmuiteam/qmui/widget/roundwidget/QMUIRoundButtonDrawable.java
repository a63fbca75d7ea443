// Stand-in for QMUI 1.x (com.qmuiteam.qmui): pill-shaped background with a fill and a stroke that follow the view state.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class QMUIRoundButtonDrawable extends GradientDrawable {

    public void setBgData(ColorStateList colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setColor(colors);
        } else {
            setColor(colors.getDefaultColor());
        }
    }

    public void setStrokeData(int width, ColorStateList color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStroke(width, color);
        } else {
            setStroke(width, color.getDefaultColor());
        }
    }

    /**
     * The corners are half the shorter side, whatever size the view takes.
     */
    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // This stub always makes a pill, unlike QMUI, which does this only while
        // radius-adjust-bounds is on and otherwise keeps the set radius.
        setCornerRadius(Math.min(r.width(), r.height()) / 2f);
    }

    /**
     * The background a round view puts in place of the one it was inflated with: a colour given
     * as android:background becomes the fill, anything else leaves it transparent.
     */
    static QMUIRoundButtonDrawable from(Drawable background) {
        QMUIRoundButtonDrawable drawable = new QMUIRoundButtonDrawable();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        drawable.setBgData(ColorStateList.valueOf(color));
        return drawable;
    }
}
