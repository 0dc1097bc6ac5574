// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// CertificateUtil copies what ResponseParser needs out of an X.509 certificate: the serial number
// (hex) as token and status 0.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.security.cert.X509Certificate;

public final class CertificateUtil {
    private CertificateUtil() {
    }

    public static void readCertificate(X509Certificate certificate, CertificateInfo info) throws Exception {
        info.token = certificate.getSerialNumber().toString(16);
        info.status = 0;
    }
}
