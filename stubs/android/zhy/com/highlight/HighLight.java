// Stand-in for HighLight (zhy.com.highlight): a first-visit guide. show() lays a dark overlay over the anchor view
// (or the window) with holes cut around the highlighted views and each one's tip layout placed by its position
// callback; clicks (and next()) advance step by step or remove the overlay.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;

public class HighLight {
    private static final int MASK_COLOR = 0xCC000000;

    /** Margins of a tip inside the overlay; a value left at NaN is not used. */
    public static class MarginInfo {
        public float leftMargin = Float.NaN;
        public float topMargin = Float.NaN;
        public float rightMargin = Float.NaN;
        public float bottomMargin = Float.NaN;
    }

    private static class Step {
        int viewId;
        int decorLayoutId;
        OnBaseCallback position;
        BaseLightShape shape;
        View target;
        View tip;
        final RectF rect = new RectF();
    }

    private final Context mContext;
    private final List<Step> mSteps = new ArrayList<>();
    private View mAnchor;
    private boolean mNext;
    private boolean mAutoRemove = true;
    private HighLightInterface.OnClickCallback mClickCallback;
    private MaskView mMask;
    private int mCurrent;

    public HighLight(Context context) {
        mContext = context;
    }

    /** The view the overlay covers; without one, the activity window's decor view. */
    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    /** Adds a view (looked up inside the anchor) to highlight, with its tip layout, tip position and hole shape. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback position, BaseLightShape shape) {
        Step step = new Step();
        step.viewId = viewId;
        step.decorLayoutId = decorLayoutId;
        step.position = position;
        step.shape = shape;
        mSteps.add(step);
        return this;
    }

    /** Shows the highlights one at a time, advancing on next() instead of all at once. */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    /** Whether a click on the overlay advances (or removes) it by itself; on by default. */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    /** The overlay while it is shown, null once it has been removed. */
    public View getHightLightView() {
        return mMask;
    }

    public HighLight show() {
        if (mMask != null) {
            return this;
        }
        if (mAnchor == null) {
            mAnchor = ((Activity) mContext).getWindow().getDecorView();
        }
        ViewGroup anchor = (ViewGroup) mAnchor;
        mMask = new MaskView(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (Step step : mSteps) {
            step.target = anchor.findViewById(step.viewId);
            step.tip = inflater.inflate(step.decorLayoutId, mMask, false);
            mMask.addView(step.tip);
        }
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAutoRemove) {
                    if (mNext) {
                        next();
                    } else {
                        remove();
                    }
                }
                if (mClickCallback != null) {
                    mClickCallback.onClick();
                }
            }
        });
        mCurrent = 0;
        updateTips();
        anchor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Moves to the next highlight; after the last one (or when not stepping) the overlay is removed. */
    public HighLight next() {
        if (mMask == null) {
            return this;
        }
        mCurrent++;
        if (!mNext || mCurrent >= mSteps.size()) {
            remove();
        } else {
            updateTips();
            mMask.requestLayout();
            mMask.invalidate();
        }
        return this;
    }

    public void remove() {
        if (mMask != null) {
            ViewGroup parent = (ViewGroup) mMask.getParent();
            if (parent != null) {
                parent.removeView(mMask);
            }
            mMask = null;
        }
    }

    private boolean isStepShown(int index) {
        return !mNext || index == mCurrent;
    }

    private void updateTips() {
        for (int i = 0; i < mSteps.size(); i++) {
            mSteps.get(i).tip.setVisibility(isStepShown(i) ? View.VISIBLE : View.GONE);
        }
    }

    /** The overlay: measures the highlighted views and places the tips on layout, and draws the holes. */
    private class MaskView extends FrameLayout {
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationInWindow(own);
            for (Step step : mSteps) {
                if (step.target != null) {
                    step.target.getLocationInWindow(target);
                    float x = target[0] - own[0];
                    float y = target[1] - own[1];
                    step.rect.set(x, y, x + step.target.getWidth(), y + step.target.getHeight());
                } else {
                    step.rect.setEmpty();
                }
                MarginInfo info = new MarginInfo();
                step.position.getPosition(width - step.rect.right, height - step.rect.bottom, step.rect, info, getContext());
                View tip = step.tip;
                int w = tip.getMeasuredWidth();
                int h = tip.getMeasuredHeight();
                int x = !Float.isNaN(info.leftMargin) ? (int) info.leftMargin
                        : !Float.isNaN(info.rightMargin) ? (int) (width - info.rightMargin - w) : 0;
                int y = !Float.isNaN(info.topMargin) ? (int) info.topMargin
                        : !Float.isNaN(info.bottomMargin) ? (int) (height - info.bottomMargin - h) : 0;
                tip.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (int i = 0; i < mSteps.size(); i++) {
                Step step = mSteps.get(i);
                if (isStepShown(i) && !step.rect.isEmpty()) {
                    step.shape.draw(canvas, mClearPaint, step.rect);
                }
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }
    }
}
