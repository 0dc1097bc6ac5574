/*
 * Static helpers that fold short, repeated call sequences into one call: logging an exception
 * message, reading fields from an ASN.1 sequence, copying a string extra from a Bundle onto an
 * outgoing Intent, reading a string extra from the launching Intent of a pick-up screen, building
 * strings, and registering algorithms on a ConfigurableProvider. No method keeps state of its own.
 * Several append to a StringBuilder passed in and then return its text, so the caller's builder
 * keeps the appended parts.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gardetra.android.activity.PickupAccount1MethodActivity;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupInfo2MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies2MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies3MethodActivity;
import com.gardetra.android.activity.PickupOrderSuppliesMethodActivity;
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.util.Arrays;
import org.ksoap2.serialization.PropertyInfo;

public abstract class ExtrasUtil {

    /**
     * Appends the exception message to b ("null" when there is no message), then logs the builder
     * text under the tag str.
     */
    public static void appendAndLog(Exception e, StringBuilder b, String str) {
        b.append(e.getMessage());
        Log.e(str, b.toString());
    }

    /**
     * Same append and log as appendAndLog; showToast is not used by the log call.
     */
    public static void appendAndLogWithFlag(Exception e, StringBuilder b, String str, boolean showToast) {
        b.append(e.getMessage());
        Log.e(str, b.toString());
    }

    /**
     * Works on any Throwable, not only Exception; the showToast flag is not read, and the builder
     * keeps the appended message after the call.
     */
    public static void appendThrowableAndLog(Throwable e, StringBuilder b, String str, boolean showToast) {
        b.append(e.getMessage());
        Log.e(str, b.toString());
    }

    /**
     * Element i must be an octet string; its bytes are cloned so that changes to the returned
     * array do not reach the sequence's element.
     */
    public static byte[] getOctetStringCopy(ASN1Sequence s, int i) {
        return Arrays.clone(ASN1OctetString.getInstance(s.getObjectAt(i)).getOctets());
    }

    /**
     * intValueExact throws ArithmeticException when the integer does not fit in an int, for
     * example 2147483648, instead of wrapping it to a negative number.
     */
    public static int getIntAt(ASN1Sequence s, int i) {
        return ASN1Integer.getInstance(s.getObjectAt(i)).intValueExact();
    }

    /**
     * Copies the string stored under key1 in bundle onto intent under key2 (null when key1 is
     * absent), then returns the extras of the intent that started activity, which Intent.getExtras
     * gives as null when there are none. For example, key1 "id", key2 "orderId" and a bundle
     * holding id=A7 put orderId=A7 on intent.
     */
    public static Bundle forwardExtrasSupplies3(Bundle bundle,
                                                 String key1,
                                                 Intent intent,
                                                 String key2,
                                                 PickupOrderSupplies3MethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    /**
     * Same copy-then-return as forwardExtrasSupplies3, for the first search-order screen.
     */
    public static Bundle forwardExtrasSearch1(Bundle bundle,
                                               String key1,
                                               Intent intent,
                                               String key2,
                                               PickupSearchOrder1MethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    public static Bundle forwardExtrasSearch2(Bundle bundle,
                                               String key1,
                                               Intent intent,
                                               String key2,
                                               PickupSearchOrder2MethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    /**
     * Same as forwardExtrasSupplies3, for the pick-up method choice on the cancel-order screen.
     */
    public static Bundle forwardExtrasCancelOrder(Bundle bundle,
                                                   String key1,
                                                   Intent intent,
                                                   String key2,
                                                   PickupCancelOrderMethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    /**
     * Same as forwardExtrasSupplies3, for the account screen of the pick-up flow.
     */
    public static Bundle forwardExtrasAccount1(Bundle bundle,
                                                String key1,
                                                Intent intent,
                                                String key2,
                                                PickupAccount1MethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    /**
     * Same as forwardExtrasSupplies3, for the second pick-up information screen.
     */
    public static Bundle forwardExtrasInfo2(Bundle bundle,
                                             String key1,
                                             Intent intent,
                                             String key2,
                                             PickupInfo2MethodActivity activity) {
        intent.putExtra(key2, bundle.getString(key1));
        return activity.getIntent().getExtras();
    }

    /**
     * Drops j characters from the front and i from the end: i=1, j=2 on "ABCDEF" gives
     * substring(2, 5) = "CDE". Throws StringIndexOutOfBoundsException when j is greater than
     * s.length() - i.
     */
    public static String substringTrimEnd(int i, int j, String s) {
        return s.substring(j, s.length() - i);
    }

    /**
     * Appends the decimal form of l: ("No.", 42) gives "No.42", and a negative value keeps its
     * minus sign.
     */
    public static String appendLong(long l, String s) {
        return new StringBuilder(s).append(l).toString();
    }

    /**
     * The resource text and then str are appended to b itself, so b holds the whole result
     * afterwards; an unknown id makes getString throw Resources.NotFoundException.
     */
    public static String appendResourceString(Context context, int id,
                    StringBuilder b, String str
    ) {
        b.append(context.getResources().getString(id));
        b.append(str);
        return b.toString();
    }

    /**
     * Puts value1 on the outgoing intent first, then reads key2 from the intent that started
     * activity. That extras Bundle must exist, because getExtras returns null otherwise and the
     * getString call would then throw; a missing key2 gives null.
     */
    public static String getExtraSupplies1(Intent intent,
                                            String key1,
                                            String value1,
                                            PickupOrderSupplies1MethodActivity activity,
                                            String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    /**
     * Same put-then-read as getExtraSupplies1, on the second order-supplies screen; the methods
     * below repeat it for the other screens.
     */
    public static String getExtraSupplies2(Intent intent,
                                            String key1,
                                            String value1,
                                            PickupOrderSupplies2MethodActivity activity,
                                            String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    public static String getExtraSupplies3(Intent intent,
                                            String key1,
                                            String value1,
                                            PickupOrderSupplies3MethodActivity activity,
                                            String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    public static String getExtraSupplies(Intent intent,
                                           String key1,
                                           String value1,
                                           PickupOrderSuppliesMethodActivity activity,
                                           String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    public static String getExtraSearch1(Intent intent,
                                          String key1,
                                          String value1,
                                          PickupSearchOrder1MethodActivity activity,
                                          String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    public static String getExtraSearch2(Intent intent,
                                          String key1,
                                          String value1,
                                          PickupSearchOrder2MethodActivity activity,
            String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    public static String getExtraInfo2(Intent intent,
                                        String key1,
                                        String value1,
                                        PickupInfo2MethodActivity activity,
                                        String key2) {
        intent.putExtra(key1, value1);
        return activity.getIntent().getExtras().getString(key2);
    }

    /**
     * Reads one string extra from the launching intent and needs extras to be present, as the
     * methods above do.
     */
    public static String getIntentExtra(PickupOrderSuppliesMethodActivity activity, String key) {
        return activity.getIntent().getExtras().getString(key);
    }

    /**
     * Same as getIntentExtra above, for the second pick-up information screen.
     */
    public static String getIntentExtra(PickupInfo2MethodActivity activity, String key) {
        return activity.getIntent().getExtras().getString(key);
    }

    /**
     * Appends the message, which is "null" when the exception has none, and returns the builder's
     * full text.
     */
    public static String appendIOExceptionMessage(IOException e, StringBuilder b) {
        b.append(e.getMessage());
        return b.toString();
    }

    /**
     * Class.getName gives the binary name, such as "java.lang.String", or "Outer$Inner" for a
     * nested class.
     */
    public static String appendClassName(Class clazz, StringBuilder b, String str2) {
        b.append(clazz.getName());
        b.append(str2);
        return b.toString();
    }

    /**
     * The identifier is appended through its toString, the dotted form: ("OID ", 1.2.3) gives "OID
     * 1.2.3".
     */
    public static String concatOid(String str, ASN1ObjectIdentifier oid) {
        return new StringBuilder(str).append(oid).toString();
    }

    public static String concatOidWithSuffix(String str, ASN1ObjectIdentifier oid, String str2) {
        return new StringBuilder(str).append(oid).append(str2).toString();
    }

    /**
     * Uses the runtime class of param, so a subclass instance yields the subclass name.
     */
    public static String concatParamClassName(String str, CipherParameters param) {
        return str.concat(param.getClass().getName());
    }

    public static String appendSequenceSize(ASN1Sequence s, StringBuilder b) {
        b.append(s.size());
        return b.toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concatFive(String str, String str2, String str3,
                                            String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Appends oid to b to form the algorithm key, so b keeps the identifier after the call. It
     * then registers that key with str3 on provider and returns a fresh builder seeded with str4
     * for the next key. For example, b "Prefix." and oid 1.2.3 register "Prefix.1.2.3".
     */
    public static StringBuilder addAlgorithmAndReset(StringBuilder b,
                                                      ASN1ObjectIdentifier oid,
                                                      ConfigurableProvider provider,
                                                      String str3, String str4) {
        b.append(oid);
        provider.addAlgorithm(b.toString(), str3);
        return new StringBuilder(str4);
    }

    /**
     * Registers key with factoryClassName, then returns a new builder seeded with the parameter
     * named oid.
     */
    public static StringBuilder addAlgorithmAndReturn(ConfigurableProvider provider,
                                                       String key, String factoryClassName,
                                                       String oid) {
        provider.addAlgorithm(key, factoryClassName);
        return new StringBuilder(oid);
    }

    /**
     * The constructor rejects text that is not a valid dotted identifier with
     * IllegalArgumentException; intern returns a shared instance for equal identifiers.
     */
    public static ASN1ObjectIdentifier internOid(String str) {
        return new ASN1ObjectIdentifier(str).intern();
    }

    /**
     * Sets the type on p and returns a new, empty PropertyInfo rather than p, so p stays
     * configured and the caller gets a fresh object for the next property.
     */
    public static PropertyInfo setPropertyType(PropertyInfo p, Class clazz) {
        p.setType(clazz);
        return new PropertyInfo();
    }
}
