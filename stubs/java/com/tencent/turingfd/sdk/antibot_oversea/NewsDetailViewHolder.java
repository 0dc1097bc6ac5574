// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// NewsDetailViewHolder is the result of one device probe (keystore, identifier service): code
// (0 = ok, negative = failure), weight, elapsed ms, the value read, and two detail numbers.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class NewsDetailViewHolder {
    public final int code;
    public final int weight;
    public final long elapsedMs;
    public final String value;
    public final int extra;
    public final int stage;

    public NewsDetailViewHolder(int code, int weight, long elapsedMs, String value, int extra, int stage) {
        this.code = code;
        this.weight = weight;
        this.elapsedMs = elapsedMs;
        this.value = value;
        this.extra = extra;
        this.stage = stage;
    }

    public static NewsDetailViewHolder failure(int code) {
        return failureAt(code, -1);
    }

    public static NewsDetailViewHolder failureAt(int code, int stage) {
        return new NewsDetailViewHolder(code, 0, 0L, "", -1, stage);
    }
}
