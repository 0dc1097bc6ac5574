/*
 * Orders service records so that those the activity's pageLoader can look up come before those it
 * cannot. A record scores 1 if lookup by its code, title and subtitle returns non-null, and 0
 * otherwise. compare returns the right score minus the left.
 */
package app.listeners;

import com.gardetra.android.activity.PostageServiceActivity;
import app.model.ServiceRecord;

import java.util.Comparator;

public final class ServiceComparator implements Comparator {

    public final PostageServiceActivity activity;

    public ServiceComparator(PostageServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object leftObj, Object rightObj) {
        ServiceRecord leftService = (ServiceRecord) leftObj;
        ServiceRecord rightService = (ServiceRecord) rightObj;

        PostageServiceActivity activity1 = ServiceComparator.this.activity;

        int leftValue = 0;
        int rightValue = 0;

        Object rightPair = activity1.pageLoader.lookup(rightService.code, rightService.title, rightService.subtitle);
        if (rightPair != null) {
            ++rightValue;
        }

        Object leftPair = activity1.pageLoader.lookup(leftService.code, leftService.title, leftService.subtitle);
        if (leftPair != null) {
            ++leftValue;
        }

        // Example: left found and right not gives 0 - 1 = -1, so left sorts first. Equal scores
        // give 0 and leave the pair's order to the sort.
        return rightValue - leftValue;
    }
}
