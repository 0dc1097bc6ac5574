package util;

import android.content.Context;

import app.model.IPostalLocation;
import app.model.PostalItem;
import app.status.StationFillState;

import com.gardetra.android.R;
import com.gardetra.android.model.IPostalStationFullStatusListModel;

import java.util.Date;
import java.util.Locale;

/**
 * Fill state of iPostal stations for the location screens: the state from the full-status list,
 * and its label, colour, icon and last-update text.
 */
public final class StationStatusHelper {
    private StationStatusHelper() {
    }

    /**
     * Fill state of an iPostal station: AVAILABLE when its code is in the available list,
     * NEARLY_FULL when it is in the nearly-full list. Other locations, and stations in neither
     * list, give null.
     */
    public static StationFillState getLocationStatus(PostalItem item, IPostalStationFullStatusListModel model) {
        if (!(item.source instanceof IPostalLocation)) {
            return null;
        }
        String code = ((IPostalLocation) item.source).code;
        if (model.getAvailableList() != null && model.getAvailableList().contains(code)) {
            return StationFillState.AVAILABLE;
        }
        if (model.getNearlyFullList() != null && model.getNearlyFullList().contains(code)) {
            return StationFillState.NEARLY_FULL;
        }
        return null;
    }

    /** Text for a fill state (string location_detail_full_status_available / _nearly_full). */
    public static String getStatusLabel(Context context, StationFillState status) {
        if (status == null) {
            return null;
        }
        return context.getString(status == StationFillState.AVAILABLE ? R.string.location_detail_full_status_available : R.string.location_detail_full_status_nearly_full);
    }

    /** Text colour for a fill state: dark green when available, red when nearly full. */
    public static Integer getStatusColor(Context context, StationFillState status) {
        if (status == null) {
            return null;
        }
        return context.getResources().getColor(status == StationFillState.AVAILABLE ? R.color.darkgreen : R.color.red);
    }

    /** Icon for a fill state (drawable ic_baseline_done_24 / ic_baseline_warning_24). */
    public static Integer getStatusIcon(StationFillState status) {
        if (status == null) {
            return null;
        }
        return status == StationFillState.AVAILABLE ? R.drawable.ic_baseline_done_24 : R.drawable.ic_baseline_warning_24;
    }

    /**
     * When the fill states were last updated, for a station that has one (string
     * location_detail_full_status_lastupdate_desc with the date and the time in the
     * _lastupdate_date_format and _lastupdate_time_format patterns); null otherwise, or without fill states.
     */
    public static String getStatusDescription(Context context, PostalItem item, IPostalStationFullStatusListModel model) {
        // a post office's row, or a station before its fill states have come, has no model
        Date updated = model == null ? null : model.getLastUpdateDatetime();
        if (updated == null || getLocationStatus(item, model) == null) {
            return null;
        }
        String date = new java.text.SimpleDateFormat(context.getString(R.string.location_detail_full_status_lastupdate_date_format), Locale.US).format(updated);
        String time = new java.text.SimpleDateFormat(context.getString(R.string.location_detail_full_status_lastupdate_time_format), Locale.US).format(updated);
        return context.getString(R.string.location_detail_full_status_lastupdate_desc, date, time);
    }
}
