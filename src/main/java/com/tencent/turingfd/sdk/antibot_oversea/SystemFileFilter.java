package com.tencent.turingfd.sdk.antibot_oversea;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class SystemFileFilter implements FileFilter {

    public final int mode;

    public SystemFileFilter(int i) {
        this.mode = i;
    }

    // Mode 0 accepts CPU directories; any other mode accepts everything except the MultiDex lock file
    @Override
    public final boolean accept(File file) {
        switch (this.mode) {
            case 0:
                // matches() needs the whole name to fit, so only cpu0 to cpu9 pass. Names like
                // cpu10 or cpufreq are rejected.
                return Pattern.matches("cpu[0-9]", file.getName());
            default:
                return !file.getName().equals("MultiDex.lock");
        }
    }
}
