package app.sync2;

import java.math.BigDecimal;

import org.ksoap2.serialization.SoapObject;

/**
 * The SOAP type InvoiceDto (namespace com.gardetra.android.wsclient) of an e-cheque payment: one
 * bill of the request, with its place in the request (from 1), its bill type, invoice and account
 * ids and its amount.
 */
public final class InvoiceDto extends SoapObject {
    public final int seqNo;
    public final String billType;
    public final String invoiceId;
    public final String accountId;
    public final BigDecimal amount;

    public InvoiceDto(int seqNo, String billType, String invoiceId, String accountId, BigDecimal amount) {
        super("com.gardetra.android.wsclient", "InvoiceDto");
        this.seqNo = seqNo;
        this.billType = billType;
        this.invoiceId = invoiceId;
        this.accountId = accountId;
        this.amount = amount;
        addProperty("seqNo", seqNo);
        addProperty("billType", billType);
        addProperty("invoiceId", invoiceId);
        addProperty("accountId", accountId);
        addProperty("amount", amount);
    }
}
