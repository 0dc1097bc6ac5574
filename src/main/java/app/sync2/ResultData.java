/*
 * Wraps one result entry from a SOAP response: a sequence number, an integer result code and a
 * message in three scripts. fieldTypes declares their types for getPropertyType, and the plain
 * getters read the first value of each property. getitem combines the code and the messages into a
 * CountedJson.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.CountedJson;

/**
 * The result of one invoice of an e-cheque payment, as InvoiceResultList lists them.
 */
public final class ResultData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("seqNo",             int.class);        // seq number
        // seqNo and resultCode are int.class, and their getters cast to Integer and unbox to int,
        // so a null value throws NullPointerException.
        fieldTypes.put("resultCode",        int.class);        // result code
        fieldTypes.put("resultMessage_en", String.class);      // result message (EN)
        fieldTypes.put("resultMessage_tc", String.class);      // result message (HK)
        fieldTypes.put("resultMessage_sc", String.class);      // result message (CN)
    }

    public ResultData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================
    public int getResultCode() {
        return (Integer) getValues("resultCode").get(0);
    }
    public String getResultMsgEN() {
        return (String) getValues("resultMessage_en").get(0);
    }
    public String getResultMsgSC() {
        return (String) getValues("resultMessage_sc").get(0);
    }
    public String getResultMsgTC() {
        return (String) getValues("resultMessage_tc").get(0);
    }
    public int    getSeqNo() {
        return (Integer) getValues("seqNo").get(0);
    }

    public CountedJson getitem() {
        CountedJson rc_msg = new CountedJson();

        int seq_no = getSeqNo();
        int result_code = getResultCode();
        String Msg_en = getResultMsgEN();
        String Msg_tc = getResultMsgTC();
        String Msg_sc = getResultMsgSC();
        JSONObject json_result_msg = new JSONObject();
        try {
            // tc becomes hk and sc becomes cn, so the message object uses the same en, hk and cn
            // keys as the other records.
            json_result_msg.put("en", Msg_en);
            json_result_msg.put("hk", Msg_tc);
            json_result_msg.put("cn", Msg_sc);
        } catch (JSONException e) {}
        rc_msg.names = json_result_msg;
        // The result code goes into count, so a code of 0 gives count 0, and the three messages go
        // into names.
        rc_msg.count = result_code;
        return rc_msg;
    }
}
