/*
 * Places a highlight tip just below the target rectangle, with its left edge 50dp to the left of
 * the target's horizontal centre.
 */
package com.velnoza.libraryplus.utils;

import android.content.Context;
import android.graphics.RectF;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;

public class OnBottomPosCallbackItem extends OnBaseCallback {


    public OnBottomPosCallbackItem() {
    }

    public OnBottomPosCallbackItem(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo, Context context) {
        // For example, with left 100, right 300, top 400, height 80 and 50dp equal to 100px,
        // leftMargin is 100 and topMargin is 480 plus offset. rightMargin and bottomMargin are not
        // used.
        marginInfo.leftMargin = (rectF.left + rectF.right)/2-QMUIDisplayHelper.dp2px(context,50);
        marginInfo.topMargin = rectF.top + rectF.height() + offset;
    }
}
