/*
 * Stand-in for Huawei HMS Scan Kit, which no registry serves to this build. In this stand-in no
 * scanner exists; the options carry no settings.
 */
package com.huawei.hms.ml.scan;

/** Scanner options, built with Creator. */
public final class HmsScanAnalyzerOptions {

    private HmsScanAnalyzerOptions() {
    }

    public static final class Creator {

        public Creator() {
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
