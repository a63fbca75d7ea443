// Stand-in for HighLight (zhy.com.highlight): places a guide step's tip view from the highlighted view's rectangle.
package zhy.com.highlight.position;

import android.content.Context;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback {
    /** Gap in pixels between the highlighted view and its tip. */
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * Fills marginInfo with the tip's margins inside the overlay. rectF is the highlighted view in overlay
     * coordinates; rightMargin and bottomMargin are its distances from the overlay's right and bottom edges.
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo, Context context);
}
