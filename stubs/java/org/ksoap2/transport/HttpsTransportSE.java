/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. HttpsTransportSE is HttpTransportSE for https://host:port/file, using
 * the platform's default TLS setup (HttpsURLConnection).
 */
package org.ksoap2.transport;

public class HttpsTransportSE extends HttpTransportSE {

    private final String file;

    public HttpsTransportSE(String host, int port, String file, int timeout) {
        super(buildUrl(host, port, file), timeout);
        this.file = file;
    }

    /** The file (path) part given to the constructor. */
    public String getPath() {
        return file;
    }

    private static String buildUrl(String host, int port, String file) {
        String path = file == null ? "" : file;
        if (path.length() > 0 && !path.startsWith("/")) {
            path = "/" + path;
        }
        return "https://" + host + ":" + port + path;
    }
}
