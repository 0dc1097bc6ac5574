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
import app.model.LocalizedName;
import app.sync2.CountryInfo;
import app.sync2.CountryList;
import app.sync2.BoxData;
import app.sync2.BoxList;
import app.sync2.HolidayData;
import app.sync2.HolidayList;
import app.sync2.LocMoList;
import app.sync2.LocPsList;
import app.sync2.MobilePointResponse;
import app.sync2.OfficeData;
import app.sync2.OfficeList;
import app.sync2.PostLocation;
import app.sync2.PostLocationList;
import app.sync2.PostOfficeLocation;
import app.sync2.PostOfficeLocationList;
import app.sync2.PostShop;
import app.sync2.ServiceData;
import app.sync2.ServiceList2;
import app.model.CodeDescription;
import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.InformationSaveTask;
import app.sync2.ParameterList;
import app.sync2.StatusDescription;

import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.misc.TransactionManager;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import response.ApiResponse;
import app.prefs.PrefsCache;
import app.sync2.MailTrackingSaveTask;
import app.sync2.ProhibitGeneralTypeList;
import app.sync2.Range;
import app.sync2.TrackingItem;
import app.sync2.TrackingState;
import app.task.TextBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import data.TrackingDetail;
import app.sync2.PostalServiceSyncTask;
import app.util.DateFormats;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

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

    /** The bitmap last decoded from a downloaded promotion banner, before it is scaled. */
    public static android.graphics.Bitmap decodedBitmap;

    /** Shared store of the captcha reports: the "tencentCaptcha" preferences, set once the captcha is initialised. */
    public static final class Storage {
        public static android.content.SharedPreferences preferences;

        private Storage() {
        }
    }

    /** True when the app shows Traditional Chinese (zh_TW). */
    public static boolean isTraditionalChineseLocale(Context context) {
        return Locale.TRADITIONAL_CHINESE.equals(context.getResources().getConfiguration().locale);
    }

    /** True when the app shows Simplified Chinese (zh_CN). */
    public static boolean isSimplifiedChineseLocale(Context context) {
        return Locale.SIMPLIFIED_CHINESE.equals(context.getResources().getConfiguration().locale);
    }

    /** The app's display language as an AppLanguage, from the same locale checks. */
    public static app.locale.AppLanguage getLocaleEnum(Context context) {
        if (isTraditionalChineseLocale(context)) {
            return app.locale.AppLanguage.TRADITIONAL_CHINESE;
        }
        if (isSimplifiedChineseLocale(context)) {
            return app.locale.AppLanguage.SIMPLIFIED_CHINESE;
        }
        return app.locale.AppLanguage.ENGLISH;
    }

    /**
     * True when the active network has been validated by the system as reaching the internet, so
     * the servers can be reached; a connected network behind a captive portal or without internet
     * gives false.
     */
    public static boolean isServerAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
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

    /**
     * Fetches the Information rows {@code from} to {@code to} (both included) and stores them, as
     * {@link #callGetSystemInfo} does; true when they were stored.
     */
    public static boolean callGetSystemInfoRange(PropertyInfo userData, DatabaseHelper helper, String paramDesc,
                                              String paramValue, int from, int to) throws Exception {
        Vector<Integer> infoIds = new Vector<>();
        for (int infoId = from; infoId <= to; infoId++) {
            infoIds.add(infoId);
        }
        return callGetSystemInfo(userData, helper, paramDesc, paramValue, infoIds);
    }

    /**
     * Fetches the Information rows listed in {@code infoIds} (GetSystemInfo) and, on status "0",
     * replaces the stored rows in one transaction; a non-empty paramDesc and paramValue also stamp
     * that Parameter row, and the result is true. No reply throws ERR1, status "4" (outdated app)
     * throws ERR2, and any other status leaves the stored rows as they are and gives false.
     */
    public static boolean callGetSystemInfo(PropertyInfo userData, DatabaseHelper helper, String paramDesc,
                                         String paramValue, Vector infoIds) throws Exception {
        PropertyInfo idType = new PropertyInfo();
        idType.setName("int");
        PropertyInfo idProperty = new PropertyInfo();
        idProperty.setElementType(idType);
        idProperty.setName("infoID");
        idProperty.setValue(infoIds);
        Object[] reply = callSoapSimple(
                ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetSystemInfo"),
                "getSystemInfo", new Object[][]{{WSCLIENT_NAMESPACE, "UserData", DeviceInfo.class}},
                new PropertyInfo[]{idProperty, userData}, new Class[]{ParameterList.class}, new String[]{"b", "a"});
        if (reply == null || reply[0] == null) {
            throw new Exception("ERR1: Cannot connect to internet!");
        }
        if ("4".equals(reply[0])) {
            throw new Exception("ERR2: Program Outdated!");
        }
        if ("0".equals(reply[0]) && reply[1] != null) {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new InformationSaveTask(helper, infoIds, reply, paramDesc, paramValue));
            return true;
        }
        return false;
    }

    /**
     * Whether the server's update time is later than the stamp of the last sync (the value of the
     * Parameter whose Desc is {@code desc}); true when there is no readable stamp.
     */
    public static boolean isNewer(DatabaseHelper helper, String desc, long updateTime) throws Exception {
        List<Parameter> stamps = helper.getParameterDao().queryForEq("Desc", desc);
        try {
            return stamps.isEmpty()
                    || updateTime > DateFormats.dateTimeFormat.parse(stamps.get(0).getValue()).getTime();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Refreshes the ad settings (Information rows 146 to 153, one per placement) after the
     * LATEST_UPDATE_MOBILE_AD date is later than the Parameter of that name, which then takes the new
     * date. True when the rows were stored.
     */
    public static boolean syncBannerData(Context context, PropertyInfo userData, DatabaseHelper helper,
                                         long updateTime) throws Exception {
        return isNewer(helper, "LATEST_UPDATE_MOBILE_AD", updateTime) && callGetSystemInfoRange(userData, helper,
                "LATEST_UPDATE_MOBILE_AD", DateFormats.dateTimeFormat.format(new Date(updateTime)), AdSourceMode.INFO_ID_01_SPLASH, AdSourceMode.INFO_ID_08_LOCATION_LIST_NATIVE_BANNER);
    }

    /**
     * Refreshes the chatbot addresses (Information row 154, the chatbot page, and 155, its health
     * check) after the LATEST_UPDATE_CHATBOT_URL date is later than the Parameter of that name, which
     * then takes the new date. True when the rows were stored.
     */
    public static boolean syncChatbotUrls(Context context, PropertyInfo userData, DatabaseHelper helper,
                                           long updateTime) throws Exception {
        return isNewer(helper, "LATEST_UPDATE_CHATBOT_URL", updateTime) && callGetSystemInfoRange(userData, helper,
                "LATEST_UPDATE_CHATBOT_URL", DateFormats.dateTimeFormat.format(new Date(updateTime)), 154, 155);
    }

    /**
     * Downloads the postal service list (four arrays: local and international, each with and
     * without tracking) from the CMS and replaces the stored PostalService rows in one
     * transaction; stamp becomes the LATEST_UPDATE_POSTAL_SERVICE value. Any failure throws and
     * leaves the stored rows as they are.
     */
    public static void updatePostalServices(Context context, DatabaseHelper helper, String stamp) throws Exception {
        JSONObject data = cmsData(context, "api/postal-services");
        JSONObject local = data.getJSONObject("local");
        JSONObject international = data.getJSONObject("international");
        TransactionManager.callInTransaction(helper.getConnectionSource(), new PostalServiceSyncTask(helper,
                local.getJSONArray("tracked"), local.getJSONArray("untracked"),
                international.getJSONArray("tracked"), international.getJSONArray("untracked"), stamp));
    }

    /** The "data" object of a CMS call (GET base + path, the sign-in token); any other reply throws. */
    public static JSONObject cmsData(Context context, String path) throws Exception {
        Request request = new Request.Builder()
                .url(ServerConfig.url(ServerConfig.CMS, "https://m.mailhub.example/") + path)
                .header("X-USER-TOKEN", String.valueOf(context.getSharedPreferences("LOGIN_INFO", 0).getString("token", "")))
                .header("User-Agent", buildUserAgent())
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        String body;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().string();
        }
        JSONObject json = new JSONObject(body);
        if (!"RESP_OKAY".equals(json.getJSONObject("meta").optString("code"))) {
            throw new Exception(path + ": " + json.getJSONObject("meta").optString("code"));
        }
        return json.getJSONObject("data");
    }

    /**
     * A CMS list after its LATEST_UPDATE_* date changed (promotions: TaskRunner mode 0, FAQs: mode
     * 1): unless the stored Parameter of that name holds a date not before updated, the array list
     * of GET path replaces the rows in one transaction and the Parameter takes the date. True when
     * the rows were stored.
     */
    public static boolean syncCmsList(Context context, DatabaseHelper helper, String key, Date updated, String path,
                                      String list, int mode) throws Exception {
        String stamp = DateFormats.dateTimeFormat.format(updated);
        for (Parameter stored : helper.getParameterDao().queryForEq("Desc", key)) {
            if (!DateFormats.dateTimeFormat.parse(stored.getValue()).before(updated)) {
                return false;
            }
        }
        TransactionManager.callInTransaction(helper.getConnectionSource(),
                new app.sync2.TaskRunner(helper, cmsData(context, path).getJSONArray(list), stamp, mode));
        return true;
    }

    /**
     * The postage calculator's destinations, after the LATEST_UPDATE_COUNTRY2 date changed: unless
     * the Parameter of that name (ParamID 49) already holds the date, the country list
     * (HkwebWebService getCalCty: resultCode 200 and its calCty records) replaces the rows of the
     * country table, and the Parameter takes the date. Without a date (the calculator finding no
     * row for its origin) the list is fetched whatever is stored, and helper is not used. True when
     * the rows were stored.
     */
    public static boolean syncCountries(Context context, DatabaseHelper helper, Date updated) throws Exception {
        String stamp = updated == null ? null : DateFormats.dateTimeFormat.format(updated);
        Parameter stored = stamp == null ? null : helper.getParameterDao().queryForId(49);
        if (stored != null && stamp.equals(stored.getValue())) {
            return false;
        }
        Object[] reply = callSoapWithRetry(
                ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/HkwebWebService"),
                "getCalCty", new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)},
                new PropertyInfo[]{getUserDataInfo(context)}, new Class[]{CountryList.class},
                new String[]{"resultCode", "calCty"}, null, null);
        if (reply == null || !Integer.valueOf(200).equals(reply[0]) || reply[1] == null) {
            return false;
        }
        android.database.sqlite.SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(context);
        db.beginTransaction();
        try {
            db.delete("country", null, null);
            for (CountryInfo info : (CountryInfo[]) reply[1]) {
                LocalizedName country = info.getItem();
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("cty_code", country.code);
                values.put("name_e", country.names.optString("en", null));
                values.put("name_c", country.names.optString("hk", null));
                values.put("name_s", country.names.optString("cn", null));
                db.insert("country", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (stamp != null) {
            helper.getParameterDao().createOrUpdate(new Parameter(49, stamp, new Date(), "LATEST_UPDATE_COUNTRY2"));
        }
        return true;
    }

    /** The latest-update keys of the location finder's places and of the holidays, each with its Parameter (ParamID). */
    public static final String[] LOCATION_KEYS = {"LATEST_UPDATE_LOCATION_OFFICE2", "LATEST_UPDATE_LOCATION_BOX2",
            "LATEST_UPDATE_LOCATION_MOBILE2", "LATEST_UPDATE_LOCATION_PS2", "LATEST_UPDATE_LOCATION_PL2",
            "LATEST_UPDATE_LOCATION_KIOSK", "LATEST_UPDATE_HOLIDAY2"};
    private static final int[] LOCATION_PARAMS = {43, 44, 45, 46, 47, 82, 51};
    private static final String[] LOCATION_OPS = {"getLocBo", "getLocBox", "getLocMo", "getLocPs", "getLocPl", "getLocPk", "getLocHoliday"};
    private static final Class[] LOCATION_LISTS = {OfficeList.class, BoxList.class, LocMoList.class, LocPsList.class,
            PostLocationList.class, PostOfficeLocationList.class, HolidayList.class};

    /**
     * The places of one LOCATION_KEYS date (offices, postboxes, mobile offices, post shops, iPostal
     * stations, kiosks) or the holidays, after the date changed: unless its Parameter already holds
     * the date, the GetLocation2 list (errorCode 0; offices with their services, getLocBoService)
     * replaces the rows of its table, and the Parameter takes the date. errorCode 4 throws ERR2.
     * True when the rows were stored.
     */
    public static boolean syncLocations(Context context, DatabaseHelper helper, String key, Date updated) throws Exception {
        int index = Arrays.asList(LOCATION_KEYS).indexOf(key);
        String stamp = DateFormats.dateTimeFormat.format(updated);
        Parameter stored = helper.getParameterDao().queryForId(LOCATION_PARAMS[index]);
        if (stored != null && stamp.equals(stored.getValue())) {
            return false;
        }
        Object[] records = locationList(context, LOCATION_OPS[index], LOCATION_LISTS[index]);
        Object[] services = index == 0 ? locationList(context, "getLocBoService", ServiceList2.class) : new Object[0];
        if (records == null || services == null) {
            return false;
        }
        android.database.sqlite.SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(context);
        app.postal.PostalStore store = new app.postal.PostalStore(context, 10);
        String[] tables = {"locations", "postbox_location", "mobile_location", "postshop_location", "ipostal_location",
                "ipostalkiosk_location", "holiday"};
        db.beginTransaction();
        try {
            db.delete(tables[index], null, null);
            if (index == 0) {
                db.delete("office_addservice", null, null);
            }
            for (Object record : records) {
                if (record instanceof OfficeData) {
                    store.insertOffice(((OfficeData) record).getOfficeitem());
                } else if (record instanceof BoxData) {
                    store.insertPostbox(((BoxData) record).getBoxItem());
                } else if (record instanceof MobilePointResponse) {
                    store.insertMobile(((MobilePointResponse) record).getItem());
                } else if (record instanceof PostShop) {
                    store.insertPostshop(((PostShop) record).getItem());
                } else if (record instanceof PostLocation) {
                    store.insertPostalLocation(((PostLocation) record).getItem());
                } else if (record instanceof PostOfficeLocation) {
                    store.insertIpostalKiosk(((PostOfficeLocation) record).getItem());
                } else {
                    CodeDescription holiday = ((HolidayData) record).getItem();
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put("hdDate", holiday.code);
                    values.put("hdDesc", holiday.description);
                    db.insert("holiday", null, values);
                }
            }
            for (Object service : services) {
                store.insertOfficeAddService(((ServiceData) service).getServiceItem());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        helper.getParameterDao().createOrUpdate(new Parameter(LOCATION_PARAMS[index], stamp, new Date(), key));
        return true;
    }

    /** One GetLocation2 list (op, read as listClass): its records, none when the list is empty; null when the call failed. */
    private static Object[] locationList(Context context, String op, Class listClass) throws Exception {
        Object[] reply = callSoapWithRetry(
                ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetLocation2"), op,
                new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)}, new PropertyInfo[]{getUserDataInfo(context)},
                new Class[]{listClass}, new String[]{"errorCode", Character.toLowerCase(op.charAt(3)) + op.substring(4)}, null, null);
        if (reply != null && Integer.valueOf(4).equals(reply[0])) {
            throw new Exception("ERR2: Program Outdated!");
        }
        if (reply == null || !Integer.valueOf(0).equals(reply[0])) {
            return null;
        }
        return reply[1] instanceof Object[] ? (Object[]) reply[1] : new Object[0];
    }

    /**
     * Looks up one item (GetMailTracking getTrackingDetailByReptCount) in the language given. The
     * reply holds one record per item: its "f" is the result code. No reply throws.
     */
    public static TrackingDetail callTrackingDetailByReptCount(String itemNo, PropertyInfo userData, String lang)
            throws Exception {
        PropertyInfo itemProp = new PropertyInfo();
        itemProp.setName("itemNo");
        itemProp.setValue(itemNo);
        itemProp.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo langProp = new PropertyInfo();
        langProp.setName("lang");
        langProp.setValue(lang == null ? "en" : lang);
        langProp.setType(PropertyInfo.STRING_CLASS);
        SoapSerializationEnvelope envelope = newEnvelope("getTrackingDetailByReptCount",
                new PropertyInfo[]{itemProp, langProp, userData});
        envelope.addMapping(WSCLIENT_NAMESPACE, "UserData", DeviceInfo.class);
        SoapObject reply = call(ServerConfig.url(ServerConfig.WS,
                "https://m.mailservice.example/mobileAppWS/services/GetMailTracking"), envelope);
        if (reply == null || reply.getPropertyCount() == 0 || !(reply.getProperty(0) instanceof SoapObject)) {
            throw new Exception("ERR1: Cannot connect to internet!");
        }
        SoapObject record = (SoapObject) reply.getProperty(0);
        int errorCode = record.hasProperty("f") ? Integer.parseInt(record.getProperty("f").toString().trim()) : 3;
        return new TrackingDetail(errorCode, record);
    }

    private static final String TRACKING_URL = "https://m.mailservice.example/mobileAppWS/services/GetMailTracking";

    /**
     * Tracks the listed item numbers (GetMailTracking getMailTrackingDetailCapt, with the solved
     * captcha's ticket and randstr) and stores every item found. The result's count is 0, or the
     * last non-zero result code of an item (3 when the reply could not be read); its data is the
     * ArrayList of TrackingState of the items found. No reply throws.
     */
    public static TextBuffer callMailTrackingDetailCaptWS(Context context, DatabaseHelper helper, List items,
                                                          JSONObject captcha, boolean silent) throws Exception {
        PropertyInfo itemType = new PropertyInfo();
        itemType.setName("string");
        PropertyInfo itemProp = new PropertyInfo();
        itemProp.setElementType(itemType);
        itemProp.setName("itemNo");
        itemProp.setValue(new Vector(items));
        SoapObject reply = callTracking("getMailTrackingDetailCapt",
                new PropertyInfo[]{itemProp, getUserDataInfo(context)}, captcha);
        TextBuffer result = new TextBuffer(0, 1, new ArrayList<TrackingState>());
        saveTrackingReplies(helper, reply, result);
        return result;
    }

    /**
     * Tracks the items of one posting receipt (GetMailTracking getMailTrackingByRcptCapt) and stores
     * them as callMailTrackingDetailCaptWS does. lower is the result code of the receipt (0 = found),
     * upper the count the reply gives with it. No reply throws.
     */
    public static Range trackReceipt(DatabaseHelper helper, String rcptNo, PropertyInfo userData,
                                           JSONObject captcha) throws Exception {
        PropertyInfo rcptProp = new PropertyInfo();
        rcptProp.setName("rcptNo");
        rcptProp.setValue(rcptNo);
        rcptProp.setType(PropertyInfo.STRING_CLASS);
        SoapObject reply = callTracking("getMailTrackingByRcptCapt", new PropertyInfo[]{rcptProp, userData}, captcha);
        Range range = new Range();
        range.lower = reply.hasProperty("b") ? Integer.parseInt(reply.getProperty("b").toString().trim()) : 3;
        range.upper = reply.hasProperty("c") ? Integer.parseInt(reply.getProperty("c").toString().trim()) : 0;
        if (range.lower == 0 && reply.getProperty("a") instanceof SoapObject) {
            TextBuffer result = new TextBuffer(0, 1, new ArrayList<TrackingState>());
            saveTrackingReplies(helper, (SoapObject) reply.getProperty("a"), result);
        }
        return range;
    }

    /**
     * Tracks one item, with the captcha solved last (PrefsCache), and stores it. The state's version
     * is the item's result code (0 = found). No reply throws.
     */
    public static TrackingState getMailTracking(Context context, DatabaseHelper helper, String itemNo, boolean silent,
                                                Boolean forceRefresh) throws Exception {
        String captcha = PrefsCache.getCapt(context);
        List<String> items = new ArrayList<>();
        items.add(itemNo);
        TextBuffer result = callMailTrackingDetailCaptWS(context, helper, items,
                captcha == null ? null : new JSONObject(captcha), silent);
        for (Object state : (ArrayList) result.data) {
            if (itemNo.equals(((TrackingState) state).reference)) {
                return (TrackingState) state;
            }
        }
        TrackingState missing = new TrackingState();
        missing.reference = itemNo;
        if (result.count != 0) {
            missing.version = result.count;
        }
        return missing;
    }

    /** Deletes the stored tracking details whose item is no longer tracked. */
    public static void cleanupOldMailTracking(DatabaseHelper helper) throws Exception {
        helper.getMailTrackingDetailDao().executeRaw(
                "DELETE FROM MailTrackingDetail WHERE ItemNo NOT IN (SELECT ItemNo FROM MailTracking)");
    }

    /** Reply to a missing-address report: resultCode holds the server's result code, 0 when the report was taken. */
    public static final class MissingAddressReport {
        public int resultCode;
    }

    /**
     * Reports an address that the address search could not find (five address lines, the region
     * and the recipient), with the solved captcha's ticket and randstr when given. The reply's "b"
     * is the result code; no reply throws.
     */
    public static MissingAddressReport reportMissingAddress(Context context, String address1, String address2,
            String address3, String address4, String address5, String region, String recipient, JSONObject captcha)
            throws Exception {
        String[] names = {"address1", "address2", "address3", "address4", "address5", "region", "recipient"};
        String[] values = {address1, address2, address3, address4, address5, region, recipient};
        SoapObject reply = callAddressService("reportMissingAddress", addressProperties(context, names, values, captcha));
        MissingAddressReport report = new MissingAddressReport();
        report.resultCode = addressResultCode(reply);
        return report;
    }

    /** String properties of an address request, in the given order; a null value is sent as "". */
    private static List<PropertyInfo> addressProperties(Context context, String[] names, String[] values, JSONObject captcha) {
        List<PropertyInfo> all = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            PropertyInfo prop = new PropertyInfo();
            prop.setName(names[i]);
            prop.setValue(values[i] == null ? "" : values[i]);
            prop.setType(PropertyInfo.STRING_CLASS);
            all.add(prop);
        }
        all.add(getUserDataInfo(context));
        if (captcha != null) {
            PropertyInfo ticket = new PropertyInfo();
            ticket.setName("ticket");
            ticket.setValue(captcha.optString("ticket"));
            ticket.setType(PropertyInfo.STRING_CLASS);
            PropertyInfo randStr = new PropertyInfo();
            randStr.setName("randStr");
            randStr.setValue(captcha.optString("randstr"));
            randStr.setType(PropertyInfo.STRING_CLASS);
            all.add(ticket);
            all.add(randStr);
        }
        return all;
    }

    /** One call of the address service; no reply throws, as for reportMissingAddress. */
    private static SoapObject callAddressService(String method, List<PropertyInfo> properties) throws Exception {
        SoapSerializationEnvelope envelope = newEnvelope(method, properties.toArray(new PropertyInfo[0]));
        envelope.addMapping(WSCLIENT_NAMESPACE, "UserData", DeviceInfo.class);
        SoapObject reply = call(ServerConfig.url(ServerConfig.WS,
                "https://m.mailservice.example/mobileAppWS/services/CorrectAddress"), envelope);
        if (reply == null) {
            throw new Exception("ERR1: Cannot connect to internet!");
        }
        return reply;
    }

    /** The reply's result code "b" (0 = found); a missing code counts as 3, as for reportMissingAddress. */
    private static int addressResultCode(SoapObject reply) {
        String code = reply.getPropertySafelyAsString("b");
        return code == null || code.trim().isEmpty() ? 3 : Integer.parseInt(code.trim());
    }

    /**
     * Searches the address locations whose names match [keyword]. [freeText] is false when the
     * keyword is the name of a group picked from the previous answer. The answer carries
     * [requestId] as its timestamp, so that the screen can drop the answers of older searches;
     * [message] receives the reply's message text ("c"), if any.
     */
    public static app.sync2.AddressSearchResponse searchAddressLocations(Context context, String keyword, long requestId,
            boolean freeText, StringBuilder message) throws Exception {
        List<PropertyInfo> all = addressProperties(context, new String[]{"keyword"}, new String[]{keyword}, null);
        PropertyInfo isKeyword = new PropertyInfo();
        isKeyword.setName("isKeyword");
        isKeyword.setValue(freeText);
        isKeyword.setType(PropertyInfo.BOOLEAN_CLASS);
        all.add(isKeyword);
        SoapObject reply = callAddressService("searchAddressLocations", all);
        app.sync2.AddressSearchResponse response = new app.sync2.AddressSearchResponse();
        response.timestamp = requestId;
        response.code = addressResultCode(reply);
        response.locations = new app.sync2.AddressSearchResult(reply).getArray();
        synchronized (message) {
            message.setLength(0);
            String text = reply.getPropertySafelyAsString("c");
            if (text != null) {
                message.append(text);
            }
        }
        return response;
    }

    /**
     * The floors and units of one location (its locId, subLocNo and locName), with the solved
     * captcha. The TextBuffer holds the result code as count and the AddressLocation[] as data.
     */
    public static TextBuffer getAddressLocationDetails(Context context, String locId, String subLocNo, String locName,
            JSONObject captcha) throws Exception {
        SoapObject reply = callAddressService("getAddressLocationDetails", addressProperties(context,
                new String[]{"locId", "subLocNo", "locName"}, new String[]{locId, subLocNo, locName}, captcha));
        return new TextBuffer(addressResultCode(reply), 0, new app.sync2.AddressLocationList(reply).getArray());
    }

    /**
     * The corrected address of the chosen location and unit, with the solved captcha. The reply's
     * "b" is the result code, "c" and "d" the English and Chinese address and "e" its DBI.
     */
    public static com.tencent.turingfd.sdk.antibot_oversea.r0_2 getCorrectAddress(Context context, String area,
            String district, String block, String townCity, String buildingName, String entranceNumber,
            String floorNumber, String houseNumber, String estate, String keyword, String postcode, String jsonData,
            String additionalInfo, JSONObject captcha) throws Exception {
        String[] names = {"area", "district", "block", "townCity", "buildingName", "entranceNumber", "floorNumber",
                "houseNumber", "estate", "keyword", "postcode", "jsonData", "additionalInfo"};
        String[] values = {area, district, block, townCity, buildingName, entranceNumber, floorNumber, houseNumber,
                estate, keyword, postcode, jsonData, additionalInfo};
        SoapObject reply = callAddressService("getCorrectAddress", addressProperties(context, names, values, captcha));
        com.tencent.turingfd.sdk.antibot_oversea.r0_2 result = new com.tencent.turingfd.sdk.antibot_oversea.r0_2();
        result.b = addressResultCode(reply);
        result.c = reply.getPropertySafelyAsString("c");
        result.d = reply.getPropertySafelyAsString("d");
        result.e = reply.getPropertySafelyAsString("e");
        return result;
    }

    /** One tracking call; the solved captcha (when given) adds its ticket and randstr. */
    private static SoapObject callTracking(String method, PropertyInfo[] properties, JSONObject captcha)
            throws Exception {
        List<PropertyInfo> all = new ArrayList<>(Arrays.asList(properties));
        if (captcha != null) {
            PropertyInfo ticket = new PropertyInfo();
            ticket.setName("ticket");
            ticket.setValue(captcha.getString("ticket"));
            ticket.setType(PropertyInfo.STRING_CLASS);
            PropertyInfo randStr = new PropertyInfo();
            randStr.setName("randStr");
            randStr.setValue(captcha.getString("randstr"));
            randStr.setType(PropertyInfo.STRING_CLASS);
            all.add(ticket);
            all.add(randStr);
        }
        SoapSerializationEnvelope envelope = newEnvelope(method, all.toArray(new PropertyInfo[0]));
        envelope.addMapping(WSCLIENT_NAMESPACE, "UserData", DeviceInfo.class);
        SoapObject reply = call(ServerConfig.url(ServerConfig.WS, TRACKING_URL), envelope);
        if (reply == null) {
            throw new Exception("ERR1: Cannot connect to internet!");
        }
        return reply;
    }

    /**
     * Stores each item record of a tracking reply (d item number, f result code, e events, g
     * summary, h destination, message_code) through MailTrackingSaveTask, in one transaction.
     * Items with a non-zero code leave that code in result.count; a record that cannot be read sets
     * it to 3 and stops, keeping the items stored before it.
     */
    private static void saveTrackingReplies(DatabaseHelper helper, SoapObject reply, TextBuffer result)
            throws Exception {
        ArrayList<TrackingState> states = (ArrayList<TrackingState>) result.data;
        TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
            try {
                for (int i = 0; i < reply.getPropertyCount(); i++) {
                    SoapObject record = (SoapObject) reply.getProperty(i);
                    int code = Integer.parseInt(record.getPropertySafelyAsString("f").trim());
                    if (code != 0) {
                        result.count = code;
                        continue;
                    }
                    TrackingState state = new TrackingState();
                    state.version = code;
                    state.reference = record.getPropertyAsString("d");
                    state.events = new ProhibitGeneralTypeList((SoapObject) record.getProperty("e")).getArray();
                    state.item = new TrackingItem((SoapObject) record.getProperty("g"));
                    String messageCode = record.getPropertySafelyAsString("message_code");
                    state.status = messageCode == null || messageCode.isEmpty() ? 0 : Integer.parseInt(messageCode.trim());
                    new MailTrackingSaveTask(helper.getMailTrackingDetailDao(), state.reference,
                            helper.getMailTrackingDao(), new Object[]{null, state.events}, state.item, messageCode,
                            record.getPropertySafelyAsString("h"), helper.getParameterDao()).call();
                    states.add(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.count = 3;
            }
            return null;
        });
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
