/*
 * Callable that builds a token string. It reads u2.a under the u2 class lock and picks a key. It
 * then builds an encrypted payload with TuringUtils, timing the build in PayloadStats. The payload
 * is returned Base64-encoded with a "v3:" prefix inside a ServiceViewHolder that also carries the
 * key.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.util.Base64;

import java.util.concurrent.Callable;

import app.sqlite.TuringUtils;

public final class TokenTask implements Callable {

    public final boolean enabled;

    public final ServiceViewHolder request;

    public TokenTask(boolean enabled, ServiceViewHolder request) {
        this.enabled = enabled;
        this.request = request;
    }

    @Override
    public final Object call() {
        Context context;
        synchronized (u2.class) {
            context = u2.a;
        }
        PayloadStats out = new PayloadStats();
        ServiceViewHolder resp;
        try {
            out.status = 0;
            ServiceViewHolder r = this.request;
            String key;
            // A request with code 0 reuses its own key; any other code gets a new 32-character
            // random key.
            if (r.code == 0) {
                key = r.key;
            } else {
                key = ByteUtils.randomString(32);
            }
            out.startTime = System.currentTimeMillis();
            byte[] d = TuringUtils.buildEncryptedPayload(context, out, this.enabled, this.request, key);
            out.endTime = System.currentTimeMillis();
            out.payloadLength = d.length;
            StringBuilder sb = new StringBuilder("v3:");
            sb.append(Base64.encodeToString(d, Base64.NO_WRAP));
            resp = new ServiceViewHolder(0, sb.toString(), System.currentTimeMillis(), 0L, 0, key);
        } catch (Throwable e) {
            resp = new ServiceViewHolder(-10015);
        }
        return resp;
    }
}
