// Stand-in for QMUI 1.x (com.qmuiteam.qmui): TextView whose QMUITouchableSpans are clickable and show their pressed colours.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class QMUISpanTouchFixTextView extends TextView {

    private QMUITouchableSpan mPressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets taps reach the spans of the text.
     */
    public void setMovementMethodDefault() {
        // This stub installs the platform's LinkMovementMethod. QMUI's own class installs its
        // QMUILinkTouchMovementMethod here instead, and that method tracks the pressed
        // QMUITouchableSpan itself.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = findSpan(event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                invalidate();
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPressedSpan != null) {
            mPressedSpan.setPressed(false);
            mPressedSpan = null;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    private QMUITouchableSpan findSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        QMUITouchableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, QMUITouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
