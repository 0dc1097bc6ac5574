/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. SoapFault is the soap:Fault of a response, thrown by
 * SoapSerializationEnvelope.getResponse(). It is an IOException, so callers that catch
 * IOException around call()/getResponse() also catch faults.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    /** faultcode (SOAP 1.1) or Code/Value (SOAP 1.2), e.g. "soap:Server". */
    public String faultcode;
    /** faultstring (SOAP 1.1) or Reason/Text (SOAP 1.2). */
    public String faultstring;
    /** faultactor (SOAP 1.1) or Role (SOAP 1.2); may be null. */
    public String faultactor;
    /** Parsed detail element (SoapObject or SoapPrimitive), or null. */
    public Object detail;

    public SoapFault(String faultcode, String faultstring, String faultactor, Object detail) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
        this.faultactor = faultactor;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return faultstring != null ? faultstring : super.getMessage();
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
