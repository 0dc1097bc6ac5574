/*
 * Snaps a RecyclerView driven by a LinearLayoutManager so that one item lines up with the edge
 * chosen by gravity. findSnapView picks the item to settle on from how much of the edge item is
 * showing, and calculateDistanceToFinalSnap turns that view into an x/y scroll offset.
 * findTargetSnapPosition turns a fling into a target adapter position, using
 * estimateDistancePerChild to count items. OrientationHelper instances are created lazily and
 * cached in fields that these calls share. rtl, set in attachToRecyclerView, swaps which side the
 * distance and visibility measurements use, so gravity must be set before attaching.
 */
package app.ui;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class EdgeSnapHelper extends SnapHelper {
    /**
     * Horizontal helper shared by findSnapView and calculateDistanceToFinalSnap; it is created
     * from the layout manager on first use and reused afterwards.
     */
    public OrientationHelper horizontalSnapHelper;
    /**
     * Horizontal helper used only by findTargetSnapPosition, kept separate so it can be rebuilt
     * when the layout manager changes.
     */
    public OrientationHelper horizontalTargetHelper;
    /**
     * The code acts on 48, 80, 8388611 and 8388613; findSnapView returns null for any other value.
     */
    public int gravity;
    /**
     * Written only in attachToRecyclerView; when true, the distance methods and the visibility
     * ratios measure from the opposite side.
     */
    public boolean rtl;
    /**
     * Only its nullness is read: when it is non-null, attachToRecyclerView registers
     * scrollListener.
     */
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 pendingListener;
    public OrientationHelper verticalSnapHelper;
    public OrientationHelper verticalTargetHelper;
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Without rtl, or when z is true, returns the gap between the decorated start and the padded
     * start, e.g. start 30 with padding 10 gives 20. Under rtl with z false it defers to
     * distanceToStart with z true, so the recursion stops after one hop.
     */
    public final int distanceToEnd(View view, OrientationHelper sizeHelper, boolean z) {
        return (!rtl || z) ? sizeHelper.getDecoratedStart(view) - sizeHelper.getStartAfterPadding() : distanceToStart(view, sizeHelper, true);
    }

    /**
     * Mirror of distanceToEnd: decorated end minus end-after-padding, e.g. 980 and 990 give -10.
     * Under rtl with z false it calls distanceToEnd with z true.
     */
    public final int distanceToStart(View view, OrientationHelper sizeHelper, boolean z) {
        return (!rtl || z) ? sizeHelper.getDecoratedEnd(view) - sizeHelper.getEndAfterPadding() : distanceToEnd(view, sizeHelper, true);
    }

    /**
     * e is how many pixels of the last visible item show and c is its full size. Example without
     * rtl: total space 1000, decorated start 800 and size 300 give 200/300 ≈ 0.67, so that item is
     * returned. A start of 900 gives 0.33, so the item one position earlier is used. When position
     * 0 is completely visible, null is returned and nothing snaps.
     */
    public final View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper sizeHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (findLastVisibleItemPosition == -1) {
                return null;
            }
            View findViewByPosition = layoutManager.findViewByPosition(findLastVisibleItemPosition);
            float e = rtl ? sizeHelper.getDecoratedEnd(findViewByPosition) : sizeHelper.getTotalSpace() - sizeHelper.getDecoratedStart(findViewByPosition);
            int c = sizeHelper.getDecoratedMeasurement(findViewByPosition);
            boolean z = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            float f = e / c;
            // Snap to the last visible view only if more than half of it is shown
            if (f > 0.5f && !z) {
                return findViewByPosition;
            }
            if (z) {
                return null;
            }
            return layoutManager.findViewByPosition(findLastVisibleItemPosition - 1);
        }
        return null;
    }

    /**
     * Leading-side counterpart: a decorated end of 120 on a 200-pixel item gives 0.6, so that item
     * is returned. An end of 80 gives 0.4, so the next position's view is returned. Null is
     * returned when the last adapter item is completely visible.
     */
    public final View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper sizeHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (findFirstVisibleItemPosition == -1) {
                return null;
            }
            View findViewByPosition = layoutManager.findViewByPosition(findFirstVisibleItemPosition);
            float l = rtl ? sizeHelper.getTotalSpace() - sizeHelper.getDecoratedStart(findViewByPosition) : sizeHelper.getDecoratedEnd(findViewByPosition);
            int c = sizeHelper.getDecoratedMeasurement(findViewByPosition);
            boolean z = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            float f = l / c;
            // Snap to the first visible view only if more than half of it is shown
            if (f > 0.5f && !z) {
                return findViewByPosition;
            }
            if (z) {
                return null;
            }
            return layoutManager.findViewByPosition(findFirstVisibleItemPosition + 1);
        }
        return null;
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        int i = gravity;
        // rtl is refreshed only for these two gravities; for 48 or 80 it keeps its earlier value.
        if (i == 8388611 || i == 8388613) {
            rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == 1;
        }
        if (pendingListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // The superclass call snaps the items already on screen, so rtl must be set before it
        // runs.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns {x, y} pixels to scroll; an axis the layout cannot scroll gets 0. Horizontally,
     * 8388611 uses distanceToEnd and any other gravity uses distanceToStart. Vertically, 48 uses
     * distanceToEnd and any other gravity uses distanceToStart.
     */
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper;
        int[] iArr = new int[2];
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        int i = gravity;
        if (canScrollHorizontally) {
            if (i == 8388611) {
                if (horizontalSnapHelper == null) {
                    horizontalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
                }
                helper = horizontalSnapHelper;
                iArr[0] = distanceToEnd(targetView, helper, false);
            } else {
                if (horizontalSnapHelper == null) {
                    horizontalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
                }
                helper = horizontalSnapHelper;
                iArr[0] = distanceToStart(targetView, helper, false);
            }
        } else {
            iArr[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (i == 48) {
                if (verticalSnapHelper == null) {
                    verticalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
                }
                helper = verticalSnapHelper;
                iArr[1] = distanceToEnd(targetView, helper, false);
            } else {
                if (verticalSnapHelper == null) {
                    verticalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
                }
                helper = verticalSnapHelper;
                iArr[1] = distanceToStart(targetView, helper, false);
            }
        } else {
            iArr[1] = 0;
        }
        return iArr;
    }

    /**
     * calculateScrollDistance gives the fling distance in pixels, and f is the average pixel size
     * of one child. The dominant component divided by f, rounded, is the number of items to move.
     * Example: children at positions 4 to 7 spanning 0 to 400 give f = 400/4 = 100, and a distance
     * of (0, -350) yields round(-3.5) = -3.
     */
    public final int estimateDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper sizeHelper, int velocityX, int velocityY) {
        int[] scrollDistance = calculateScrollDistance(velocityX, velocityY);
        float f;
        int count = layoutManager.getChildCount();
        // With no children, no positioned child, or zero extent, f stays 1 and the raw pixel
        // distance is returned.
        if (count == 0) {
            f = 1.0f;
        } else {
            View startChild = null;
            int startAdapterPosition = Integer.MAX_VALUE;
            View endChild = null;
            int endAdapterPosition = Integer.MIN_VALUE;

            // Children at position -1 are skipped; the rest give the lowest and highest adapter
            // positions and their views.
            for (int i = 0; i < count; i++) {
                View child = layoutManager.getChildAt(i);
                int adapterPosition = layoutManager.getPosition(child);
                if (adapterPosition != -1) {
                    if (adapterPosition < startAdapterPosition) {
                        startAdapterPosition = adapterPosition;
                        startChild = child;
                    }
                    if (adapterPosition > endAdapterPosition) {
                        endAdapterPosition = adapterPosition;
                        endChild = child;
                    }
                }
            }
            if (startChild == null || endChild == null) {
                f = 1.0f;
            } else {
                int startEdge = Math.min(sizeHelper.getDecoratedStart(startChild), sizeHelper.getDecoratedStart(endChild));
                int endEdge = Math.max(sizeHelper.getDecoratedEnd(startChild), sizeHelper.getDecoratedEnd(endChild));
                int extent = endEdge - startEdge;
                if (extent == 0) {
                    f = 1.0f;
                } else {
                    // Average extent of one child across the visible adapter range
                    f = ((float) extent * 1.0f) / (float) ((endAdapterPosition - startAdapterPosition) + 1);
                }
            }
        }
        if (f <= 0.0f) {
            return 0;
        }
        // When both components have the same absolute size, the second one is used.
        int deltaPx = Math.abs(scrollDistance[0]) > Math.abs(scrollDistance[1]) ? scrollDistance[0] : scrollDistance[1];
        return Math.round(((float) deltaPx) / f);
    }

    /**
     * 48 and 8388611 look for a leading item, while 80 and 8388613 look for a trailing one, each
     * through the cached helper for its axis.
     */
    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        int i = gravity;
        if (i == 48) {
            if (verticalSnapHelper == null) {
                verticalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
            }
            return findStartSnapView(layoutManager, verticalSnapHelper);
        } else if (i == 80) {
            if (verticalSnapHelper == null) {
                verticalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
            }
            return findEndSnapView(layoutManager, verticalSnapHelper);
        } else if (i == 8388611) {
            if (horizontalSnapHelper == null) {
                horizontalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
            }
            return findStartSnapView(layoutManager, horizontalSnapHelper);
        } else if (i != 8388613) {
            return null;
        } else {
            if (horizontalSnapHelper == null) {
                horizontalSnapHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
            }
            return findEndSnapView(layoutManager, horizontalSnapHelper);
        }
    }

    /**
     * Returns -1 when the layout manager gives no scroll vector, the adapter is empty, there is no
     * snap view or position, or the offset is 0. Otherwise it moves the snap view's position by
     * the item estimate, flipped in sign when the vector toward the last item points negative.
     */
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int delta;
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        View view = findSnapView(layoutManager);
        if (view == null) {
            return -1;
        }
        int position = layoutManager.getPosition(view);
        if (position == -1) {
            return -1;
        }
        PointF vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
        if (vector == null) {
            return -1;
        }
        if (layoutManager.canScrollHorizontally()) {
            // Rebuilt whenever its layout manager differs from the current one.
            if (horizontalTargetHelper == null || horizontalTargetHelper.getLayoutManager() != layoutManager) {
                horizontalTargetHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
            }
            OrientationHelper helper = horizontalTargetHelper;
            delta = estimateDistancePerChild(layoutManager, helper, velocityX, 0);
            if (vector.x < 0.0f) {
                delta = -delta;
            }
        } else {
            delta = 0;
        }
        int delta2;
        if (layoutManager.canScrollVertically()) {
            if (verticalTargetHelper == null || verticalTargetHelper.getLayoutManager() != layoutManager) {
                verticalTargetHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
            }
            OrientationHelper helper = verticalTargetHelper;
            delta2 = estimateDistancePerChild(layoutManager, helper, 0, velocityY);
            if (vector.y < 0.0f) {
                delta2 = -delta2;
            }
        } else {
            delta2 = 0;
        }
        // The vertical estimate wins when the layout scrolls vertically
        if (layoutManager.canScrollVertically()) {
            delta = delta2;
        }
        if (delta == 0) {
            return -1;
        }
        // Clamp the target into the adapter range
        int target = position + delta;
        // Example: position 8 with delta 5 and 10 items gives 13, clamped to 9; position 2 with
        // delta -4 gives 0.
        if (target < 0) {
            target = 0;
        }
        return target >= itemCount ? itemCount - 1 : target;
    }
}
