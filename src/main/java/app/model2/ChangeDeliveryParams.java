package app.model2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The change-delivery request built up over the change-delivery steps: the item and its passcode,
 * the chosen delivery type ({"dlv_code", names}), location ({"dlv_loc_code", names}), date and
 * session. It travels between screens, and is kept in the change history, as the JSON of
 * toJson(), which the JSONObject constructor reads back.
 *
 * The callers name some values in more than one way; the extra names are accessors of the same
 * value: code, trackingCode and applicationCode are itemNo; verificationCode and referenceCode are
 * passcode; deliveryOption is deliveryType; location is deliveryLocation.
 */
public final class ChangeDeliveryParams {
    public String itemNo;
    public String passcode;
    /** The chosen delivery type. */
    public JSONObject deliveryType;
    public JSONObject deliveryLocation;
    public String deliveryDate;
    public String deliverySession;
    /** The delivery type the item was expected to have (the item's expDlvType). */
    public JSONObject expDlvType;

    public ChangeDeliveryParams() {
    }

    /** Reads the JSON written by toJson(); missing keys leave the fields null. */
    public ChangeDeliveryParams(JSONObject source) {
        itemNo = optText(source, "itemNo");
        passcode = optText(source, "passcode");
        deliveryType = source.optJSONObject("dlvType");
        deliveryLocation = source.optJSONObject("dlvLoc");
        deliveryDate = optText(source, "dlvDate");
        deliverySession = optText(source, "dlvSess");
        expDlvType = source.optJSONObject("expDlvType");
    }

    private static String optText(JSONObject source, String key) {
        return source.isNull(key) ? null : source.optString(key);
    }

    /** All fields as JSON; null fields are left out. */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("itemNo", itemNo);
            result.putOpt("passcode", passcode);
            result.putOpt("dlvType", deliveryType);
            result.putOpt("dlvLoc", deliveryLocation);
            result.putOpt("dlvDate", deliveryDate);
            result.putOpt("dlvSess", deliverySession);
            result.putOpt("expDlvType", expDlvType);
        } catch (JSONException e) {
            // putOpt only throws for non-finite numbers, which are never stored here
        }
        return result;
    }

    /** The request as saved in the change history; the same JSON as toJson(). */
    public JSONObject toRequestJson() {
        return toJson();
    }

    /** The request as passed to the next screen; the same JSON as toJson(). */
    public JSONObject requestModel() {
        return toJson();
    }

    public String getCode() {
        return itemNo;
    }

    public String getTrackingCode() {
        return itemNo;
    }

    public String getApplicationCode() {
        return itemNo;
    }

    public void setApplicationCode(String applicationCode) {
        itemNo = applicationCode;
    }

    public String getVerificationCode() {
        return passcode;
    }

    public void setVerificationCode(String verificationCode) {
        passcode = verificationCode;
    }

    public String getReferenceCode() {
        return passcode;
    }

    public JSONObject getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(JSONObject deliveryType) {
        this.deliveryType = deliveryType;
    }

    public JSONObject getDeliveryOption() {
        return deliveryType;
    }

    public JSONObject getLocation() {
        return deliveryLocation;
    }

    public void setLocation(JSONObject location) {
        deliveryLocation = location;
    }
}
