// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// o2_2 is the SDK configuration, filled field by field by m1_2.c(): a host picker, b privacy
// provider, c app callback, d channel, e hosts, f extras, g id, h-k/o/p switches, l/m timeouts in
// ms (m bounds the token wait), n retries. q is the active config (read under the class lock);
// r is the provider used when b is null (answers false).
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.HashMap;

public final class o2_2 {
    public static o2_2 q = new o2_2();
    public static j0_2 r = new j0_2() {
    };

    public v_2 a;
    public j0_2 b;
    public Object c;
    public int d;
    public String[] e;
    public HashMap<Object, Object> f;
    public String g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean k;
    public long l;
    public long m = 60000L;
    public int n;
    public boolean o;
    public boolean p;
}
