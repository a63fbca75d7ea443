// Stand-in for BGA base adapter (cn.bingoogolapple.baseadapter): item decoration drawing a plain coloured line of a
// given size between the rows of a list (below each row, or right of it in a horizontal list).
package cn.bingoogolapple.baseadapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGADivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private int mColorResId;
    private int mSizeDp = 1;

    private BGADivider() {
    }

    public static BGADivider newShapeDivider() {
        return new BGADivider();
    }

    /** The colour is read from the colour resource when drawing (the flag is accepted; a shape divider has no source drawable). */
    public BGADivider setColorResource(int colorResId, boolean isSrcColorRes) {
        mColorResId = colorResId;
        return this;
    }

    public BGADivider setSizeDp(int sizeDp) {
        mSizeDp = sizeDp;
        return this;
    }

    private int sizePx(RecyclerView parent) {
        return Math.round(mSizeDp * parent.getResources().getDisplayMetrics().density);
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private static boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            outRect.set(0, 0, sizePx(parent), 0);
        } else {
            outRect.set(0, 0, 0, sizePx(parent));
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mColorResId == 0) {
            return;
        }
        mPaint.setColor(ContextCompat.getColor(parent.getContext(), mColorResId));
        int size = sizePx(parent);
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (horizontal) {
                float left = child.getRight() + child.getTranslationX();
                canvas.drawRect(left, child.getTop(), left + size, child.getBottom(), mPaint);
            } else {
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + size, mPaint);
            }
        }
    }
}
