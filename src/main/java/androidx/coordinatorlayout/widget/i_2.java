package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import app.model.CategoryGroup;

/**
 * The app's sort orders, one per kind (merged comparator lambdas): kind 7 orders drawer menu
 * entries (BaseDrawerActivity.parseMenuItems) by their "seq" value, lowest first. The other
 * kinds its callers pass (3, 6, 15) are not written yet.
 */
public final class i_2 implements Comparator<Object> {
    private final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 7:
                return Integer.compare(((CategoryGroup) first).count, ((CategoryGroup) second).count);
            default:
                throw new UnsupportedOperationException("sort order " + kind);
        }
    }
}
