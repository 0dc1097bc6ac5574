/*
 * Draws a square scanning frame as four corner brackets: onMeasure shrinks the view to a square of
 * its smaller side, and onDraw strokes two lines per corner, each a third of the width long.
 */
package com.gardetra.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ScannerOverlayView extends View {
   public final Paint paint;

   public ScannerOverlayView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paint = new Paint();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = this.getWidth();
      // Example: a width of 300 gives 100, so the top edge gets lines from 0 to 100 and from 200
      // to 300, leaving the middle third open.
      int padding = width / 3;
      this.paint.setColor(this.getContext().getResources().getColor(2131099788));
      // Strokes are centered on the edge lines, so about half of the 30-pixel width falls outside
      // the view.
      this.paint.setStrokeWidth(30.0F);
      float length = (float)padding;
      canvas.drawLine(0.0F, 0.0F, length, 0.0F, this.paint);
      canvas.drawLine((float)(width - padding), 0.0F, (float)width, 0.0F, this.paint);
      // Uses the width as the bottom edge, which relies on onMeasure having made the view square.
      canvas.drawLine(0.0F, (float)width, length, (float)width, this.paint);
      canvas.drawLine((float)(width - padding), (float)width, (float)width, (float)width, this.paint);
      canvas.drawLine(0.0F, 0.0F, 0.0F, length, this.paint);
      canvas.drawLine(0.0F, (float)(width - padding), 0.0F, (float)width, this.paint);
      canvas.drawLine((float)width, 0.0F, (float)width, length, this.paint);
      canvas.drawLine((float)width, (float)(width - padding), (float)width, (float)width, this.paint);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int size = this.getMeasuredWidth();
      int resId = this.getMeasuredHeight();
      // Example: a measured 400 by 600 becomes 400 by 400.
      int min = Math.min(size, resId);
      this.setMeasuredDimension(min, min);
   }
}
