package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The web-service plumbing that the tasks share: the UserData every call sends, and SOAP calls
 * whose reply comes back as an array in the order of the names asked for.
 */
public final class SyncHelper {
    private static final String WSCLIENT_NAMESPACE = "com.gardetra.android.wsclient";
    private static final int TIMEOUT = 20000;
    private static final int ATTEMPTS = 13;

    private SyncHelper() {
    }

    /** The device as the services know it. */
    public static DeviceInfo getDeviceInfo(Context context) {
        String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new DeviceInfo(Build.DEVICE, Build.MODEL, Build.VERSION.RELEASE, udid == null ? "" : udid,
                version == null ? "" : version);
    }

    /** The UserData request property. */
    public static PropertyInfo getUserDataInfo(Context context) {
        PropertyInfo info = new PropertyInfo();
        info.setName("UserData");
        info.setValue(getDeviceInfo(context));
        info.setType(DeviceInfo.class);
        return info;
    }

    /**
     * Calls {@code method} at {@code url} with {@code properties}, trying up to 13 times with a
     * 500 ms pause. The reply holds one entry per name: entry 0 the status as an Integer, entry
     * i + 1 the array of {@code listClasses[i]} read from that property, the rest the raw
     * properties. Null when every attempt failed.
     */
    public static Object[] callSoapWithRetry(String url, String method, FieldSpec[] mappings, PropertyInfo[] properties,
                                             Class[] listClasses, String[] names, Object unusedA, Object unusedB) {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            try {
                SoapSerializationEnvelope envelope = newEnvelope(method, properties);
                for (FieldSpec mapping : mappings) {
                    envelope.addMapping(WSCLIENT_NAMESPACE, mapping.name, mapping.type);
                }
                return readReply(call(url, envelope), listClasses, names, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemClock.sleep(500L);
        }
        return null;
    }

    /**
     * One attempt, with mappings given as {namespace, name, class}; the status in entry 0 stays
     * a String. Null when the call failed.
     */
    public static Object[] callSoapSimple(String url, String method, Object[][] mappings, PropertyInfo[] properties,
                                          Class[] listClasses, String[] names) {
        try {
            SoapSerializationEnvelope envelope = newEnvelope(method, properties);
            for (Object[] mapping : mappings) {
                envelope.addMapping((String) mapping[0], (String) mapping[1], (Class) mapping[2]);
            }
            return readReply(call(url, envelope), listClasses, names, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SoapSerializationEnvelope newEnvelope(String method, PropertyInfo[] properties) {
        SoapObject request = new SoapObject(WSCLIENT_NAMESPACE, method);
        for (PropertyInfo property : properties) {
            request.addProperty(property);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        return envelope;
    }

    private static SoapObject call(String url, SoapSerializationEnvelope envelope) throws Exception {
        new HttpTransportSE(url, TIMEOUT).call(null, envelope);
        return (SoapObject) envelope.getResponse();
    }

    private static Object[] readReply(SoapObject reply, Class[] listClasses, String[] names, boolean numericStatus)
            throws Exception {
        Object[] result = new Object[names.length];
        if (reply == null) {
            return result;
        }
        if (reply.hasProperty(names[0])) {
            String status = reply.getProperty(names[0]).toString();
            result[0] = numericStatus ? Integer.valueOf(status.trim()) : status;
        }
        for (int i = 1; i < names.length; i++) {
            if (!reply.hasProperty(names[i])) {
                continue;
            }
            Object value = reply.getProperty(names[i]);
            if (i - 1 < listClasses.length && value instanceof SoapObject) {
                Object list = listClasses[i - 1].getConstructor(SoapObject.class).newInstance(value);
                result[i] = listClasses[i - 1].getMethod("getArray").invoke(list);
            } else {
                result[i] = value;
            }
        }
        return result;
    }
}
