/*
 * join concatenates the set's strings with "|" between them, in HashSet iteration order, which is
 * not fixed. For example {"a","b"} may give "a|b" or "b|a". A null set gives "", because the
 * exception is caught. getPendingList returns the shared static list itself, while holding the
 * class lock.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class SetJoiner {
    public static final ArrayList values = new ArrayList<>();

    public static String join(HashSet<String> hashSet) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<String> it = hashSet.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(next);
            }
        } catch (Throwable unused) {
        }
        return sb.toString();
    }

    public static synchronized ArrayList getPendingList() {
        ArrayList arrayList;
        synchronized (SetJoiner.class) {
            arrayList = values;
            arrayList.isEmpty();
        }
        return arrayList;
    }
}
