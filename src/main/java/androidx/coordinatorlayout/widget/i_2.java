package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import app.model.CategoryGroup;
import app.model2.SubmittedRecord;
import app.model.JsonEnvelope;
import app.model.ServiceRecord;

/**
 * The app's sort orders, one per kind (merged comparator lambdas): kind 7 orders drawer menu
 * entries (BaseDrawerActivity.parseMenuItems) by their "seq" value, lowest first; kind 5 orders the
 * submitted pre-customs records (SubmittedRecord) by date, newest first; kind 15 orders a
 * post office's service groups (ServiceAdapter) by group id, lowest first. Kinds 8 to 14 order the
 * postage services (ServiceRecord) of PostageServiceActivity, which sorts with several in a row
 * (the last is the main order): 8, 11 and 13 by minimum postage, 9, 10 and 12 by the fewest
 * delivery days, 14 by the English service name; kind 3 orders the collection points of the
 * change-delivery location picker (PostalItem) by English name, as their iPostal query does; kind 6
 * orders the posting history's destinations (CountryItem2) by English name.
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
            case 5:
                // EasyPreCustomsMixedSubmittedActivity's records, newest date first.
                return ((SubmittedRecord) second).getDate().compareTo(((SubmittedRecord) first).getDate());
            case 15:
                return Long.compare(((JsonEnvelope) first).timestamp, ((JsonEnvelope) second).timestamp);
            case 8:
            case 11:
            case 13:
                return Float.compare(((ServiceRecord) first).latitude, ((ServiceRecord) second).latitude);
            case 9:
            case 10:
            case 12:
                return Integer.compare(((ServiceRecord) first).startHour, ((ServiceRecord) second).startHour);
            case 6:
                // The posting history's destination filter (WrapperDelegate.filterAndSortItems), by English name.
                return String.valueOf(((app.model2.CountryItem2) first).getEnglishName()).compareTo(String.valueOf(((app.model2.CountryItem2) second).getEnglishName()));
            case 14:
                return ((ServiceRecord) first).descriptions.optString("en").compareTo(((ServiceRecord) second).descriptions.optString("en"));
            case 3:
                return ((app.model.PostalItem) first).names.optString("en").compareTo(((app.model.PostalItem) second).names.optString("en"));
            default:
                throw new UnsupportedOperationException("sort order " + kind);
        }
    }
}
