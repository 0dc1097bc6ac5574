// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// The token result under the name TokenTask uses; it is a g0_2 so that both names of the same
// result can be passed around. code mirrors g0_2.a; key is the key the token was made with.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ServiceViewHolder extends g0_2 {
    public final int code;
    public final String key;

    public ServiceViewHolder(int code) {
        this(code, "", System.currentTimeMillis(), 0L, 0, "");
    }

    public ServiceViewHolder(int code, String token, long time, long ttl, int flags, String key) {
        super(code, token, time, ttl, flags);
        this.code = code;
        this.key = key;
    }
}
