// Stand-in for QMUI 1.x (com.qmuiteam.qmui): centred loading spinner, title, detail text and retry button over empty content.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIEmptyView extends FrameLayout {

    private ProgressBar mLoadingView;
    private TextView mTitleTextView;
    private QMUISpanTouchFixTextView mDetailTextView;
    private Button mButton;

    public QMUIEmptyView(Context context) {
        super(context);
        init();
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        int gap = QMUIDisplayHelper.dp2px(context, 12);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(gap * 2, gap, gap * 2, gap);

        mLoadingView = new ProgressBar(context);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setTextColor(0xFF999999);
        mTitleTextView.setGravity(Gravity.CENTER);
        mDetailTextView = new QMUISpanTouchFixTextView(context);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetailTextView.setTextColor(0xFFBBBBBB);
        mDetailTextView.setGravity(Gravity.CENTER);
        mButton = new Button(context);

        box.addView(mLoadingView, wrap(0));
        box.addView(mTitleTextView, wrap(gap));
        box.addView(mDetailTextView, wrap(gap / 2));
        box.addView(mButton, wrap(gap));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setViews(false, null, null, null);
    }

    private static LinearLayout.LayoutParams wrap(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Shows the view with the spinner alone (loading) or with nothing in it.
     */
    public void show(boolean loading) {
        show(loading, false, null, null, null);
    }

    /**
     * Shows the view: the spinner when loading, titleText when showTitle and it is not empty,
     * an empty detail line, and a button with buttonText and onButtonClick when buttonText is
     * not empty.
     */
    public void show(boolean loading, boolean showTitle, String titleText, String buttonText, OnClickListener onButtonClick) {
        setViews(loading, showTitle ? titleText : null, buttonText, onButtonClick);
        mDetailTextView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        setViews(false, null, null, null);
    }

    private void setViews(boolean loading, String titleText, String buttonText, OnClickListener onButtonClick) {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        mTitleTextView.setText(titleText);
        mTitleTextView.setVisibility(TextUtils.isEmpty(titleText) ? GONE : VISIBLE);
        mDetailTextView.setText(null);
        mDetailTextView.setVisibility(GONE);
        mButton.setText(buttonText);
        mButton.setOnClickListener(onButtonClick);
        mButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLoading() {
        return isShowing() && mLoadingView.getVisibility() == VISIBLE;
    }

    /**
     * The line under the title; callers put their own (clickable) text in it after show().
     */
    public QMUISpanTouchFixTextView getmDetailTextView() {
        return mDetailTextView;
    }
}
