package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.database.DatabaseHelper;
import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.StatusDescription;

import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.dao.Information;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import response.ApiResponse;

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

    /** True when the app shows Traditional Chinese (zh_TW). */
    public static boolean isTraditionalChineseLocale(Context context) {
        return Locale.TRADITIONAL_CHINESE.equals(context.getResources().getConfiguration().locale);
    }

    /** True when the app shows Simplified Chinese (zh_CN). */
    public static boolean isSimplifiedChineseLocale(Context context) {
        return Locale.SIMPLIFIED_CHINESE.equals(context.getResources().getConfiguration().locale);
    }

    /** True when the app shows neither Chinese script, that is English. */
    public static boolean isEnglishLocale(Context context) {
        return !isTraditionalChineseLocale(context) && !isSimplifiedChineseLocale(context);
    }

    /** The Value of an Information row, or null when the row is missing or unreadable. */
    public static String getInformationValue(DatabaseHelper helper, Integer infoId) {
        try {
            Information row = helper.getInformationDao().queryForId(infoId);
            return row == null ? null : row.getValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** False when the system restricts this app's background data. */
    public static boolean isBackgroundDataEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null || Build.VERSION.SDK_INT < 24
                || manager.getRestrictBackgroundStatus() != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** The User-Agent the plain HTTP calls send. */
    public static String buildUserAgent() {
        return "GardeTra/Android " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Encrypts a personal field (phone number, e-mail) with the key of Information row 180:
     * AES with the key's UTF-8 bytes, Base64 text. Null when the key is missing or unusable.
     */
    public static String encryptAes(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
     * The detail of one promotion (SOAP getPromotionDetail of GetPromotion): code is the status
     * string of the reply ("0" when found), data its StatusDescription record (names and
     * description HTML per language), or null when the reply has none. Null when the call failed.
     */
    public static ApiResponse getPromotionDetail(Context context, Integer promoId) {
        PropertyInfo promoIdProp = new PropertyInfo();
        promoIdProp.setName("promoId");
        promoIdProp.setValue(promoId);
        promoIdProp.setType(Integer.class);
        PropertyInfo[] propertiesSet = {promoIdProp, getUserDataInfo(context)};
        // The reply array follows this order: index 0 is the status string, index 1 the record.
        Object[] returnedObjects = callSoapSimple(ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetPromotion"), "getPromotionDetail", new Object[][]{{WSCLIENT_NAMESPACE, "UserData", DeviceInfo.class}}, propertiesSet, new Class[0], new String[]{"b", "a"});
        if (returnedObjects == null) {
            return null;
        }
        StatusDescription detail = returnedObjects[1] instanceof SoapObject
                ? new StatusDescription((SoapObject) returnedObjects[1]) : null;
        return new ApiResponse(returnedObjects[0], detail);
    }

    /**
     * Lets go of a view tree before its screen is destroyed: background drawables lose their
     * callback and view groups their children (adapter views keep theirs). A null view is ignored.
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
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
