/*
 * Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe), which no registry
 * serves to this build. This stand-in is a small working swipe row: the last child is the surface,
 * the first child is the bottom view, placed at the right edge; dragging the surface to the left
 * reveals the bottom view, and on release the row snaps open or closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A FrameLayout row whose surface (last child) slides left to show the bottom view (first child). */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean opened;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Slides the surface left so that the bottom view is fully shown. */
    public void open() {
        View surface = surface();
        View bottom = bottom();
        if (surface == null || bottom == null) {
            return;
        }
        opened = true;
        bottom.setVisibility(VISIBLE);
        surface.animate().cancel();
        surface.animate().translationX(-bottom.getWidth()).setDuration(150).start();
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        View surface = surface();
        final View bottom = bottom();
        if (surface == null || bottom == null) {
            return;
        }
        opened = false;
        surface.animate().cancel();
        surface.animate().translationX(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                bottom.setVisibility(INVISIBLE);
            }
        }).start();
    }

    private View surface() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottom() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottom();
        View surface = surface();
        if (bottomView == null) {
            return;
        }
        // The bottom view sits against the right edge, under the surface.
        int r = getWidth() - getPaddingRight();
        bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        if (!opened && !dragging && surface.getTranslationX() == 0f) {
            bottomView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (surface() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev);
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (surface() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && checkStartDrag(ev)) {
                    // Cancel the press so a drag is not also taken as a click on this row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    drag(ev);
                    return true;
                }
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                super.onTouchEvent(ev);
                return true;
            default:
                super.onTouchEvent(ev);
                return true;
        }
    }

    private void begin(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startTranslation = surface().getTranslationX();
        dragging = false;
    }

    private boolean checkStartDrag(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            downX = ev.getX();
            surface().animate().cancel();
            bottom().setVisibility(VISIBLE);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void drag(MotionEvent ev) {
        float max = bottom().getWidth();
        float t = startTranslation + ev.getX() - downX;
        surface().setTranslationX(Math.max(-max, Math.min(0f, t)));
    }

    /** Snaps open when more than half of the bottom view is showing, closed otherwise. */
    private void settle() {
        if (-surface().getTranslationX() > bottom().getWidth() / 2f) {
            open();
        } else {
            close();
        }
    }
}
