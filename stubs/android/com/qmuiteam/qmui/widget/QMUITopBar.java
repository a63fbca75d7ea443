// Stand-in for QMUI 1.x (com.qmuiteam.qmui): top bar with a centred title and image buttons on the left.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {

    private static final int BAR_HEIGHT_DP = 48;

    private LinearLayout mLeftBox;
    private TextView mTitleView;

    public QMUITopBar(Context context) {
        super(context);
        init();
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // This stub fixes the bar at 48dp and reads no attributes, unlike QMUI, which takes the
        // topbar's height, title size and colours from the theme.
        setMinimumHeight(QMUIDisplayHelper.dp2px(getContext(), BAR_HEIGHT_DP));
        mLeftBox = new LinearLayout(getContext());
        mLeftBox.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftBox, params);
    }

    /**
     * Shows title in the middle of the bar; later calls change the text of the same view, which
     * is returned.
     */
    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTextColor(Color.BLACK);
            int side = QMUIDisplayHelper.dp2px(getContext(), BAR_HEIGHT_DP + 8);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.leftMargin = side;
            params.rightMargin = side;
            addView(mTitleView, params);
        }
        mTitleView.setText(title);
        return mTitleView;
    }

    /**
     * Adds an image button after those already on the left, with the given view id.
     */
    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(drawableResId);
        int width = QMUIDisplayHelper.dp2px(getContext(), BAR_HEIGHT_DP);
        mLeftBox.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }
}
