/*
 * Draws a draggable scroll thumb at the right edge of a wrapped ListView and, during a drag, a
 * section label in a box near the top. When a ListView child is added, the view becomes its scroll
 * listener and reads section keys from its adapter, unwrapping header adapters. onScroll moves the
 * thumb in step with the list, shows it, and posts hideTask to start a fade after 1.5 s; draw then
 * reads the fade's alpha to dim the thumb and slide it off the right edge. A down press on the
 * thumb starts a drag, each move maps the thumb position to a list row through the section
 * boundaries, and release posts the hide again. The flags visible, dragging, sectionUpdatePending
 * and the thumbTop offset are shared between the scroll, touch and draw paths.
 */
package com.gardetra.android.ui;

import app.dialog.ScrollFadeRunnable;
import app.dialog.SectionIndexAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.adapter.IndexedListAdapter;

public final class CustomFastScrollView
  extends FrameLayout
  implements AbsListView.OnScrollListener, ViewGroup.OnHierarchyChangeListener
{
  public static final int NO_SECTION = 0;
  /**
   * Set while a fade shrinks the thumb bounds in draw; the next onScroll restores the full
   * thumbWidth by thumbHeight bounds once and clears it.
   */
  public boolean boundsDirty;
  public boolean dragging;
  public final RectF labelRect;
  /**
   * Label box size in pixels; onSizeChanged centers a box of this size horizontally, one tenth of
   * the way down the view.
   */
  public final int labelHeight;
  public final int labelWidth;
  public final Handler handler = new Handler();
  /**
   * First visible position from the previous onScroll, so callbacks that report no movement
   * neither reveal the thumb nor restart the hide timer.
   */
  public int lastFirstVisible;
  public ListView listView;
  /**
   * Posted on the handler to start the fade; draw reads its fading flag and currentAlpha, and
   * clears fading once alpha reaches 0.
   */
  public final ScrollFadeRunnable hideTask;
  public BaseAdapter sectionAdapter;
  public Object[] sections;
  public final Paint labelPaint;
  public String sectionLabel;
  /**
   * Y offset of the thumb's top edge in this view; onScroll derives it from the list position, and
   * a drag move sets it from the finger and clamps it to 0 through height minus thumbHeight.
   */
  public int thumbTop;
  /**
   * Set by each onScroll and cleared when a drag move jumps the list, so a move causes a new jump
   * only after the list has reported a scroll since the last one.
   */
  public boolean sectionUpdatePending;
  public boolean showLabel;
  /**
   * Header rows counted in a HeaderViewListAdapter; they are added to adapter positions because
   * the list's own positions include the headers.
   */
  public int headerCount;
  public final float labelTextSize;
  public final Drawable overlayDrawable, thumbDrawable;
  public final int thumbHeight, thumbWidth;
  
  /**
   * While false, draw paints nothing beyond the children and onInterceptTouchEvent leaves presses
   * on the thumb area to the list.
   */
  public boolean visible;

  
  public CustomFastScrollView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Sizes are fixed pixel values, not scaled by screen density.
    labelHeight = 180;
    labelWidth = 180;
    labelTextSize = 50.0F;
    Resources localResources = paramContext.getResources();
    thumbDrawable = localResources.getDrawable(2131231703);
    thumbWidth = 85;
    thumbHeight = 75;
    // Both flags start true, so the first onScroll sets the thumb bounds and the first drag move
    // may jump the list.
    boundsDirty = true;
    overlayDrawable = localResources.getDrawable(android.R.drawable.alert_light_frame);
    sectionUpdatePending = true;
    // ViewGroups skip draw by default; without this call, neither the thumb nor the label would be
    // painted.
    setWillNotDraw(false);
    // Hierarchy callbacks are how the view finds the ListView once it is added as a child.
    setOnHierarchyChangeListener(this);
    labelRect = new RectF();
    hideTask = new ScrollFadeRunnable(this);
    
    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint.setTextSize(labelTextSize);
    labelPaint.setColor(localResources.getColor(2131099782));
    labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public final void draw(Canvas paramCanvas) {
    super.draw(paramCanvas);
    if (!visible) {
      return;
    }
    
    int top = thumbTop;
    int width = getWidth();
    
    ScrollFadeRunnable fade = hideTask;
    int alpha = -1;
    if (fade.fading) {
      // draw thumb
      alpha = fade.currentAlpha();
      // Below alpha 100 the drawable is also dimmed, at twice the fade value, so 99 gives 198.
      if (alpha < 100) {
        thumbDrawable.setAlpha(alpha * 2);
      }
      // The left edge moves right as alpha falls: at width 1080 and alpha 100 it is 1080 - 85 *
      // 100 / 200 = 1038, so only 42 px of the thumb show.
      thumbDrawable.setBounds(width - thumbWidth * alpha / 200, 0, width, thumbHeight);
      boundsDirty = true;
    }
    // The bounds are set with top 0, so translating by thumbTop places the thumb, and the second
    // translate restores the canvas.
    paramCanvas.translate(0, top);
    thumbDrawable.draw(paramCanvas);
    paramCanvas.translate(0, -top);
    
    if (dragging && showLabel) {
      overlayDrawable.draw(paramCanvas);
      Paint paint = labelPaint;
      float textTop = paint.descent();
      int  centerX = (int) (labelRect.left + labelRect.right) / 2;
      int  centerY = (int) (labelRect.bottom + labelRect.top) / 2;
      // The baseline sits the text's descent below the label box's center.
      paramCanvas.drawText(sectionLabel, centerX, centerY + textTop, paint);
    } else {
      // Alpha 0 means the fade has finished, so the thumb is hidden and the whole view redrawn;
      // any other value, including -1 when no fade runs, redraws only the thumb strip.
      if (alpha == 0) {
        hideTask.fading = false;
        visible = false;
        invalidate();
      } else {
        invalidate(width - thumbWidth, top, width, top + thumbHeight);
      }
    }
  }

  public final void onChildViewAdded(View paramView1, View paramView2) {
    // Only a ListView child is tracked; it reports its scrolls here, and its adapter supplies the
    // section keys.
    if ((paramView2 instanceof ListView)) {
      listView = ((ListView) paramView2);
      listView.setOnScrollListener(this);
      getSections();
    }
  }

  public final void onChildViewRemoved(View paramView1, View paramView2) {
    // Dropping the list and its section data means the next ListView added has its sections read
    // afresh.
    if (paramView2 == listView) {
      listView = null;
      sections = null;
      sectionAdapter = null;
    }
  }

  public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    // A down press inside the thumb (the right thumbWidth pixels, thumbTop through thumbTop +
    // thumbHeight) takes the gesture from the list, so the down and later events reach this view's
    // onTouchEvent.
    if ((visible) && (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
      float i = paramMotionEvent.getX();
      float w = paramMotionEvent.getY();
      int j = thumbTop;
      if ((i > getWidth() - thumbWidth) && (w >= j) && (w <= j + thumbHeight)) {
        dragging = true;
        return true;
      }
    }
    return false;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
    // Positions the first visible item can take beyond 0; with height 1000, thumbHeight 75, 120
    // items and 20 visible, first position 50 gives thumbTop = 925 * 50 / 100 = 462.
    int i = paramInt3 - paramInt2;
    // When every item fits, the range is 0 and would divide by zero, and during a drag the finger
    // sets thumbTop instead.
    if ((i > 0) && (!dragging)) {
      thumbTop = (getHeight() - thumbHeight) * paramInt1 / i;
      if (boundsDirty) {
        int j = getWidth();
        thumbDrawable.setBounds(j - thumbWidth, 0, j, thumbHeight);
        boundsDirty = false;
      }
    }
    sectionUpdatePending = true;
    if (paramInt1 == lastFirstVisible) {
      return;
    }

    lastFirstVisible = paramInt1;

    // A new position shows the thumb at alpha 200, or restores it if a fade is already under way.
    if ((!visible) || (hideTask.fading)) {
      visible = true;
      thumbDrawable.setAlpha(200);
    }
    
    // Each movement restarts the 1.5 s hide timer; during a drag the timer is only posted on
    // release.
    handler.removeCallbacks(hideTask);
    hideTask.fading = false;
    
    if (!dragging) {
      handler.postDelayed(hideTask, 1500L);
    }
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
  }

  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (thumbDrawable != null) {
      thumbDrawable.setBounds(w - thumbWidth, 0, w, thumbHeight);
    }
    
    // With w 1080 and h 1920 the box spans left 450, right 630, top 192 and bottom 372.
    labelRect.left = ((w - labelWidth) / 2);
    labelRect.right = (labelWidth + labelRect.left);
    labelRect.top = ((h / 10));
    labelRect.bottom = (labelHeight + labelRect.top);
    
    overlayDrawable.setBounds((int) labelRect.left, (int) labelRect.top, (int) labelRect.right, (int) labelRect.bottom);
  }

  public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      float i = paramMotionEvent.getX();
      float j = paramMotionEvent.getY();
      int k = thumbTop;
      if ((i > getWidth() - thumbWidth) && (j >= k) && (j <= k + thumbHeight)) { 
        dragging = true;
        handler.removeCallbacks(hideTask);
        // Sections are also read here, for an adapter that was set after the ListView was added.
        if (sectionAdapter == null && listView != null) {
          getSections();
        }
        // cancel the list's own touch handling while the thumb is dragged
        MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
        listView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
        return true;
      } 
    } else {
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP || paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
        if (dragging) {
          dragging = false;
          handler.removeCallbacks(hideTask);
          handler.postDelayed(hideTask, 1000);
          return true;
        }
      } else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) && (dragging)) {
        int i = getHeight();
        int m = (int) paramMotionEvent.getY();
        int k = thumbHeight;
        // The finger stays 10 px above the thumb's bottom edge; with height 1000 and y 500,
        // thumbTop is 435, and the clamps keep it between 0 and 925.
        int j =  m - k + 10;
        thumbTop = j;
        if (j < 0) {
          thumbTop = 0;
        } else if (j + k > i) {
          thumbTop = (i - k);
        }
        
        if (sectionUpdatePending) {
          // The fraction of the track travelled, from 0 at the top to 1 at the bottom, selects the
          // section and the point within it.
          float f = (float) thumbTop / (i - k);
          int n = listView.getCount();
          sectionUpdatePending = false;
          Object[] arrayOfObject = sections;
          int sectionIndex;
          if ((arrayOfObject != null) && (arrayOfObject.length > 1)) {
            int sectionCount = arrayOfObject.length;
            float sectionCountF = sectionCount;
            int targetSection = (int) (f * sectionCountF);
            // An f of exactly 1 would index one past the last section.
            if (targetSection >= sectionCount) {
              targetSection = sectionCount - 1;
            }
            IndexedListAdapter localInterface = (IndexedListAdapter) (SectionIndexAdapter) sectionAdapter;
            int startPos = localInterface.getPositionForSection(targetSection);
            int nextSection = targetSection + 1;
            int endPos;
            if (targetSection < sectionCount - 1) {
              endPos = localInterface.getPositionForSection(nextSection);
            } else {
              // The last section runs to the item count.
              endPos = n;
            }
            sectionIndex = targetSection;
            // empty section: step back to the nearest earlier section starting elsewhere
            if (endPos == startPos) {
              int pos = startPos;
              while (true) {
                if (sectionIndex > 0) {
                  sectionIndex--;
                  pos = localInterface.getPositionForSection(sectionIndex);
                  if (pos == startPos) {
                    continue;
                  }
                } else {
                  // If every earlier section starts at the same position, the target section is
                  // kept.
                  sectionIndex = targetSection;
                }
                startPos = pos;
                break;
              }
            }
            
            // skip following sections that start at the same list offset
            int later = targetSection + 2;
            // Each skipped section widens the fraction span that the interpolation divides by,
            // because those sections hold no items.
            while (later < sectionCount && localInterface.getPositionForSection(later) == endPos) {
              later++;
              nextSection++;
            }
            float startFraction = sectionIndex / sectionCountF;
            // With section starts 0, 10, 30 and 60, 100 items and f 0.6, section 2 spans rows 30
            // to 60 and fractions 0.5 to 0.75, so position = 30 + 0.1 * 30 / 0.25 = 42.
            int position = startPos + (int) ((f - startFraction) * (endPos - startPos) / (nextSection / sectionCountF - startFraction));
            int lastPosition = n - 1;
            if (position > lastPosition) {
              position = lastPosition;
            }
            // The chosen row is placed at the list's top edge, shifted by the header rows.
            listView.setSelectionFromTop(position + headerCount, 0);
          } else {
            // With fewer than two sections, the row is simply f times the item count, and no label
            // is shown.
            m = (int) (f * n);
            listView.setSelectionFromTop(m + headerCount, 0);
            sectionIndex = -1;
          }
          if (sectionIndex >= 0) {
            String label = arrayOfObject[sectionIndex].toString();
            sectionLabel = label;
            // A label consisting of a single space is not drawn.
            showLabel = (!(label.length() == 1 && label.charAt(0) == ' ') && sectionIndex < arrayOfObject.length);
          } else {
              showLabel = false;
          }
        }
        return true;
      }
    }
    // Events that are not part of a drag go to FrameLayout's normal handling.
    return super.onTouchEvent(paramMotionEvent);
  }

  /**
   * Unwraps a header adapter and records its header count, then takes the section keys from a
   * SectionIndexAdapter; other adapters leave sections and sectionAdapter unchanged.
   */
  private void getSections() {
    Object localObject2 = listView.getAdapter();
    if (((localObject2 instanceof HeaderViewListAdapter))) {
      HeaderViewListAdapter localHeaderViewListAdapter = (HeaderViewListAdapter) localObject2;
      headerCount = localHeaderViewListAdapter.getHeadersCount();
      localObject2 = localHeaderViewListAdapter.getWrappedAdapter();
    }
    if ((localObject2 instanceof SectionIndexAdapter)) {
      sectionAdapter = ((BaseAdapter) localObject2);
      sections = ((IndexedListAdapter) (SectionIndexAdapter) sectionAdapter).sectionKeys;
    }
    
  }


}
