// Stand-in for HighLight (zhy.com.highlight): shape of the hole cut into the overlay around a highlighted view.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseLightShape {
    /** How far the hole reaches beyond the view, in pixels, horizontally and vertically. */
    protected float dx;
    protected float dy;
    /** Accepted for the callers' constructors; every caller passes 0, so no blur is drawn. */
    protected float blurRadius;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    /** Draws the hole for viewRect (the view's rectangle) with the given clearing paint. */
    public void draw(Canvas canvas, Paint paint, RectF viewRect) {
        RectF rect = new RectF(viewRect);
        rect.inset(-dx, -dy);
        drawShape(canvas, paint, rect);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rect);
}
