/*
 * Static helpers that combine ints into sizes or sums, build strings with pre-sized
 * StringBuilders, log through zzef, fill maps and unwrap Parcels. None of them keep state, so each
 * result depends only on its arguments and the methods it calls.
 */
package com.google.android.datatransport.runtime;

import android.os.Parcel;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdyl;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzici;
import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.HashMap;
import java.util.List;

public abstract class a_2 {
    /**
     * Adds first and second to whatever zzlm.zzz returns for fieldNumber.
     */
    public static int A(int fieldNumber, int first, int second) {
        return zzlm.zzz(fieldNumber) + first + second;
    }

    /**
     * Int arithmetic wraps silently on overflow. For example, B(2, 3, 4, 5) is 15.
     */
    public static int B(int factor1, int factor2, int addend1, int addend2) {
        return factor1 * factor2 + addend1 + addend2;
    }

    public static int C(int fieldNumber, int first, int second, int third) {
        return zzici.zzF(fieldNumber) + first + second + third;
    }

    public static int D(int fieldNumber, int first, int second, int third) {
        return zzbn.zzt(fieldNumber) + first + second + third;
    }

    /**
     * Counts the characters of the decimal form, including a minus sign, so a(-12, 3) is 6.
     */
    public static int a(int number, int addend) {
        return String.valueOf(number).length() + addend;
    }

    public static int b(int fieldNumber, int first, int second) {
        return zzici.zzF(fieldNumber) + first + second;
    }

    /**
     * The sum is taken before the multiply, so c(2, 3, 1, 4) is (6 + 1) * 4 = 28.
     */
    public static int c(int factor1, int factor2, int addend, int multiplier) {
        return (factor1 * factor2 + addend) * multiplier;
    }

    public static int d(int first, int second, int third, int fourth, int fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Calling length() directly throws NullPointerException on a null string, unlike f.
     */
    public static int e(int first, int second, String string) {
        return string.length() + first + second;
    }

    /**
     * String.valueOf turns null into "null", so f(2, null) is 6.
     */
    public static int f(int offset, String string) {
        return String.valueOf(string).length() + offset;
    }

    /**
     * Same shape as B but in long, so B-sized inputs do not overflow here.
     */
    public static long g(long factor1, long factor2, long addend1, long addend2) {
        return factor1 * factor2 + addend1 + addend2;
    }

    /**
     * The binder is read before recycle, because a recycled Parcel must not be read again. Callers
     * must not touch the parcel afterwards.
     */
    public static IObjectWrapper h(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Attaches an AtProtobuf property holding the given tag to the builder and builds the
     * FieldDescriptor.
     */
    public static FieldDescriptor i(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * Passes the key's enum name, count and list to zzh.zza first. Then it returns the element at
     * index, which throws IndexOutOfBoundsException when index is out of range.
     */
    public static Object j(zzbk key, int count, List list, int index) {
        zzh.zza(key.name(), count, list);
        return list.get(index);
    }

    /**
     * Capacity only sizes the initial buffer, and the builder grows past it, so the result never
     * depends on it. k(16, 3, 4, "a=", ",b=") yields "a=3,b=4".
     */
    public static String k(int capacity, int number1, int number2, String string1, String string2) {
        return (new StringBuilder(capacity)).append(string1).append(number1).append(string2).append(number2).toString();
    }

    public static String l(int capacity, int number, String string) {
        return (new StringBuilder(capacity)).append(string).append(number).toString();
    }

    public static String m(int capacity, String string1, String string2) {
        return (new StringBuilder(capacity)).append(string1).append(string2).toString();
    }

    public static String n(int capacity, String string1, String string2, String string3) {
        return (new StringBuilder(capacity)).append(string1).append(string2).append(string3).toString();
    }

    public static String o(int capacity, String string1, String string2, String string3, String string4) {
        return (new StringBuilder(capacity)).append(string1).append(string2).append(string3).append(string4).toString();
    }

    /**
     * Appends to the caller's builder, so the returned string includes whatever it already held.
     */
    public static String p(StringBuilder stringBuilder, int number, String string) {
        stringBuilder.append(string);
        stringBuilder.append(number);
        return stringBuilder.toString();
    }

    public static String q(StringBuilder stringBuilder, String string1, int number, String string2) {
        stringBuilder.append(string1);
        stringBuilder.append(number);
        stringBuilder.append(string2);
        return stringBuilder.toString();
    }

    public static String r(StringBuilder stringBuilder, String string1, String string2, String string3, String string4) {
        stringBuilder.append(string1);
        stringBuilder.append(string2);
        stringBuilder.append(string3);
        stringBuilder.append(string4);
        return stringBuilder.toString();
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder s(int capacity, String string1, String string2, String string3, String string4) {
        return (new StringBuilder(capacity)).append(string1).append(string2).append(string3).append(string4);
    }

    /**
     * The ints are boxed to Integer. If key1 equals key2, the second put overwrites value with
     * value2.
     */
    public static void t(int value, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value);
        map.put(key2, value2);
    }

    public static void u(String key, zzdyl sink) {
        // Stores the key with the currentTimeMillis value from the object that zzt.zzk returns.
        sink.zzf(key, zzt.zzk().currentTimeMillis());
    }

    public static void v(String suffix, String message, String tag) {
        // A null suffix appends "null". A null message throws NullPointerException because concat
        // is called on it.
        zzef.zzc(tag, message.concat(String.valueOf(suffix)));
    }

    /**
     * Logs the builder's full contents after the appends, including any text it held before.
     */
    public static void w(StringBuilder stringBuilder, String string1, int number, String tag) {
        stringBuilder.append(string1);
        stringBuilder.append(number);
        zzef.zzc(tag, stringBuilder.toString());
    }

    /**
     * Returns nothing; the appends stay in the caller's builder.
     */
    public static void x(StringBuilder stringBuilder, String string1, int number, String string2, int number2) {
        stringBuilder.append(string1);
        stringBuilder.append(number);
        stringBuilder.append(string2);
        stringBuilder.append(number2);
    }

    public static int y(int fieldNumber, int first, int second) {
        return zzpv.zzC(fieldNumber) + first + second;
    }

    /**
     * z(10, 5, 3, 1) is 13.
     */
    public static int z(int total, int plus, int minus, int adjust) {
        return total + plus - minus + adjust;
    }
}
