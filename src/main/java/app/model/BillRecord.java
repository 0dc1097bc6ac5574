/*
 * Builds a bill record from a JSON object by reading four string fields, or leaves every field
 * null through the no-argument constructor.
 */
package app.model;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillRecord {
    public String accountId;
    public BigDecimal amount;
    public String billType;
    public String invoiceId;

    public BillRecord(JSONObject json) throws JSONException {
        try {
            this.billType = json.getString("billtype");
            this.accountId = json.getString("accountID");
            this.invoiceId = json.getString("invoiceID");
            // Amount comes in as a string, parsed to a double and then to BigDecimal; a
            // non-numeric string throws NumberFormatException, which the JSONException handler
            // does not catch.
            this.amount = BigDecimal.valueOf(Double.parseDouble(json.getString("amount")));
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public BillRecord() {
    }
}
