/*
 * Reads and writes string settings in one SharedPreferences file, keyed by short numeric codes.
 * Each value is encrypted with TrackingUtils.xteaEncrypt under loadKeyBytes and stored as hex.
 * getString reverses this: hex to bytes, decrypt, then UTF-8 decode, and it turns a missing file,
 * missing key or any failure into an empty string. getLong, loadIds and loadConfig build on
 * getString; loadConfig assembles a TrackingDetailsResponse from several keys. Writes either call
 * saveAll on the caller's thread or post a DispatchRunnable carrying a one-entry map to the
 * ReportHandler.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import build.BuildInfo;
import app.listeners.ExtrasUtil;
import app.task.DispatchRunnable;
import app.task.TextBuffer;

import java.util.HashMap;

public final class PrefsConfig {
    /**
     * The file name includes BuildInfo.id, so each build id gets its own preference file.
     */
    public static final String PREFS_NAME = ExtrasUtil.newBuilderWith("turingfd_conf_").append(BuildInfo.id).append("_").append("antibot_oversea").toString();
    public final ReportHandler handler;

    public PrefsConfig(ReportHandler h) {
        this.handler = h;
    }

    /**
     * An empty or non-numeric stored value yields 0, because Long.valueOf throws and the Throwable
     * is caught.
     */
    public static long getLong(Context context, String key) {
        String s = getString(context, key);
        try {
            return Long.valueOf(s);
        } catch (Throwable e) {
            return 0L;
        }
    }

    /**
     * Key "402" holds longs joined by '_'. Tokens that do not parse are skipped, so "12_x_34"
     * offers 12 and 34. An empty value splits into one empty token, which is skipped, giving an
     * empty buffer.
     */
    public static TextBuffer loadIds(Context context) {
        System.currentTimeMillis();
        TextBuffer ts = new TextBuffer(30, 2);
        for (String str : getString(context, "402").split("_")) {
            Long valueOf;
            try {
                valueOf = Long.valueOf(str);
                valueOf.getClass();
            } catch (NumberFormatException e) {
                continue;
            }
            ts.offerLimited(valueOf);
        }
        return ts;
    }

    /**
     * Key "101" must be non-empty or the result is error 1. The remaining keys fill the response,
     * with a missing string becoming "" and a missing time becoming 0.
     */
    public static ConfigResult loadConfig(Context context) {
        String str;
        try {
            str = getString(context, "101");
            if (TextUtils.isEmpty(str)) {
                return ConfigResult.withError(1);
            }
        } catch (Throwable th) {
            return ConfigResult.withError(1);
        }
        try {
            long time = getLong(context, "102");
            TrackingDetailsResponse response = new TrackingDetailsResponse();
            response.timestamp = time;
            response.ticket = str;
            response.detail = getString(context, "104");
            response.extra = getString(context, "105");
            response.tag = getString(context, "106");
            response.attachment = getString(context, "110");
            return new ConfigResult(response);
        } catch (Throwable th) {
        }
        return ConfigResult.withError(1);
    }

    public static void saveAll(Context context, HashMap map) {
        SharedPreferences sharedPreferences = null;
        try {
            // Mode 0 is the private mode, so the file is readable only by this app.
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (Throwable unused) {
        }
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (edit == null) {
            return;
        }
        // Each value is encrypted on its own; an entry whose encryption throws, for example a null
        // value, is skipped while the other entries are still saved.
        for (Object obj : map.keySet()) {
            String str = (String) obj;
            String str2 = (String) map.get(str);
            try {
                edit.putString(str, ByteUtils.toHex(TrackingUtils.xteaEncrypt(str2.getBytes(), TrackingUtils.loadKeyBytes())));
            } catch (Throwable unused2) {
            }
        }
        try {
            // commit writes synchronously on the calling thread; a failure is ignored.
            edit.commit();
        } catch (Throwable unused3) {
        }
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (Throwable e) {
        }
        if (prefs == null) return "";
        String defVal = prefs.getString(key, "");
        // A missing key returns the "" default directly, without decrypting.
        if (TextUtils.isEmpty(defVal)) return defVal;
        try {
            int none = ByteUtils.NONE;
            // Stored values are hex strings of the encrypted bytes.
            int length = defVal.length() / 2;
            byte[] raw = new byte[length];
            // Upper-casing lets lowercase hex be read. With an odd length, the last character is
            // ignored because of the division by 2.
            char[] chars = defVal.toUpperCase().toCharArray();
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = (byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4;
                // For the pair "A3", high is 10 << 4 = 160 and low is 3, so the byte is 0xA3.
                raw[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[pos + 1]) | high);
            }
            byte[] decoded = TrackingUtils.xteaDecrypt(raw, TrackingUtils.loadKeyBytes());
            return ByteUtils.toStringWithCharset(decoded, "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Always deferred: the write happens only when the handler runs the posted runnable.
     */
    public final void putAsync(Context context, String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        DispatchRunnable r = new DispatchRunnable(2, context, map);
        this.handler.post(r);
    }

    public final void put(Context context, boolean sync, String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        // With sync true the encrypt-and-commit runs on the caller's thread before put returns.
        if (sync) saveAll(context, map);
        else {
            DispatchRunnable r = new DispatchRunnable(2, context, map);
            this.handler.post(r);
        }
    }

    public final void saveTimestamp(Context context, long value) {
        // Stores value as decimal text under key "503", written synchronously.
        put(context, true, "503", ExtrasUtil.appendLong(value, ""));
    }
}
