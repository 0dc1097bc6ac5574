/*
 * Forces the grid to be square: after GridView measures normally, onMeasure replaces the height
 * with the measured width.
 */
package com.gardetra.android.view;

import android.widget.GridView;

public final class SquareGridView extends GridView {
    @Override // android.widget.GridView, android.widget.AbsListView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first because getMeasuredWidth is only valid after it. For
        // example, a grid 480 pixels wide is then reported as 480 by 480.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    protected SquareGridView() {
        super(null);
    }
}
