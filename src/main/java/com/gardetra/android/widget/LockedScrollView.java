/*
 * Lets its owner switch off the scroll view's interception of touch events, so gestures stay with
 * child views while the flag is false; it starts true, giving normal scroll behavior.
 */
package com.gardetra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class LockedScrollView extends ScrollView {
   public boolean interceptTouchEnabled;

   public LockedScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.interceptTouchEnabled = true;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      return !this.interceptTouchEnabled ? false : super.onInterceptTouchEvent(ev);
   }

   public void setIsInterceptTouchEnabled(boolean interceptTouchEnabled) {
      this.interceptTouchEnabled = interceptTouchEnabled;
   }
}
