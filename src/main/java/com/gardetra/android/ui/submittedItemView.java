/*
 * Row layout for RecordListView whose horizontal scroll offset is what the swipe animations move;
 * reset scrolls the row back to zero.
 */
package com.gardetra.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class submittedItemView extends LinearLayout {
  public submittedItemView(Context paramContext, AttributeSet paramAttributeSet){
      super(paramContext, paramAttributeSet);
  }
  public void setidx(int paramInt){
  }
  /** A reused row starts closed (not slid out). */
  public void reset(){
      scrollTo(0, 0);
  }
}
