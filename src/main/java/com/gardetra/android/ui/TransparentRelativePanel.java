/*
 * Paints a rounded-rectangle backdrop behind its children. dispatchDraw fills the measured area
 * with innerPaint, strokes it with borderPaint, then lets the children draw on top. Set both
 * paints through the setters before the first draw.
 */
package com.gardetra.android.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class TransparentRelativePanel extends RelativeLayout {
    public Paint borderPaint;
    public Paint innerPaint;

    @Override // android.view.View
    public final void dispatchDraw(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        // The fill is drawn first so the border drawn next stays visible; both use a 5-pixel
        // corner radius.
        canvas.drawRoundRect(rectF, 5.0f, 5.0f, this.innerPaint);
        canvas.drawRoundRect(rectF, 5.0f, 5.0f, this.borderPaint);
        // Children are drawn last, so they sit above the backdrop.
        super.dispatchDraw(canvas);
    }

    public void setInnerPaint(Paint paint) {
        this.innerPaint = paint;
    }

    public void setBorderPaint(Paint paint) {
        this.borderPaint = paint;
    }

    protected TransparentRelativePanel() {
        super(null);
    }
}
