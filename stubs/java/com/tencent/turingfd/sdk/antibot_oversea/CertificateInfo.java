// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// CertificateInfo is what ResponseParser reads from a key attestation: id, status, token and the
// certificate chain, plus the JSON key names it uses for them. Built from a chain, it keeps each
// certificate as Base64 text and leaves id/status at -1 and the token empty.
package com.tencent.turingfd.sdk.antibot_oversea;

import android.util.Base64;

import java.security.cert.Certificate;
import java.util.ArrayList;

public final class CertificateInfo {
    public static final String KEY_CERT_CHAIN = "cert_chain";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_STATUS = "status";
    public static final String KEY_ID = "id";
    public static final String KEY_EXTRA = "extra";

    public long id = -1L;
    public int status = -1;
    public String token = "";
    public ArrayList<String> certChain;

    public CertificateInfo() {
    }

    public CertificateInfo(Certificate[] chain) {
        if (chain == null) {
            return;
        }
        certChain = new ArrayList<>();
        for (Certificate certificate : chain) {
            try {
                certChain.add(Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
            } catch (Exception ignored) {
                // a certificate that cannot be encoded is left out
            }
        }
    }
}
