package data;

import org.ksoap2.serialization.SoapObject;

/**
 * The reply of one tracking-detail lookup (SyncHelper.callTrackingDetailByReptCount): errorCode is
 * the item's result code (0 = found), reply the item's SOAP record, or null when there was none.
 */
public final class TrackingDetail {
    public final int errorCode;
    public final SoapObject reply;

    public TrackingDetail(int errorCode, SoapObject reply) {
        this.errorCode = errorCode;
        this.reply = reply;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
