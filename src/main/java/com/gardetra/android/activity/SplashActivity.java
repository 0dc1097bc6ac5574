/*
 * Runs the launch screen: onCreate applies the saved language, runs an su and app-label check that
 * can raise a dialog the user cannot dismiss, and then, whatever that check found, fills the local
 * SQLite tables that later screens read: menu pages, regions, districts, office services,
 * subdistricts and postage categories. onResume starts the background ActivityHolder task when
 * both the network and background data are available, shows an error dialog otherwise, and asks
 * for a push token on every resume. checkPromotion uses stored timestamps to decide whether the
 * big promotion's text is fetched or skipped. loadInterstitialAd either starts loading a splash ad
 * or calls openMainActivity directly, which starts MainTwoActivity and finishes this screen. The
 * ORMLite helper that onCreate keeps open is shared with checkPromotion and released in onDestroy,
 * and checkPromotion also needs the TimerTaskHandler that onCreate creates.
 */
package com.gardetra.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.d_2;
import androidx.appcompat.app.m_2;

import app.util.PostalLinks;
import com.gardetra.android.config.ServerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gardetra.android.GardeTraApplication;
import com.gardetra.android.R;
import com.gardetra.android.ads.AdHelper;
import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.ads.SplashInterstitialCallback;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.Promotion;
import com.j256.ormlite.android.apptools.OpenHelperManager;


import app.viewmodel.DialogClickListener;

import app.listeners.BaseDrawerActivity;
import app.listeners.ExitDialogClickListener;
import app.listeners.SplashAdListener;

import app.sync2.StatusDescription;

import app.locale.LocaleUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.location.CallbackForwarder;

import app.model.JsonEnvelope;
import app.model.TimedPayload;
import app.model.MultilingualEntry;

import app.database.DatabaseHelper;

import app.postal.PostageServiceCache;
import app.postal.PostalStore;

import task.ActivityHolder;

import time.DateUtils;

import app.util2.SyncHelper;

import app.dialog.AppHelper;

import app.lzma.ContentCache;

import app.common2.ErrorReporter;

import promo.PromotionCache;

/**
 * Splash Screen
 *
 * It seeds the local database, checks the device and then opens the main screen.
 * It also starts the background task that loads the contents displayed in the main screen.
 */

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseDrawerActivity {

    /**
     * Row count that marks a table as empty for the postage category seeding. That code falls back
     * to this value when COUNT(*) returns no row, and it inserts only when the count equals it. It
     * is assigned in the static block rather than in its declaration, so it is not a compile-time
     * constant even though it is final.
     */
    public static final int defaultFlag;
    static {

        // Set once when the class loads. Changing it changes which count triggers the postage
        // category inserts: with 1, an empty table would be left empty and a table holding exactly
        // one row would be filled on top of that row.
        defaultFlag = 0;
    }
    /** The Progress Bar */
    public ProgressBar ProgBar;
    /** The Database Helper **/
    public DatabaseHelper databaseHelper;
    /** The Handler **/
    public m_2 TimerTaskHandler;
    /** The background loading task **/
    public ActivityHolder loadTask;
    /** flag of skip promotion **/
    public boolean skipPromotion = false;

    /** The showMoreButtonCallback */
    public ExitDialogClickListener showMoreButtonCallback;
    /** The refreshButtonCallback */
    public ExitDialogClickListener refreshButtonCallback;

    public InterstitialAd interstitialAd;
    /** lang string **/
    public String langStr = (locale = LocaleUtils.us).toString();
    /** locale **/
    public Locale locale;

    /**
     * Load the splash interstitial ad, or open the main activity when no ad source is set
     *
     * @param activity
     *            The splash activity
     */
    public static void loadInterstitialAd(SplashActivity activity) {
        // AdHelper gives the ad mode for the splash slot. The switch treats SingleSource and
        // AutoSwitch as the two ad-loading modes and sends every other mode straight on without an
        // ad.
        AdSourceMode mode = AdHelper.getAdMode(activity, AdSourceMode.INFO_ID_01_SPLASH);
        // A value of 1 means a secondary ad unit id is passed to the callback. SingleSource clears
        // it to 0 before falling through into the shared AutoSwitch case.
        int useSecondaryUnit = 1;
        switch (mode) {
            case SingleSource:
                useSecondaryUnit = 0;
                // fall through: a single source loads the same way without a secondary unit
            case AutoSwitch: {
                // The primary ad unit id comes from a string resource; the number is the resource
                // identifier that getString takes.
                String adUnitId = activity.getString(2131953271);
                SplashAdListener listener = new SplashAdListener(activity);
                // Only AutoSwitch supplies the second unit id. After SingleSource,
                // useSecondaryUnit is 0, so secondaryAdUnitId is null and the callback gets no
                // fallback unit.
                String secondaryAdUnitId = useSecondaryUnit != 0 ? activity.getString(2131952193) : null;
                // InterstitialAd.load is asynchronous: this method returns as soon as the request
                // is started. On both ad paths it never calls openMainActivity itself, and the
                // callback receives the listener and the activity together with the optional
                // second unit id.
                InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                        new SplashInterstitialCallback(secondaryAdUnitId, listener, activity));
                break;
            }
            // Any mode other than the two ad modes skips the ad and moves straight on to the main
            // screen.
            default:
                activity.openMainActivity();
                break;
        }
    }

    /**
     * Decide whether the big promotion is shown or skipped
     *
     * @param activity
     *            The splash activity
     */
    public static void checkPromotion(SplashActivity activity) {
        // Each failure in the body lands in the catch at the end and sets skipPromotion. That
        // includes a null databaseHelper or TimerTaskHandler when onCreate has not set them, a
        // failed query and a failed network call. So an exception never leaves the flag false.
        try {
            DatabaseHelper helper = activity.databaseHelper;
            // The promotion DAO is created on first use and stored on the shared helper, so later
            // calls reuse it instead of asking ORMLite again.
            if (helper.promotionDao == null) {
                helper.promotionDao = helper.getDao(Promotion.class);
            }
            // Only promotions with isBig equal to 1 take part, sorted by Seq in ascending order,
            // so the one with the lowest Seq is the one fetched further down. A null or empty
            // result skips the promotion without touching the network.
            List<Promotion> promotions = helper.promotionDao.queryBuilder().orderBy("Seq", true).where().eq("isBig", 1)
                    .query();
            if (promotions != null && promotions.size() > 0) {
                // The Information row with id 71 holds the refresh interval in hours as text. A
                // missing row, a null value or text that is not an integer all become an interval
                // of 0.
                Information information = activity.databaseHelper.getInformationDao().queryForId(71);
                Date lastUpdated = null;
                String value;
                if (information != null) {
                    value = information.getValue();
                } else {
                    value = null;
                }
                int intervalHours;
                if (value != null) {
                    try {
                        // For example, a value of "6" gives 6 hours, while "6h" or "" throws
                        // NumberFormatException and falls back to 0.
                        intervalHours = Integer.parseInt(value);
                    } catch (Exception e) {
                        intervalHours = 0;
                    }
                } else {
                    intervalHours = 0;
                }
                // The Parameter row with id 4 supplies the time of the last update. If the row is
                // missing or has no date, the promotion is skipped.
                Parameter parameter = activity.databaseHelper.getParameterDao().queryForId(4);
                if (parameter != null) {
                    lastUpdated = parameter.getLastUpdated();
                    Objects.toString(lastUpdated);
                }
                if (lastUpdated != null) {
                    Date now = new Date();
                    int dateMode = DateUtils.MODE;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(lastUpdated);
                    // The deadline is lastUpdated plus intervalHours. Worked through: a last
                    // update at 10:00 with an interval of 6 gives 16:00, so at 15:00 the promotion
                    // is skipped and at 17:00 its detail is fetched. A negative stored interval
                    // moves the deadline before the update, so a fetch happens even sooner.
                    calendar.add(Calendar.HOUR_OF_DAY, intervalHours);
                    // A result of zero or less means now is at or before the deadline, so the
                    // exact deadline moment still skips. With an interval of 0, any moment after
                    // the update itself leads to a fetch.
                    if (now.compareTo(calendar.getTime()) <= 0) {
                        activity.skipPromotion = true;
                    } else {
                        // Only the first promotion of the sorted list is requested; the others in
                        // the list are not used here.
                        ApiResponse response = SyncHelper.getPromotionDetail(activity, promotions.get(0).getPromoID());
                        // Success is the string "0" in response.code. A null response, a null code
                        // or any other code skips the promotion, and a cast failure on data is
                        // caught by the outer handler.
                        if (response != null && (String) response.code != null
                                && String.valueOf(0).equals((String) response.code)) {
                            // The description is chosen by the current locale: Traditional Chinese
                            // first, then Simplified Chinese, otherwise English. replaceAll then
                            // turns the exact upper-case colour code #FFFFFF into #000000 before
                            // the text goes into the static PromotionCache.content, so a
                            // lower-case #ffffff stays as it is. A null description throws and
                            // ends in the skip path.
                            PromotionCache.content = (SyncHelper.isTraditionalChineseLocale(activity)
                                    ? ((StatusDescription) response.data).getTrdDesc()
                                    : SyncHelper.isSimplifiedChineseLocale(activity)
                                            ? ((StatusDescription) response.data).getSimDesc()
                                            : ((StatusDescription) response.data).getEngDesc())
                                    .replaceAll("#FFFFFF", "#000000");
                            // Posts message 1000 to TimerTaskHandler with no delay. The handler
                            // runs on the main looper, so the message is handled on the UI thread
                            // after the current work. skipPromotion stays false on this path only.
                            activity.TimerTaskHandler.sendEmptyMessageDelayed(1000, 0L);
                        } else {
                            activity.skipPromotion = true;
                        }
                    }
                } else {
                    activity.skipPromotion = true;
                }
            } else {
                activity.skipPromotion = true;
            }
        } catch (Exception e) {
            activity.skipPromotion = true;
        }
    }

    /**
     * Initialize the activity
     *
     * @param savedInstanceState
     *            The saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read the saved language setting
        try {
            // The helper is borrowed here only to read the language row with id 30. The finally
            // block releases it right away, so ORMLite's usage count is back to its earlier value
            // before the helper is taken again further down.
            databaseHelper = OpenHelperManager.getHelper(SplashActivity.this, DatabaseHelper.class);
            // A SQLException leaves langStr at the default that the field initializer set.
            langStr = databaseHelper.getParameterDao().queryForId(30).getValue();
        } catch (SQLException e) {
            // keep the default language
        } finally {
            if (databaseHelper != null) {
                OpenHelperManager.releaseHelper();
                // Clearing the field matters because onDestroy releases only a non-null helper.
                // The later getHelper call sets the field again for the rest of the activity's
                // life.
                databaseHelper = null;
            }
        }
        // Matching ignores case and rewrites langStr to one fixed spelling. For example, "ZH_tw"
        // becomes "zh_TW" with the Traditional Chinese locale. An unrecognised value leaves
        // langStr as read and locale at its default.
        if (langStr.equalsIgnoreCase("en_US")) {
            langStr = "en_US";
            locale = LocaleUtils.us;
        } else if (langStr.equalsIgnoreCase("zh_TW")) {
            langStr = "zh_TW";
            locale = LocaleUtils.traditionalChinese;
        } else if (langStr.equalsIgnoreCase("zh_CN")) {
            langStr = "zh_CN";
            locale = LocaleUtils.simplifiedChinese;
        }

        // The locale is applied to the base context before any layout is set in this method. It is
        // then stored on the application object and passed to the application's changeLocale with
        // its own context.
        LocaleUtils.applyLocale(getBaseContext(), locale);
        GardeTraApplication gardeTraApplication = (GardeTraApplication)getApplication();

        Objects.toString(locale);
        gardeTraApplication.locale = locale;
        gardeTraApplication.changeLocale(gardeTraApplication.appContext, locale);

        //// root check
        String[] linuxCommand = {
                "/system/xbin/which",
                "su"
        };

        // Stays null when the command cannot be started, so only a run that started and printed at
        // least one line counts as finding su.
        ArrayList response = null;

        // Runs which su. which prints a path only when su is on the search path, so no output
        // means no su was found there.
        try {

            // execute linux command
            Process process = Runtime.getRuntime().exec(linuxCommand);

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));

            ArrayList<String> output = new ArrayList<String>();
            String line = "";

            try {

                // Reads until the end of the stream and collects every line the command printed. A
                // read error is printed and keeps the lines read so far, which still count as a
                // finding if there are any.
                while ((line = reader.readLine()) != null) {
                    output.add(line);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            response = output;
            reader.close();
            // destroy ends the process whether or not it has exited. The exit code is never read,
            // so the printed output alone decides the result.
            process.destroy();

        } catch (Exception e) {
            // the command could not be run
        }

        // The dialog here is shown only when the command started and printed a path for su.
        if (response != null && !response.isEmpty()) {

            response.toString();
            showErrorDialog();
        } else {

            // When which printed nothing, these five directories are probed directly for a file
            // named su.
            String[] location = {

                    "/system/bin/",

                    "/system/xbin/",

                    "/system/sbin/",

                    "/sbin/",

                    "/vendor/bin/"
            };

            boolean isSuFound = false;
            // The loop stops at the first directory that contains su. An exception while checking
            // a path also stops the loop, but it leaves isSuFound false, so the remaining
            // directories go unchecked and the device counts as clean.
            for(int i = 0 ; i < location.length ; i++){

                try {

                    File f=new File(location[i] + "su");

                    if (!f.exists()) {

                        f.toString();
                    } else {
                        isSuFound = true;
                        break;
                    }

                } catch (Exception e) {

                    e.toString();
                    break;
                }
            }

            // A su file in any probed directory leads to the same blocking dialog as output from
            // which.
            if (isSuFound) {

                showErrorDialog();
            } else {

                // Only when no su was found is the application label compared with three fixed
                // strings. The layout is set only on a match, and every other label gets the
                // blocking dialog.
                PackageManager pm = getPackageManager();
                ApplicationInfo ai = getApplicationInfo();
                final String applicationName = pm.getApplicationLabel(ai).toString();
                // equals compares exactly, so a label that differs only in case or spacing fails
                // the check.
                boolean isPassCheckAppName = applicationName.equals("Example Mail")
                        || applicationName.equals("\u7bc4\u4f8b\u4fe1\u5dee")
                        || applicationName.equals("\u8303\u4f8b\u4fe1\u5dee");

                if (isPassCheckAppName) {

                    // The layout is set only on this branch. On the dialog branches no layout is
                    // set here, so the view lookups below may return null.
                    setContentView(2131558800);
                } else {

                    showErrorDialog();
                }
            }
        }

        // post queues the d_2 runnable on the root view, so it runs later on the main thread
        // rather than inside onCreate. A missing view or any exception simply skips it.
        try {
            View rootView = findViewById(2131363585);
            if (rootView != null) {
                rootView.post(new d_2(this, 15));
            }
        } catch (Exception ex) {
            // ignore
        }

        // ProgBar can be null when no layout was set. onDestroy checks for that before using it.
        ProgBar = (ProgressBar)findViewById(R.id.progress_bar);
        // This helper is kept for the rest of the activity's life: checkPromotion reads promotions
        // and parameters through it, and onDestroy releases it.
        databaseHelper = OpenHelperManager.getHelper(SplashActivity.this, DatabaseHelper.class);

        // Set up the button callback
        showMoreButtonCallback = new ExitDialogClickListener(this, 0);

        // Set up the button callback
        refreshButtonCallback = new ExitDialogClickListener(this, 1);

        // Create a new Handler Object
        TimerTaskHandler = new m_2(SplashActivity.this, Looper.getMainLooper(), 0);

        // DB_INFO/is_exist is the copy marker. Any value other than 12, including the 0 returned
        // before it was ever written, deletes gardetra.db and copies the bundled file over it,
        // discarding everything stored locally. Changing 12 both here and in the putInt below
        // forces one fresh copy on every installation at its next start.
        int is_exist = getApplicationContext().getSharedPreferences("DB_INFO", Context.MODE_PRIVATE).getInt("is_exist", 0);
        if(is_exist != 12) {

            // This app.scan.DatabaseHelper is a different class from the ORMLite DatabaseHelper
            // used above. Deleting gardetra.db first means the bundled copy replaces the old file
            // instead of being merged into it.
            app.scan.DatabaseHelper db = new app.scan.DatabaseHelper(getApplicationContext());
            db.context.deleteDatabase("gardetra.db");

            try {
                //Open the bundled db as the input stream
                InputStream myInput = db.context.getAssets().open("gardetra.db");
                // Path to the just created empty db
                String outFileName = app.scan.DatabaseHelper.DB_PATH;
                //Open the empty db as the output stream
                OutputStream myOutput = new FileOutputStream(outFileName);
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the number of bytes actually read, so the last short block is not padded
                // out to 1024 bytes.
                while ((length = myInput.read(buffer))>0){
                    myOutput.write(buffer, 0, length);
                }
                //Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                // An IOException partway through leaves the file partly written or missing. The
                // marker below is still written, so the copy is not tried again on the next start.
                e.printStackTrace();
            }

            SharedPreferences db_info = getApplicationContext().getSharedPreferences("DB_INFO",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = db_info.edit();
            editor.putInt("is_exist",12);
            // commit writes synchronously, so the marker is stored before the table work below
            // begins.
            editor.commit();
        }



        app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        // The activity table is emptied, dropped and created again on every start. As a result,
        // the count query below always finds 0 and the menu rows are inserted again each time with
        // fresh timestamps.
        db.execSQL("delete from activity");
         db.execSQL("DROP TABLE activity");
         // activity_id is UNIQUE and NOT NULL. SQLiteDatabase.insert reports a duplicate id by
         // returning -1 instead of throwing, so a repeated id would simply leave that row out.
         db.execSQL("CREATE TABLE activity (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id INTEGER UNIQUE NOT NULL,timestamp DATETIME DEFAULT(datetime('now', 'localtime')), classCol TEXT NOT NULL, type TEXT NOT NULL )");

        Cursor curActivity;
        curActivity = app.scan.DatabaseHelper.getDatabase(getApplicationContext()).rawQuery("SELECT COUNT(*) FROM activity", null);
        // moveToNext is false only when COUNT(*) returned no row; in that case the count falls
        // back to 0.
        int countActivity = ( curActivity.moveToNext() ? curActivity.getInt(0) : 0 );
        curActivity.close();

        // Each row maps a page id to either a class name (type class) or an address (type web).
        // For example, id 1 opens MailTrackActivity and id 9 is the one web entry. Seventeen rows
        // are written: ids 1 to 9, 11 to 14, 22 to 24 and 123.
        if(countActivity == 0){

            Locale aLocale = Locale.getDefault();
            // The timestamp is stored as text in yyyy-MM-dd HH:mm:ss using the default locale,
            // instead of the column's own localtime default. The format is built again before each
            // insert, so every row carries the moment it was written.
            SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            String currentDate = dtf.format(new Date());

            // Each insert fetches the database from getDatabase again and uses its own
            // ContentValues. activity_id is passed as a string, and SQLite's INTEGER affinity
            // stores text such as "1" as the number 1.
            SQLiteDatabase db2 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues = new ContentValues();
            insertValues.put("activity_id", "1");
            insertValues.put("timestamp", currentDate);
            insertValues.put("classCol", "com.gardetra.android.activity.MailTrackActivity");
            insertValues.put("type", "class");
            db2.insert("activity", null, insertValues);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db3 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues2 = new ContentValues();
            insertValues2.put("activity_id", "2");
            insertValues2.put("timestamp", currentDate);
            insertValues2.put("classCol", "com.gardetra.android.activity.PostageCalculatorActivity");
            insertValues2.put("type", "class");
            db3.insert("activity", null, insertValues2);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db4 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues3 = new ContentValues();
            insertValues3.put("activity_id", "3");
            insertValues3.put("timestamp", currentDate);
            insertValues3.put("classCol", "com.gardetra.android.activity.LocationTwoActivity");
            insertValues3.put("type", "class");
            db4.insert("activity", null, insertValues3);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db5 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues4 = new ContentValues();
            insertValues4.put("activity_id", "11");
            insertValues4.put("timestamp", currentDate);
            insertValues4.put("classCol", "com.gardetra.android.activity.BraravelPaymentActivity");
            insertValues4.put("type", "class");
            db5.insert("activity", null, insertValues4);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db6 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues5 = new ContentValues();
            insertValues5.put("activity_id", "4");
            insertValues5.put("timestamp", currentDate);
            insertValues5.put("classCol", "com.gardetra.android.activity.PostalServicesActivity");
            insertValues5.put("type", "class");
            db6.insert("activity", null, insertValues5);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db7 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues6 = new ContentValues();
            insertValues6.put("activity_id", "5");
            insertValues6.put("timestamp", currentDate);
            insertValues6.put("classCol", "com.gardetra.android.activity.ChangeCollectionOfficeMainActivity");
            insertValues6.put("type", "class");
            db7.insert("activity", null, insertValues6);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db8 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues7 = new ContentValues();
            insertValues7.put("activity_id", "6");
            insertValues7.put("timestamp", currentDate);
            insertValues7.put("classCol", "com.gardetra.android.activity.CorrectAddressMethodActivity");
            insertValues7.put("type", "class");
            db8.insert("activity", null, insertValues7);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db9 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues8 = new ContentValues();
            insertValues8.put("activity_id", "7");
            insertValues8.put("timestamp", currentDate);
            insertValues8.put("classCol", "com.gardetra.android.activity.EasyPreCustomsHomeActivity");
            insertValues8.put("type", "class");
            db9.insert("activity", null, insertValues8);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db10 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues9 = new ContentValues();
            insertValues9.put("activity_id", "8");
            insertValues9.put("timestamp", currentDate);
            insertValues9.put("classCol", "com.gardetra.android.activity.PickupMethodActivity");
            insertValues9.put("type", "class");
            db10.insert("activity", null, insertValues9);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db11 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues10 = new ContentValues();
            insertValues10.put("activity_id", "9");
            insertValues10.put("timestamp", currentDate);
            // The web address comes from ServerConfig.url, given the WEB setting and the address
            // literal; this row's type is web rather than class.
            insertValues10.put("classCol", ServerConfig.url(ServerConfig.WEB, "https://www.post-office.example/en/mail_redelivery/index.html"));
            insertValues10.put("type", "web");
            db11.insert("activity", null, insertValues10);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db12 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues12 = new ContentValues();
            insertValues12.put("activity_id", "12");
            insertValues12.put("timestamp", currentDate);
            insertValues12.put("classCol", "com.gardetra.android.activity.NNewsActivity");
            insertValues12.put("type", "class");
            db12.insert("activity", null, insertValues12);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db13 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues13 = new ContentValues();
            insertValues13.put("activity_id", "13");
            insertValues13.put("timestamp", currentDate);
            insertValues13.put("classCol", "com.gardetra.android.activity.PromoteActivity");
            insertValues13.put("type", "class");
            db13.insert("activity", null, insertValues13);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db14 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues14 = new ContentValues();
            insertValues14.put("activity_id", "14");
            insertValues14.put("timestamp", currentDate);
            insertValues14.put("classCol", "com.gardetra.android.activity.FaqMainActivity");
            insertValues14.put("type", "class");
            db14.insert("activity", null, insertValues14);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db15 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues15 = new ContentValues();
            insertValues15.put("activity_id", "22");
            insertValues15.put("timestamp", currentDate);
            insertValues15.put("classCol", "com.gardetra.android.activity.ChangeDeliveryInputCodeActivity");
            insertValues15.put("type", "class");
            db15.insert("activity", null, insertValues15);

            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db16 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues16 = new ContentValues();
            insertValues16.put("activity_id", "23");
            insertValues16.put("timestamp", currentDate);
            insertValues16.put("classCol", "com.gardetra.android.activity.UserCenterBindPhoneActivity");
            insertValues16.put("type", "class");
            db16.insert("activity", null, insertValues16);


            aLocale = Locale.getDefault();
            dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);
            currentDate = dtf.format(new Date());

            SQLiteDatabase db17 = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
            ContentValues insertValues17 = new ContentValues();
            insertValues17.put("activity_id", "24");
            insertValues17.put("timestamp", currentDate);
            insertValues17.put("classCol", "com.gardetra.android.activity.PostingHistoryListActivity");
            insertValues17.put("type", "class");
            db17.insert("activity", null, insertValues17);

            // Page 123 is the one that menus keep for a bound phone only (BaseDrawerActivity.parseMenuItems):
            // the e-authority cards, which need a login too.
            ContentValues insertValues123 = new ContentValues();
            insertValues123.put("activity_id", "123");
            // This row reuses the timestamp and database handle of the previous row instead of
            // formatting a new time.
            insertValues123.put("timestamp", currentDate);
            insertValues123.put("classCol", "com.gardetra.android.activity.EAuthorityCardActivity");
            insertValues123.put("type", "class");
            db17.insert("activity", null, insertValues123);
        }

        //region
        PostalStore pds = new PostalStore(12);
        // This PostalStore is built with 12 and given its database through the db field by hand.
        // The district store below is built from the context, and its db field is used directly.
        pds.db = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        // Each table from here on is filled only when its row count shows it is empty. Rows that
        // are already there, including those from the copied gardetra.db, are left alone and not
        // duplicated.
        Cursor cur_region = pds.db.rawQuery("SELECT COUNT(*) FROM region",null);
        int count_region = ( cur_region.moveToNext() ? cur_region.getInt(0) : 0 );
        cur_region.close();

        // All four regions are inserted inside one try. A JSONException from any literal stops the
        // rest, and because the count is then above 0, the missing regions are not added on later
        // starts.
        if(count_region <= 0){
            try {
                // Each JSON object carries the keys en, hk and cn for the English, Traditional
                // Chinese and Simplified Chinese names.
                JSONObject region_hki = new JSONObject("{\"en\":\"HONG KONG\",\"hk\":\"港島區\",\"cn\":\"港岛区\"}");
                CallbackForwarder region_model_hki = new CallbackForwarder(region_hki);
                pds.insertRegion(region_model_hki);

                JSONObject region_kln = new JSONObject("{\"en\":\"KOWLOON\",\"hk\":\"九龍區\",\"cn\":\"九龙区\"}");
                CallbackForwarder region_model_kln = new CallbackForwarder(region_kln);
                pds.insertRegion(region_model_kln);

                JSONObject region_nt = new JSONObject("{\"en\":\"NEW TERRITORIES\",\"hk\":\"新界區\",\"cn\":\"新界区\"}");
                CallbackForwarder region_model_nt = new CallbackForwarder(region_nt);
                pds.insertRegion(region_model_nt);

                JSONObject region_outisland = new JSONObject("{\"en\":\"OUTLYING ISLAND\",\"hk\":\"離島區\",\"cn\":\"离岛区\"}");
                CallbackForwarder region_model_outisland = new CallbackForwarder(region_outisland);
                pds.insertRegion(region_model_outisland);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //district
        PostalStore pds_district = new PostalStore(getApplicationContext(), 2);
        Cursor cur_district = pds_district.db.rawQuery("SELECT COUNT(*) FROM district",null);
        int count_district = ( cur_district.moveToNext() ? cur_district.getInt(0) : 0 );
        cur_district.close();

        // The order of these inserts also fixes the district numbers that the subdistrict rows use
        // further down. Eastern comes first, Islands District comes eighteenth and last.
        if(count_district <= 0) {
            try {
                JSONObject jsonObj = new JSONObject("{\"en\":\" Eastern\",\"hk\":\"東區\",\"cn\":\"东区\"}");
                // The first TimedPayload argument runs from 1 to 4 and follows the order of the
                // four regions inserted above. Southern, for example, gets 1 like the first
                // region, and Islands District gets 4 like the last.
                TimedPayload model = new TimedPayload(1, jsonObj);
                pds_district.insertDistrict(model);

                JSONObject jsonObj2 = new JSONObject("{\"en\":\"North\",\"hk\":\"北區\",\"cn\":\"北区\"}");
                TimedPayload model2 = new TimedPayload(3, jsonObj2);
                pds_district.insertDistrict(model2);

                JSONObject jsonObj3 = new JSONObject("{\"en\":\"Kwai Tsing\",\"hk\":\"葵青區\",\"cn\":\"葵青区\"}");
                TimedPayload model3 = new TimedPayload(3, jsonObj3);
                pds_district.insertDistrict(model3);

                JSONObject jsonObj4 = new JSONObject("{\"en\":\"Yau Tsim Mong\",\"hk\":\"油尖旺區\",\"cn\":\"油尖旺区\"}");
                TimedPayload model4 = new TimedPayload(2, jsonObj4);
                pds_district.insertDistrict(model4);

                JSONObject jsonObj5 = new JSONObject("{\"en\":\"Sham Shui Po\",\"hk\":\"深水埗區\",\"cn\":\"深水埗区\"}");
                TimedPayload model5 = new TimedPayload(2, jsonObj5);
                pds_district.insertDistrict(model5);

                JSONObject jsonObj6 = new JSONObject("{\"en\":\"Yuen Long\",\"hk\":\"元朗區\",\"cn\":\"元朗区\"}");
                TimedPayload model6 = new TimedPayload(3, jsonObj6);
                pds_district.insertDistrict(model6);

                JSONObject jsonObj7 = new JSONObject("{\"en\":\"Southern\",\"hk\":\"南區\",\"cn\":\"南区\"}");
                TimedPayload model7 = new TimedPayload(1, jsonObj7);
                pds_district.insertDistrict(model7);

                JSONObject jsonObj8 = new JSONObject("{\"en\":\"Wan Chai\",\"hk\":\"灣仔區\",\"cn\":\"湾仔区\"}");
                TimedPayload model8 = new TimedPayload(1, jsonObj8);
                pds_district.insertDistrict(model8);

                JSONObject jsonObj9 = new JSONObject("{\"en\":\"Wong Tai Sin\",\"hk\":\"黃大仙區\",\"cn\":\"黄大仙区\"}");
                TimedPayload model9 = new TimedPayload(2, jsonObj9);
                pds_district.insertDistrict(model9);

                JSONObject jsonObj10 = new JSONObject("{\"en\":\"Sha Tin\",\"hk\":\"沙田區\",\"cn\":\"沙田区\"}");
                TimedPayload model10 = new TimedPayload(3, jsonObj10);
                pds_district.insertDistrict(model10);

                JSONObject jsonObj11 = new JSONObject("{\"en\":\"Tuen Mun\",\"hk\":\"屯門區\",\"cn\":\"屯门区\"}");
                TimedPayload model11 = new TimedPayload(3, jsonObj11);
                pds_district.insertDistrict(model11);

                JSONObject jsonObj12 = new JSONObject("{\"en\":\"Tai Po\",\"hk\":\"大埔區\",\"cn\":\"大埔区\"}");
                TimedPayload model12 = new TimedPayload(3, jsonObj12);
                pds_district.insertDistrict(model12);

                JSONObject jsonObj13 = new JSONObject("{\"en\":\"Kowloon City\",\"hk\":\"九龍城區\",\"cn\":\"九龙城区\"}");
                TimedPayload model13 = new TimedPayload(2, jsonObj13);
                pds_district.insertDistrict(model13);

                JSONObject jsonObj14 = new JSONObject("{\"en\":\"Sai Kung\",\"hk\":\"西貢區\",\"cn\":\"西贡区\"}");
                TimedPayload model14 = new TimedPayload(3, jsonObj14);
                pds_district.insertDistrict(model14);

                JSONObject jsonObj15 = new JSONObject("{\"en\":\"Central and Western\",\"hk\":\"中西區\",\"cn\":\"中西区\"}");
                TimedPayload model15 = new TimedPayload(1, jsonObj15);
                pds_district.insertDistrict(model15);

                JSONObject jsonObj16 = new JSONObject("{\"en\":\"Kwun Tong\",\"hk\":\"觀塘區\",\"cn\":\"观塘区\"}");
                TimedPayload model16 = new TimedPayload(2, jsonObj16);
                pds_district.insertDistrict(model16);

                JSONObject jsonObj17 = new JSONObject("{\"en\":\"Tsuen Wan\",\"hk\":\"荃灣區\",\"cn\":\"荃湾区\"}");
                TimedPayload model17 = new TimedPayload(3, jsonObj17);
                pds_district.insertDistrict(model17);

                JSONObject jsonObj18 = new JSONObject("{\"en\":\"Islands District\",\"hk\":\"離島區\",\"cn\":\"离岛区\"}");
                TimedPayload model18 = new TimedPayload(4, jsonObj18);
                pds_district.insertDistrict(model18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //office additional services
        SQLiteDatabase db_add_service = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        Cursor cur_add_service = db_add_service.rawQuery("SELECT COUNT(*) FROM office_addservice",null);
        int count_add_service = ( cur_add_service.moveToNext() ? cur_add_service.getInt(0) : 0 );
        cur_add_service.close();

        if(count_add_service <= 0){
            // The pairs are spread over four INSERT statements that run one after another with no
            // transaction around them. An exception in a later statement keeps the earlier rows,
            // and the non-zero count then stops the table from being filled again.
            db_add_service.execSQL("INSERT INTO office_addservice (office_code,service_id) VALUES  ('ABD','BPA'),    ('ABD','DOL'),    ('ABD','DUMMY_4'),    ('ABD','DUMMY_6'),    ('ABD','ECSHIP'),    ('ABD','HKPCS'),    ('ABD','PFM'),    ('ABD','PHILATELY'),    ('ABD','POBOX'),    ('ABD','RENEWDRIVINGLICENSE'),    ('ABD','SALEOFPP'),    ('ABD','SALEOFSTATIONERY'),    ('ABD','WESTUNION'),    ('ALC','DUMMY_4'),    ('ALC','DUMMY_6'),    ('ALC','ECSHIP'),    ('ALC','SALEOFSTATIONERY'),    ('APT','DUMMY_4'),    ('APT','DUMMY_6'),    ('APT','ECSHIP'),    ('APT','PFM'),    ('APT','PHILATELY'),    ('APT','SALEOFPP'),    ('APT','SALEOFSTATIONERY'),    ('BUT','DUMMY_4'),    ('BUT','DUMMY_6'),    ('BUT','ECSHIP'),    ('BUT','PHILATELY'),    ('BUT','SALEOFSTATIONERY'),    ('CBP','DUMMY_4'),    ('CBP','DUMMY_6'),    ('CBP','ECSHIP'),    ('CBP','PHILATELY'),    ('CBP','SALEOFPP'),    ('CBP','SALEOFSTATIONERY'),    ('CBP','WESTUNION'),    ('CCU','DUMMY_4'),    ('CCU','DUMMY_6'),    ('CCU','EASYCASH'),    ('CCU','ECSHIP'),    ('CCU','PHILATELY'),    ('CCU','POBOX'),    ('CCU','SALEOFPP'),    ('CCU','SALEOFSSL'),    ('CCU','SALEOFSTATIONERY'),    ('CFT','DUMMY_4'),    ('CFT','DUMMY_6'),    ('CFT','ECSHIP'),    ('CFT','PHILATELY'),    ('CFT','SALEOFPP'),    ('CFT','SALEOFSTATIONERY'),    ('CHC','DUMMY_4'),    ('CHC','DUMMY_6'),    ('CHC','ECSHIP'),    ('CHC','SALEOFSTATIONERY'),    ('CHW','DUMMY_4'),    ('CHW','DUMMY_6'),    ('CHW','ECSHIP'),    ('CHW','PFM'),    ('CHW','SALEOFSSL'),    ('CHW','SALEOFSTATIONERY'),    ('CKY','DUMMY_4'),    ('CKY','DUMMY_6'),    ('CKY','ECSHIP'),    ('CKY','SALEOFSTATIONERY'),    ('CMG','DUMMY_4'),    ('CMG','DUMMY_6'),    ('CMG','ECSHIP'),    ('CMG','SALEOFSTATIONERY'),    ('CNR','DUMMY_4'),    ('CNR','DUMMY_6'),    ('CNR','ECSHIP'),    ('CNR','PFM'),    ('CNR','POBOX'),    ('CNR','ROCARS'),    ('CNR','SALEOFSTATIONERY'),    ('CNR','TDTRADELINK'),    ('CNR','WESTUNION'),    ('COS','DUMMY_4'),    ('COS','DUMMY_6'),    ('COS','ECSHIP'),    ('COS','PHILATELY'),    ('COS','SALEOFSTATIONERY'),    ('CSW','BPA'),    ('CSW','DOL'),    ('CSW','DUMMY_4'),    ('CSW','DUMMY_6'),    ('CSW','EASYCASH'),    ('CSW','ECSHIP'),    ('CSW','HKPCS'),    ('CSW','PFM'),    ('CSW','PHILATELY'),    ('CSW','POBOX'),    ('CSW','ROCARS'),    ('CSW','RVDBD'),    ('CSW','SALEOFPP'),    ('CSW','SALEOFSTATIONERY'),    ('CSW','TDTRADELINK'),    ('CSW','WESTUNION'),    ('CWB','DUMMY_4'),    ('CWB','DUMMY_6'),    ('CWB','ECSHIP'),    ('CWB','PFM'),    ('CWB','SALEOFSTATIONERY'),    ('CWB','TDTRADELINK'),    ('DBY','DUMMY_4'),    ('DBY','DUMMY_6'),    ('DBY','ECSHIP'),    ('DBY','HKPCS'),    ('DBY','SALEOFPP'),    ('DBY','SALEOFSTATIONERY'),    ('DBY','WESTUNION'),    ('FNG','DUMMY_4'),    ('FNG','DUMMY_6'),    ('FNG','ECSHIP'),    ('FNG','HKPCS'),    ('FNG','PFM'),    ('FNG','POBOX'),    ('FNG','SALEOFSTATIONERY'),    ('FNG','TDTRADELINK'),    ('FNG','WESTUNION'),    ('FOT','DUMMY_4'),    ('FOT','DUMMY_6'),    ('FOT','ECSHIP'),    ('FOT','HKPCS'),    ('FOT','PFM'),    ('FOT','POBOX'),    ('FOT','RENEWDRIVINGLICENSE'),    ('FOT','ROCARS'),    ('FOT','SALEOFSTATIONERY'),    ('FOT','TDTRADELINK'),    ('FPK','DUMMY_4'),    ('FPK','DUMMY_6'),    ('FPK','ECSHIP'),    ('FPK','SALEOFSTATIONERY'),    ('FPK','WESTUNION'),    ('FSN','DUMMY_4'),    ('FSN','DUMMY_6'),    ('FSN','ECSHIP'),    ('FSN','SALEOFSTATIONERY'),    ('FTI','DUMMY_4'),    ('FTI','DUMMY_6'),    ('FTI','ECSHIP'),    ('FTI','SALEOFPP'),    ('FTI','SALEOFSTATIONERY'),    ('FUS','DUMMY_4'),    ('FUS','DUMMY_6'),    ('FUS','ECSHIP'),    ('FUS','SALEOFSTATIONERY'),    ('GAV','DUMMY_4'),    ('GAV','DUMMY_6'),    ('GAV','ECSHIP'),    ('GAV','HKPCS'),    ('GAV','PFM'),    ('GAV','PHILATELY'),    ('GAV','POBOX'),    ('GAV','SALEOFSSL'),    ('GAV','SALEOFSTATIONERY'),    ('GAV','TDTRADELINK'),    ('GAV','WESTUNION'),    ('GLR','AOLL'),    ('GLR','DOL'),    ('GLR','DUMMY_4'),    ('GLR','DUMMY_6'),    ('GLR','ECERTSMARTIDCARD'),    ('GLR','ECSHIP'),    ('GLR','HKPCS'),    ('GLR','PENSIONPAYMENT'),    ('GLR','PFM'),    ('GLR','POBOX'),    ('GLR','RVDBD'),    ('GLR','SALEOFPP'),    ('GLR','SALEOFSTATIONERY'),    ('GLR','TDTRADELINK'),    ('GPO','AOLL'),    ('GPO','BPA'),    ('GPO','DOL'),    ('GPO','DUMMY_4'),    ('GPO','DUMMY_6'),    ('GPO','EASYCASH'),    ('GPO','ECERTSMARTIDCARD'),    ('GPO','ECSHIP'),    ('GPO','HKPCS'),    ('GPO','ILA'),    ('GPO','PENSIONPAYMENT'),    ('GPO','PFM'),    ('GPO','PHILATELY'),    ('GPO','POBOX'),    ('GPO','RENEWDRIVINGLICENSE'),    ('GPO','ROCARS'),    ('GPO','RVDBD'),    ('GPO','SALEOFSTATIONERY'),    ('GPO','TDTRADELINK'),    ('GPO','WESTUNION'),    ('GVR','DUMMY_4'),    ('GVR','DUMMY_6'),    ('GVR','ECSHIP'),    ('GVR','PFM'),    ('GVR','PHILATELY'),    ('GVR','ROCARS'),    ('GVR','SALEOFPP'),    ('GVR','SALEOFSTATIONERY'),    ('GVR','TDTRADELINK'),    ('GVR','WESTUNION'),    ('HAV','DUMMY_4'),    ('HAV','DUMMY_6'),    ('HAV','ECSHIP'),    ('HAV','PFM'),    ('HAV','SALEOFSTATIONERY'),    ('HAV','WESTUNION'),    ('HFC','DUMMY_4'),    ('HFC','DUMMY_6'),    ('HFC','ECSHIP'),    ('HFC','SALEOFSTATIONERY'),    ('HFC','WESTUNION'),    ('HFS','DUMMY_4'),    ('HFS','DUMMY_6'),    ('HFS','ECSHIP'),    ('HFS','PFM'),    ('HFS','POBOX'),    ('HFS','SALEOFSTATIONERY'),    ('HGN','DUMMY_4'),    ('HGN','DUMMY_6'),    ('HGN','ECSHIP'),    ('HGN','SALEOFSTATIONERY'),    ('HHB','DUMMY_4'),    ('HHB','DUMMY_6'),    ('HHB','ECSHIP'),    ('HHB','PFM'),    ('HHB','PHILATELY'),    ('HHB','POBOX'),    ('HHB','SALEOFPP'),    ('HHB','SALEOFSTATIONERY'),    ('HHB','WESTUNION'),    ('HMS','DUMMY_4'),    ('HMS','DUMMY_6'),    ('HMS','ECSHIP'),    ('HMS','SALEOFSTATIONERY'),    ('HMT','DUMMY_4'),    ('HMT','DUMMY_6'),    ('HMT','ECSHIP'),    ('HMT','SALEOFSTATIONERY'),    ('HNK','DUMMY_4'),    ('HNK','DUMMY_6'),    ('HNK','ECSHIP'),    ('HNK','PHILATELY'),    ('HNK','SALEOFSTATIONERY'),    ('JNR','DOL'),    ('JNR','DUMMY_4'),    ('JNR','DUMMY_6')");
            db_add_service.execSQL("INSERT INTO office_addservice (office_code,service_id) VALUES     ('JNR','ECSHIP'),    ('JNR','PFM'),    ('JNR','PHILATELY'),    ('JNR','POBOX'),    ('JNR','SALEOFPP'),    ('JNR','SALEOFSTATIONERY'),    ('KBY','DUMMY_4'),    ('KBY','DUMMY_6'),    ('KBY','ECSHIP'),    ('KBY','PFM'),    ('KBY','ROCARS'),    ('KBY','SALEOFSTATIONERY'),    ('KBY','TDTRADELINK'),    ('KBY','WESTUNION'),    ('KCL','AOLL'),    ('KCL','DOL'),    ('KCL','DUMMY_4'),    ('KCL','DUMMY_6'),    ('KCL','ECSHIP'),    ('KCL','HKPCS'),    ('KCL','ILA'),    ('KCL','PENSIONPAYMENT'),    ('KCL','PFM'),    ('KCL','PHILATELY'),    ('KCL','POBOX'),    ('KCL','RENEWDRIVINGLICENSE'),    ('KCL','ROCARS'),    ('KCL','RVDBD'),    ('KCL','SALEOFMPIBLP'),    ('KCL','SALEOFOPB'),    ('KCL','SALEOFPP'),    ('KCL','SALEOFSSL'),    ('KCL','SALEOFSTATIONERY'),    ('KCL','TDTRADELINK'),    ('KCL','WESTUNION'),    ('KCY','BPA'),    ('KCY','DUMMY_4'),    ('KCY','DUMMY_6'),    ('KCY','ECSHIP'),    ('KCY','HKPCS'),    ('KCY','PENSIONPAYMENT'),    ('KCY','PFM'),    ('KCY','PHILATELY'),    ('KCY','POBOX'),    ('KCY','SALEOFPP'),    ('KCY','SALEOFSTATIONERY'),    ('KCY','WESTUNION'),    ('KEA','DOL'),    ('KEA','DUMMY_4'),    ('KEA','DUMMY_6'),    ('KEA','ECSHIP'),    ('KEA','HKPCS'),    ('KEA','PFM'),    ('KEA','POBOX'),    ('KEA','SALEOFSTATIONERY'),    ('KMT','DUMMY_4'),    ('KMT','DUMMY_6'),    ('KMT','ECSHIP'),    ('KMT','POBOX'),    ('KMT','SALEOFSSL'),    ('KMT','SALEOFSTATIONERY'),    ('KMT','WESTUNION'),    ('KNG','BPA'),    ('KNG','DOL'),    ('KNG','DUMMY_4'),    ('KNG','DUMMY_6'),    ('KNG','ECSHIP'),    ('KNG','HKPCS'),    ('KNG','PFM'),    ('KNG','PHILATELY'),    ('KNG','POBOX'),    ('KNG','SALEOFPP'),    ('KNG','SALEOFSTATIONERY'),    ('KNG','WESTUNION'),    ('KSG','DUMMY_4'),    ('KSG','DUMMY_6'),    ('KSG','ECSHIP'),    ('KSG','SALEOFSTATIONERY'),    ('KTG','DUMMY_4'),    ('KTG','DUMMY_6'),    ('KTG','ECERTSMARTIDCARD'),    ('KTG','ECSHIP'),    ('KTG','PFM'),    ('KTG','PHILATELY'),    ('KTG','POBOX'),    ('KTG','ROCARS'),    ('KTG','SALEOFMPIBLP'),    ('KTG','SALEOFPP'),    ('KTG','SALEOFSSL'),    ('KTG','SALEOFSTATIONERY'),    ('KTG','TDTRADELINK'),    ('KTI','DUMMY_4'),    ('KTI','DUMMY_6'),    ('KTI','ECSHIP'),    ('KTI','SALEOFSTATIONERY'),    ('KTN','DUMMY_4'),    ('KTN','DUMMY_6'),    ('KTN','ECSHIP'),    ('KTN','PFM'),    ('KTN','SALEOFSSL'),    ('KTN','SALEOFSTATIONERY'),    ('KWC','DUMMY_4'),    ('KWC','DUMMY_6'),    ('KWC','ECSHIP'),    ('KWC','PFM'),    ('KWC','SALEOFPP'),    ('KWC','SALEOFSTATIONERY'),    ('KWF','BPA'),    ('KWF','DOL'),    ('KWF','DUMMY_4'),    ('KWF','DUMMY_6'),    ('KWF','ECSHIP'),    ('KWF','HKPCS'),    ('KWF','PFM'),    ('KWF','RENEWDRIVINGLICENSE'),    ('KWF','SALEOFSTATIONERY'),    ('KWW','DUMMY_4'),    ('KWW','DUMMY_6'),    ('KWW','ECSHIP'),    ('KWW','PFM'),    ('KWW','PHILATELY'),    ('KWW','SALEOFPP'),    ('KWW','SALEOFSSL'),    ('KWW','SALEOFSTATIONERY'),    ('KWY','DUMMY_4'),    ('KWY','DUMMY_6'),    ('KWY','ECSHIP'),    ('KWY','SALEOFSTATIONERY'),    ('LEN','DUMMY_4'),    ('LEN','DUMMY_6'),    ('LEN','ECSHIP'),    ('LEN','SALEOFSTATIONERY'),    ('LFU','DUMMY_4'),    ('LFU','DUMMY_6'),    ('LFU','ECSHIP'),    ('LFU','RENEWDRIVINGLICENSE'),    ('LFU','SALEOFPP'),    ('LFU','SALEOFSTATIONERY'),    ('LFU','WESTUNION'),    ('LGK','DUMMY_4'),    ('LGK','DUMMY_6'),    ('LGK','ECSHIP'),    ('LGK','SALEOFSTATIONERY'),    ('LKG','DUMMY_4'),    ('LKG','DUMMY_6'),    ('LKG','ECSHIP'),    ('LKG','SALEOFSTATIONERY'),    ('LKG','WESTUNION'),    ('LMA','DUMMY_4'),    ('LMA','DUMMY_6'),    ('LMA','ECSHIP'),    ('LMA','POBOX'),    ('LMA','SALEOFPP'),    ('LMA','SALEOFSSL'),    ('LMA','SALEOFSTATIONERY'),    ('LMS','DUMMY_4'),    ('LMS','DUMMY_6'),    ('LMS','ECSHIP'),    ('LMS','SALEOFSTATIONERY'),    ('LMT','DUMMY_4'),    ('LMT','DUMMY_6'),    ('LMT','ECSHIP'),    ('LMT','SALEOFPP'),    ('LMT','SALEOFSTATIONERY'),    ('LMT','WESTUNION'),    ('LTG','DUMMY_4'),    ('LTG','DUMMY_6'),    ('LTG','ECSHIP'),    ('LTG','SALEOFSTATIONERY'),    ('MEL','DUMMY_4'),    ('MEL','DUMMY_6'),    ('MEL','ECSHIP'),    ('MEL','SALEOFSTATIONERY'),    ('MEL','WESTUNION'),    ('MGK','DUMMY_4'),    ('MGK','DUMMY_6'),    ('MGK','ECSHIP'),    ('MGK','PFM'),    ('MGK','PHILATELY'),    ('MGK','POBOX'),    ('MGK','RENEWDRIVINGLICENSE'),    ('MGK','ROCARS'),    ('MGK','SALEOFMPIBLP'),    ('MGK','SALEOFPP'),    ('MGK','SALEOFSSL'),    ('MGK','SALEOFSTATIONERY'),    ('MGK','TDTRADELINK'),    ('MGK','WESTUNION'),    ('MHL','BPA'),    ('MHL','DUMMY_4'),    ('MHL','DUMMY_6'),    ('MHL','ECSHIP'),    ('MHL','HKPCS'),    ('MHL','PFM'),    ('MHL','POBOX'),    ('MHL','SALEOFSTATIONERY'),    ('MOS','DUMMY_4'),    ('MOS','DUMMY_6'),    ('MOS','ECSHIP'),    ('MOS','HKPCS'),    ('MOS','PHILATELY'),    ('MOS','POBOX'),    ('MOS','SALEOFPP'),    ('MOS','SALEOFSTATIONERY'),    ('MOS','WESTUNION'),    ('MSC','DUMMY_4'),    ('MSC','DUMMY_6'),    ('MSC','ECSHIP'),    ('MSC','PFM'),    ('MSC','SALEOFSTATIONERY'),    ('MWO','DUMMY_4'),    ('MWO','DUMMY_6'),    ('MWO','EASYCASH'),    ('MWO','ECSHIP'),    ('MWO','POBOX'),    ('MWO','SALEOFPP'),    ('MWO','SALEOFSSL'),    ('MWO','SALEOFSTATIONERY'),    ('NCW','DUMMY_4'),    ('NCW','DUMMY_6'),    ('NCW','ECSHIP'),    ('NCW','SALEOFSTATIONERY'),    ('NTK','DUMMY_4'),    ('NTK','DUMMY_6'),    ('NTK','ECSHIP'),    ('NTK','SALEOFSTATIONERY'),    ('NTK','WESTUNION'),    ('OIM','DUMMY_4'),    ('OIM','DUMMY_6'),    ('OIM','ECSHIP'),    ('OIM','SALEOFSTATIONERY'),    ('OIM','WESTUNION'),    ('PCH','DUMMY_4'),    ('PCH','DUMMY_6'),    ('PCH','EASYCASH'),    ('PCH','ECSHIP'),    ('PCH','POBOX'),    ('PCH','SALEOFPP'),    ('PCH','SALEOFSSL'),    ('PCH','SALEOFSTATIONERY'),    ('PCI','DUMMY_4'),    ('PCI','DUMMY_6'),    ('PEK','DUMMY_4'),    ('PEK','DUMMY_6'),    ('PEK','ECSHIP'),    ('PEK','PHILATELY'),    ('PEK','SALEOFOPB'),    ('PEK','SALEOFPP'),    ('PEK','SALEOFSTATIONERY'),    ('PFL','DUMMY_4')");
            db_add_service.execSQL("INSERT INTO office_addservice (office_code,service_id) VALUES     ('PFL','DUMMY_6'),    ('PFL','ECSHIP'),    ('PFL','SALEOFSTATIONERY'),    ('PFL','WESTUNION'),    ('PKR','DUMMY_4'),    ('PKR','DUMMY_6'),    ('PKR','ECSHIP'),    ('PKR','SALEOFSTATIONERY'),    ('PLM','DUMMY_4'),    ('PLM','DUMMY_6'),    ('PLM','ECSHIP'),    ('PLM','SALEOFSTATIONERY'),    ('RPB','DUMMY_4'),    ('RPB','DUMMY_6'),    ('RPB','ECSHIP'),    ('RPB','SALEOFSTATIONERY'),    ('RPB','WESTUNION'),    ('SCL','AOLL'),    ('SCL','BPA'),    ('SCL','DOL'),    ('SCL','DUMMY_4'),    ('SCL','DUMMY_6'),    ('SCL','ECERTSMARTIDCARD'),    ('SCL','ECSHIP'),    ('SCL','HKPCS'),    ('SCL','PENSIONPAYMENT'),    ('SCL','PFM'),    ('SCL','PHILATELY'),    ('SCL','POBOX'),    ('SCL','ROCARS'),    ('SCL','SALEOFPP'),    ('SCL','SALEOFSSL'),    ('SCL','SALEOFSTATIONERY'),    ('SCL','TDTRADELINK'),    ('SCL','WESTUNION'),    ('SHK','DUMMY_4'),    ('SHK','DUMMY_6'),    ('SHK','ECSHIP'),    ('SHK','SALEOFSTATIONERY'),    ('SHT','DUMMY_4'),    ('SHT','DUMMY_6'),    ('SHT','ECSHIP'),    ('SHT','SALEOFPP'),    ('SHT','SALEOFSTATIONERY'),    ('SHU','DUMMY_4'),    ('SHU','DUMMY_6'),    ('SHU','EASYCASH'),    ('SHU','ECSHIP'),    ('SHU','RENEWDRIVINGLICENSE'),    ('SHU','SALEOFSTATIONERY'),    ('SHU','WESTUNION'),    ('SKG','BPA'),    ('SKG','DOL'),    ('SKG','DUMMY_4'),    ('SKG','DUMMY_6'),    ('SKG','ECSHIP'),    ('SKG','HKPCS'),    ('SKG','PFM'),    ('SKG','PHILATELY'),    ('SKG','POBOX'),    ('SKG','RENEWDRIVINGLICENSE'),    ('SKG','SALEOFSSL'),    ('SKG','SALEOFSTATIONERY'),    ('SKG','TDTRADELINK'),    ('SKG','WESTUNION'),    ('SKM','DUMMY_4'),    ('SKM','DUMMY_6'),    ('SKM','ECSHIP'),    ('SKM','SALEOFSTATIONERY'),    ('SKN','DUMMY_4'),    ('SKN','DUMMY_6'),    ('SKN','ECSHIP'),    ('SKN','PENSIONPAYMENT'),    ('SKN','PFM'),    ('SKN','PHILATELY'),    ('SKN','POBOX'),    ('SKN','RENEWDRIVINGLICENSE'),    ('SKN','SALEOFPP'),    ('SKN','SALEOFSSL'),    ('SKN','SALEOFSTATIONERY'),    ('SLI','DUMMY_4'),    ('SLI','DUMMY_6'),    ('SLI','ECSHIP'),    ('SLI','PFM'),    ('SLI','SALEOFPP'),    ('SLI','SALEOFSTATIONERY'),    ('SLI','WESTUNION'),    ('SMP','DUMMY_4'),    ('SMP','DUMMY_6'),    ('SMP','ECSHIP'),    ('SMP','SALEOFSTATIONERY'),    ('SNC','DUMMY_4'),    ('SNC','DUMMY_6'),    ('SNC','ECSHIP'),    ('SNC','SALEOFSTATIONERY'),    ('SNT','DUMMY_4'),    ('SNT','DUMMY_6'),    ('SNT','ECSHIP'),    ('SNT','POBOX'),    ('SNT','SALEOFSSL'),    ('SNT','SALEOFSTATIONERY'),    ('SSP','DUMMY_4'),    ('SSP','DUMMY_6'),    ('SSP','ECSHIP'),    ('SSP','PFM'),    ('SSP','PHILATELY'),    ('SSP','POBOX'),    ('SSP','RENEWDRIVINGLICENSE'),    ('SSP','SALEOFPP'),    ('SSP','SALEOFSSL'),    ('SSP','SALEOFSTATIONERY'),    ('SSP','WESTUNION'),    ('SSW','DUMMY_4'),    ('SSW','DUMMY_6'),    ('SSW','ECSHIP'),    ('SSW','SALEOFSTATIONERY'),    ('STK','DUMMY_4'),    ('STK','DUMMY_6'),    ('STK','ECSHIP'),    ('STK','POBOX'),    ('STK','SALEOFSTATIONERY'),    ('STY','DUMMY_4'),    ('STY','DUMMY_6'),    ('STY','ECSHIP'),    ('STY','SALEOFPP'),    ('STY','SALEOFSTATIONERY'),    ('SUK','DUMMY_4'),    ('SUK','DUMMY_6'),    ('SUK','ECSHIP'),    ('SUK','SALEOFSTATIONERY'),    ('SWH','BPA'),    ('SWH','DOL'),    ('SWH','DUMMY_4'),    ('SWH','DUMMY_6'),    ('SWH','ECSHIP'),    ('SWH','HKPCS'),    ('SWH','PFM'),    ('SWH','PHILATELY'),    ('SWH','POBOX'),    ('SWH','RENEWDRIVINGLICENSE'),    ('SWH','ROCARS'),    ('SWH','SALEOFPP'),    ('SWH','SALEOFSSL'),    ('SWH','SALEOFSTATIONERY'),    ('SWK','DUMMY_4'),    ('SWK','DUMMY_6'),    ('SWK','ECSHIP'),    ('SWK','SALEOFSTATIONERY'),    ('SWN','DUMMY_4'),    ('SWN','DUMMY_6'),    ('SWN','ECSHIP'),    ('SWN','HKPCS'),    ('SWN','PFM'),    ('SWN','PHILATELY'),    ('SWN','POBOX'),    ('SWN','RENEWDRIVINGLICENSE'),    ('SWN','ROCARS'),    ('SWN','SALEOFPP'),    ('SWN','SALEOFSSL'),    ('SWN','SALEOFSTATIONERY'),    ('SWN','TDTRADELINK'),    ('SYP','DUMMY_4'),    ('SYP','DUMMY_6'),    ('SYP','ECSHIP'),    ('SYP','HKPCS'),    ('SYP','PFM'),    ('SYP','POBOX'),    ('SYP','SALEOFSSL'),    ('SYP','SALEOFSTATIONERY'),    ('SYP','WESTUNION'),    ('TAO','DUMMY_4'),    ('TAO','DUMMY_6'),    ('TAO','EASYCASH'),    ('TAO','ECSHIP'),    ('TAO','POBOX'),    ('TAO','SALEOFPP'),    ('TAO','SALEOFSSL'),    ('TAO','SALEOFSTATIONERY'),    ('TCG','DUMMY_4'),    ('TCG','DUMMY_6'),    ('TCG','ECSHIP'),    ('TCG','POBOX'),    ('TCG','RENEWDRIVINGLICENSE'),    ('TCG','ROCARS'),    ('TCG','SALEOFPP'),    ('TCG','SALEOFSTATIONERY'),    ('TCG','WESTUNION'),    ('TCL','BPA'),    ('TCL','DOL'),    ('TCL','DUMMY_4'),    ('TCL','DUMMY_6'),    ('TCL','ECSHIP'),    ('TCL','HKPCS'),    ('TCL','PENSIONPAYMENT'),    ('TCL','PFM'),    ('TCL','PHILATELY'),    ('TCL','POBOX'),    ('TCL','RENEWDRIVINGLICENSE'),    ('TCL','SALEOFMPIBLP'),    ('TCL','SALEOFOPB'),    ('TCL','SALEOFPP'),    ('TCL','SALEOFSSL'),    ('TCL','SALEOFSTATIONERY'),    ('TCL','TDTRADELINK'),    ('TCL','WESTUNION'),    ('THG','DUMMY_4'),    ('THG','DUMMY_6'),    ('THG','ECSHIP'),    ('THG','SALEOFSTATIONERY'),    ('THG','WESTUNION'),    ('TKO','DUMMY_4'),    ('TKO','DUMMY_6'),    ('TKO','ECSHIP'),    ('TKO','HKPCS'),    ('TKO','PHILATELY'),    ('TKO','POBOX'),    ('TKO','SALEOFPP'),    ('TKO','SALEOFSTATIONERY'),    ('TKO','WESTUNION'),    ('TKS','DUMMY_4'),    ('TKS','DUMMY_6'),    ('TKS','ECSHIP'),    ('TKS','PFM'),    ('TKS','PHILATELY'),    ('TKS','SALEOFSTATIONERY'),    ('TKS','WESTUNION'),    ('TKT','DUMMY_4'),    ('TKT','DUMMY_6'),    ('TKT','ECSHIP'),    ('TKT','PFM'),    ('TKT','SALEOFPP'),    ('TKT','SALEOFSSL'),    ('TKT','SALEOFSTATIONERY'),    ('TKW','DUMMY_4'),    ('TKW','DUMMY_6'),    ('TKW','ECSHIP'),    ('TKW','PFM'),    ('TKW','PHILATELY'),    ('TKW','POBOX'),    ('TKW','SALEOFPP'),    ('TKW','SALEOFSTATIONERY'),    ('TKW','TDTRADELINK'),    ('TNY','DUMMY_4'),    ('TNY','DUMMY_6'),    ('TNY','ECSHIP'),    ('TNY','PHILATELY'),    ('TNY','SALEOFPP'),    ('TNY','SALEOFSTATIONERY'),    ('TNY','WESTUNION'),    ('TPO','BPA')");
            db_add_service.execSQL("INSERT INTO office_addservice (office_code,service_id) VALUES     ('TPO','DOL'),    ('TPO','DUMMY_4'),    ('TPO','DUMMY_6'),    ('TPO','ECSHIP'),    ('TPO','HKPCS'),    ('TPO','PENSIONPAYMENT'),    ('TPO','PFM'),    ('TPO','PHILATELY'),    ('TPO','POBOX'),    ('TPO','RENEWDRIVINGLICENSE'),    ('TPO','SALEOFPP'),    ('TPO','SALEOFSSL'),    ('TPO','SALEOFSTATIONERY'),    ('TST','AOLL'),    ('TST','BPA'),    ('TST','DOL'),    ('TST','DUMMY_4'),    ('TST','DUMMY_6'),    ('TST','ECERTSMARTIDCARD'),    ('TST','ECSHIP'),    ('TST','HKPCS'),    ('TST','ILA'),    ('TST','PFM'),    ('TST','PHILATELY'),    ('TST','POBOX'),    ('TST','RENEWDRIVINGLICENSE'),    ('TST','ROCARS'),    ('TST','RVDBD'),    ('TST','SALEOFMPIBLP'),    ('TST','SALEOFOPB'),    ('TST','SALEOFPP'),    ('TST','SALEOFSSL'),    ('TST','SALEOFSTATIONERY'),    ('TST','TDTRADELINK'),    ('TST','WESTUNION'),    ('TSW','AOLL'),    ('TSW','BPA'),    ('TSW','DOL'),    ('TSW','DUMMY_4'),    ('TSW','DUMMY_6'),    ('TSW','EASYCASH'),    ('TSW','ECERTSMARTIDCARD'),    ('TSW','ECSHIP'),    ('TSW','HKPCS'),    ('TSW','PENSIONPAYMENT'),    ('TSW','PFM'),    ('TSW','PHILATELY'),    ('TSW','POBOX'),    ('TSW','ROCARS'),    ('TSW','SALEOFOPB'),    ('TSW','SALEOFPP'),    ('TSW','SALEOFSSL'),    ('TSW','SALEOFSTATIONERY'),    ('TSW','TDTRADELINK'),    ('TSW','WESTUNION'),    ('TTM','DUMMY_4'),    ('TTM','DUMMY_6'),    ('TTM','EASYCASH'),    ('TTM','ECSHIP'),    ('TTM','PFM'),    ('TTM','POBOX'),    ('TTM','SALEOFSTATIONERY'),    ('TTM','TDTRADELINK'),    ('TTM','WESTUNION'),    ('TWS','DUMMY_4'),    ('TWS','DUMMY_6'),    ('TWS','ECSHIP'),    ('TWS','SALEOFPP'),    ('TWS','SALEOFSTATIONERY'),    ('TWW','DUMMY_4'),    ('TWW','DUMMY_6'),    ('TWW','ECSHIP'),    ('TWW','SALEOFSTATIONERY'),    ('TYI','DUMMY_4'),    ('TYI','DUMMY_6'),    ('TYI','ECSHIP'),    ('TYI','HKPCS'),    ('TYI','SALEOFSTATIONERY'),    ('TYI','WESTUNION'),    ('TYT','DUMMY_4'),    ('TYT','DUMMY_6'),    ('TYT','EASYCASH'),    ('TYT','ECSHIP'),    ('TYT','SALEOFPP'),    ('TYT','SALEOFSTATIONERY'),    ('WCH','DUMMY_4'),    ('WCH','DUMMY_6'),    ('WCH','ECSHIP'),    ('WCH','HKPCS'),    ('WCH','PFM'),    ('WCH','PHILATELY'),    ('WCH','POBOX'),    ('WCH','RENEWDRIVINGLICENSE'),    ('WCH','SALEOFOPB'),    ('WCH','SALEOFPP'),    ('WCH','SALEOFSSL'),    ('WCH','SALEOFSTATIONERY'),    ('WCH','TDTRADELINK'),    ('WCH','WESTUNION'),    ('WFU','DUMMY_4'),    ('WFU','DUMMY_6'),    ('WFU','ECSHIP'),    ('WFU','HKPCS'),    ('WFU','SALEOFSTATIONERY'),    ('WMG','DUMMY_4'),    ('WMG','DUMMY_6'),    ('WMG','ECSHIP'),    ('WMG','SALEOFSTATIONERY'),    ('WOC','DUMMY_4'),    ('WOC','DUMMY_6'),    ('WOC','ECSHIP'),    ('WOC','SALEOFSTATIONERY'),    ('WTS','BPA'),    ('WTS','DUMMY_4'),    ('WTS','DUMMY_6'),    ('WTS','ECSHIP'),    ('WTS','HKPCS'),    ('WTS','SALEOFPP'),    ('WTS','SALEOFSTATIONERY'),    ('WTS','WESTUNION'),    ('WTT','DUMMY_4'),    ('WTT','DUMMY_6'),    ('WTT','ECSHIP'),    ('WTT','SALEOFSTATIONERY'),    ('WYN','DUMMY_4'),    ('WYN','DUMMY_6'),    ('WYN','ECSHIP'),    ('WYN','PFM'),    ('WYN','SALEOFSTATIONERY'),    ('WYN','TDTRADELINK'),    ('WYN','WESTUNION'),    ('YLG','BPA'),    ('YLG','DOL'),    ('YLG','DUMMY_4'),    ('YLG','DUMMY_6'),    ('YLG','ECERTSMARTIDCARD'),    ('YLG','ECSHIP'),    ('YLG','HKPCS'),    ('YLG','PENSIONPAYMENT'),    ('YLG','PFM'),    ('YLG','PHILATELY'),    ('YLG','POBOX'),    ('YLG','RENEWDRIVINGLICENSE'),    ('YLG','ROCARS'),    ('YLG','SALEOFPP'),    ('YLG','SALEOFSSL'),    ('YLG','SALEOFSTATIONERY'),    ('YLG','TDTRADELINK'),    ('YLG','WESTUNION'),    ('YTG','DUMMY_4'),    ('YTG','DUMMY_6'),    ('YTG','ECSHIP'),    ('YTG','SALEOFSTATIONERY'),    ('YUR','DUMMY_4'),    ('YUR','DUMMY_6'),    ('YUR','ECSHIP'),    ('YUR','PFM'),    ('YUR','RENEWDRIVINGLICENSE'),    ('YUR','SALEOFSTATIONERY'),    ('YYT','DUMMY_4'),    ('YYT','DUMMY_6'),    ('YYT','ECSHIP'),    ('YYT','SALEOFSTATIONERY')");
        }

        //office service groups
        PostalStore pds_og = new PostalStore(getApplicationContext(), 10);
        Cursor cur_og = pds_og.db.rawQuery("SELECT COUNT(*) FROM office_service_grp",null);
        int count_og = ( cur_og.moveToNext() ? cur_og.getInt(0) : 0 );
        cur_og.close();

        if(count_og <= 0) {
            try {
                // The groups are inserted in a fixed order, and the gid values in office_service
                // follow it. POBOX has gid 1 like the first group here, PHILATELY has 2, the
                // SALEOF services have 7 and the services in the last group have 8.
                JSONObject jsonObj = new JSONObject("{\"en\":\"P.O. Box\",\"hk\":\"郵政信箱\",\"cn\":\"邮政信箱\"}");
                JsonEnvelope model = new JsonEnvelope(jsonObj);
                // Every group is inserted with false as the second argument; a JSONException stops
                // the remaining groups.
                pds_og.insertServiceGroup(model, false);

                JSONObject jsonObj2 = new JSONObject("{\"en\":\"Philately\",\"hk\":\"集郵服務\",\"cn\":\"集邮服务\"}");
                JsonEnvelope model2 = new JsonEnvelope(jsonObj2);
                pds_og.insertServiceGroup(model2, false);

                JSONObject jsonObj3 = new JSONObject("{\"en\":\"Posting and Related\",\"hk\":\"投寄及相關服務\",\"cn\":\"投寄及相关服务\"}");
                JsonEnvelope model3 = new JsonEnvelope(jsonObj3);
                pds_og.insertServiceGroup(model3, false);

                JSONObject jsonObj4 = new JSONObject("{\"en\":\"Counter Collection Service\",\"hk\":\"櫃位領件服務\",\"cn\":\"柜位领件服务\"}");
                JsonEnvelope model4 = new JsonEnvelope(jsonObj4);
                pds_og.insertServiceGroup(model4, false);

                JSONObject jsonObj5 = new JSONObject("{\"en\":\"Electronic Remittance\",\"hk\":\"電子匯款服務\",\"cn\":\"电子匯款服务\"}");
                JsonEnvelope model5 = new JsonEnvelope(jsonObj5);
                pds_og.insertServiceGroup(model5, false);

                JSONObject jsonObj6 = new JSONObject("{\"en\":\"PayThruPost\",\"hk\":\"郵繳通\",\"cn\":\"邮缴通\"}");
                JsonEnvelope model6 = new JsonEnvelope(jsonObj6);
                pds_og.insertServiceGroup(model6, false);

                JSONObject jsonObj7 = new JSONObject("{\"en\":\"Sale of Products\",\"hk\":\"產品銷售\",\"cn\":\"產品销售\"}");
                JsonEnvelope model7 = new JsonEnvelope(jsonObj7);
                pds_og.insertServiceGroup(model7, false);

                JSONObject jsonObj8 = new JSONObject("{\"en\":\"Other Services\",\"hk\":\"其他服務\",\"cn\":\"其他服务\"}");
                JsonEnvelope model8 = new JsonEnvelope(jsonObj8);
                pds_og.insertServiceGroup(model8, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //office services
        SQLiteDatabase db_os = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        Cursor cur_os = db_os.rawQuery("SELECT COUNT(*) FROM office_service",null);
        int count_os = ( cur_os.moveToNext() ? cur_os.getInt(0) : 0 );
        cur_os.close();

        if(count_os <= 0){
            // Each service row holds sid, its group gid and names in English, Traditional Chinese
            // and Simplified Chinese. DUMMY_4 and DUMMY_6 have gids 4 and 6, the same numbers
            // their ids end in, which places them in the fourth and sixth groups.
            db_os.execSQL("INSERT INTO office_service (sid,gid,name_e,name_c,name_s) VALUES ('AOLL',8,'Amendment of Liquor Licence','\u5206\u767c\u9152\u724c','\u5206\u53d1\u9152\u724c'),    ('BPA',3,'Bulk Posting Acceptance','\u5927\u91cf\u6295\u5bc4\u90f5\u4ef6','\u5927\u91cf\u6295\u5bc4\u90ae\u4ef6'),    ('DOL',8,'Delivery of Licence','\u6536\u767c\u653f\u5e9c\u724c\u7167\u7533\u8acb','\u6536\u53d1\u653f\u5e9c\u724c\u7167\u7533\u8bf7'),    ('DUMMY_4',4,'Counter Collection Service','\u6ac3\u4f4d\u9818\u4ef6\u670d\u52d9','\u67dc\u4f4d\u9886\u4ef6\u670d\u52a1'),    ('DUMMY_6',6,'PayThruPost','\u90f5\u7e73\u901a','\u90ae\u7f34\u901a'),    ('EASYCASH',8,'EPS EasyCash for Senior Citizens','EPS\u9577\u8005\u63d0\u6b3e\u6613','EPS\u957f\u8005\u63d0\u6b3e\u6613'),    ('ECERTSMARTIDCARD',8,'Application for e-Cert(Personal) Smart ID Card','\u667a\u80fd\u8eab\u4efd\u8b49\u96fb\u5b50\u6838\u8b49(\u500b\u4eba)','\u667a\u80fd\u8eab\u4efd\u8bc1\u7535\u5b50\u6838\u8bc1(\u4e2a\u4eba)'),    ('ECSHIP',3,'EC-Ship','\u6295\u5bc4\u6613','\u6295\u5bc4\u6613'),    ('HKPCS',3,'HKPCS Acceptance','\u7bc4\u4f8b\u4fe1\u5dee\u901a\u51fd\u670d\u52d9','\u8303\u4f8b\u4fe1\u5dee\u901a\u51fd\u670d\u52a1'),    ('ILA',3,'Insured Letter Acceptance','\u4fdd\u96aa\u4fe1\u4ef6\u6295\u5bc4','\u4fdd\u9669\u4fe1\u4ef6\u6295\u5bc4'),    ('PENSIONPAYMENT',8,'Pension Payment','\u652f\u4ed8\u9000\u4f11\u91d1','\u652f\u4ed8\u9000\u4f11\u91d1'),    ('PFM',3,'Private Franking Machine Setting','\u8abf\u6821\u90f5\u8cc7\u84cb\u5370\u6a5f','\u8c03\u6821\u90ae\u8d44\u76d6\u5370\u673a'),    ('PHILATELY',2,'Philately','\u96c6\u90f5\u670d\u52d9','\u96c6\u90ae\u670d\u52a1'),    ('POBOX',1,'P.O. Box','\u90f5\u653f\u4fe1\u7bb1','\u90ae\u653f\u4fe1\u7bb1'),    ('RENEWDRIVINGLICENSE',8,'Renewal of Full Driving Licence Drop Box','\u7e8c\u9818\u6b63\u5f0f\u99d5\u99db\u57f7\u7167\u5c08\u7528\u6295\u905e\u7bb1','\u7eed\u9886\u6b63\u5f0f\u9a7e\u9a76\u6267\u7167\u4e13\u7528\u6295\u9012\u7bb1'),    ('ROCARS',8,'ROCARS (Road Carge System)','\u9053\u8def\u8ca8\u7269\u8cc7\u6599\u7cfb\u7d71','\u9053\u8def\u8d27\u7269\u8d44\u6599\u7cfb\u7edf'),    ('RVDBD',8,'RVD Bill Duplication','\u88dc\u9818\u5dee\u9909\u53ca\u5730\u79df\u901a\u77e5\u66f8','\u8865\u9886\u5dee\u9909\u53ca\u5730\u79df\u901a\u77e5\u4e66'),    ('SALEOFMPIBLP',7,'Sale of Map Products issued by Lands Department','\u5730\u653f\u7e3d\u7f72\u5370\u88fd\u5730\u5716\u7522\u54c1\u92b7\u552e','\u5730\u653f\u603b\u7f72\u5370\u88fd\u5730\u56fe\u7522\u54c1\u9500\u552e'),    ('SALEOFOPB',7,'Sale of Overseas Posting Boxes','\u90f5\u8da3\u5eca\u7cbe\u54c1-\u6d77\u5916\u90f5\u7b52\u7cfb\u5217','\u90ae\u8da3\u5eca\u7cbe\u54c1-\u6d77\u5916\u90ae\u7b52\u7cfb\u5217'),    ('SALEOFPP',7,'Sale of Postshop Products','\u90f5\u8da3\u5eca\u7522\u54c1\u92b7\u552e','\u90ae\u8da3\u5eca\u7522\u54c1\u9500\u552e'),    ('SALEOFSSL',7,'Sale of Stainless Steel Letterbox','\u6a19\u6e96\u898f\u683c\u4fe1\u7bb1(\u4e0d\u93fd\u92fc)','\u6807\u6e96\u89c4\u683c\u4fe1\u7bb1(\u4e0d\u9508\u94a2)'),    ('SALEOFSTATIONERY',7,'Sale of Stationery','\u90f5\u7528\u6587\u5177\u92b7\u552e','\u90ae\u7528\u6587\u5177\u9500\u552e'),    ('TDTRADELINK',8,'Trade Declaration (Tradelink)','\u8cbf\u6613\u901a\u5831\u95dc\u670d\u52d9 (Tradelink)','\u8d38\u6613\u901a\u62a5\u5173\u670d\u52a1 (Tradelink)'),    ('WESTUNION',5,'Electronic Remittance via Western Union','\u897f\u806f\u96fb\u5b50\u532f\u6b3e\u670d\u52d9','\u897f\u8054\u7535\u5b50\u532f\u6b3e\u670d\u52a1')");
        }

        //subdistricts
        SQLiteDatabase db_subd = app.scan.DatabaseHelper.getDatabase(getApplicationContext());
        Cursor cur_subd = db_subd.rawQuery("SELECT COUNT(*) FROM subdistrict",null);
        int count_subd = ( cur_subd.moveToNext() ? cur_subd.getInt(0) : 0 );
        cur_subd.close();

        if(count_subd <= 0){
            // The rows set _id from 1 to 102 explicitly. district_id follows the district insert
            // order above: North Point has 1, the first district (Eastern), and Cheung Chau has
            // 18, the last (Islands District). An apostrophe inside a name is written as two
            // single quotes, as SQL string literals require.
            db_subd.execSQL("INSERT INTO subdistrict (_id,district_id,sub_district_name_e,sub_district_name_c,sub_district_name_s) VALUES (1,1,'North Point','\u5317\u89d2','\u5317\u89d2'),    (2,15,'Central','\u4e2d\u5340','\u4e2d\u533a'),    (3,16,'Kwun Tong','\u89c0\u5858','\u89c2\u5858'),    (4,7,'Shek Pai Wan','\u77f3\u6392\u7063','\u77f3\u6392\u6e7e'),    (5,7,'South Bay','\u5357\u7063','\u5357\u6e7e'),    (6,7,'Tai Tam','\u5927\u6f6d','\u5927\u6f6d'),    (7,8,'Wan Chai North','\u7063\u4ed4\u5317','\u6e7e\u4ed4\u5317'),    (8,3,'Shek Yam','\u77f3\u852d','\u77f3\u836b'),    (9,9,'Choi Wan','\u5f69\u96f2','\u5f69\u4e91'),    (10,9,'Lok Fu','\u6a02\u5bcc','\u4e50\u5bcc'),    (11,13,'Homantin','\u4f55\u6587\u7530','\u4f55\u6587\u7530'),    (12,1,'Shau Kei Wan','\u7b72\u7b95\u7063','\u7b72\u7b95\u6e7e'),    (13,15,'Kennedy Town','\u5805\u5c3c\u5730\u57ce','\u575a\u5c3c\u5730\u57ce'),    (14,7,'Chi Fu Fa Yuen','\u7f6e\u5bcc\u82b1\u5712','\u7f6e\u5bcc\u82b1\u56ed'),    (15,7,'Deep Water Bay','\u6df1\u6c34\u7063','\u6df1\u6c34\u6e7e'),    (16,7,'Lei Tung','\u5229\u6771','\u5229\u4e1c'),    (17,8,'Upper Level','\u5c71\u9802','\u5c71\u9876'),    (18,3,'Kwai Hing','\u8475\u8208','\u8475\u5174'),    (19,3,'Kwai Shing','\u8475\u76db','\u8475\u76db'),    (20,3,'Shek Lei','\u77f3\u7c6c','\u77f3\u7bf1'),    (21,3,'Tsing Yi','\u9752\u8863','\u9752\u8863'),    (22,3,'Wah Fung','\u83ef\u5cf0','\u534e\u5cf0'),    (23,9,'Chuk Yuen','\u7af9\u5712','\u7af9\u56ed'),    (24,2,'Sheung Shui','\u4e0a\u6c34','\u4e0a\u6c34'),    (25,18,'Cheung Chau','\u9577\u6d32','\u957f\u6d32'),    (26,15,'Sheung Wan','\u4e0a\u74b0','\u4e0a\u73af'),    (27,5,'Cheung Sha Wan','\u9577\u6c99\u7063','\u957f\u6c99\u6e7e'),    (28,7,'Chung Hom Kok','\u8202\u78e1\u89d2','\u8202\u78e1\u89d2'),    (29,7,'Shouson Hill','\u58fd\u81e3\u5c71','\u5bff\u81e3\u5c71'),    (30,7,'Tai Tam Reservoir','\u5927\u6f6d\u6c34\u5858','\u5927\u6f6d\u6c34\u5858'),    (31,8,'Causeway Bay','\u9285\u947c\u7063','\u94dc\u9523\u6e7e'),    (32,3,'Kwai Fong','\u8475\u82b3','\u8475\u82b3'),    (33,3,'Lai King','\u8354\u666f','\u8354\u666f'),    (34,9,'San Po Kong','\u65b0\u84b2\u5d17','\u65b0\u84b2\u5c97'),    (35,4,'Homantin','\u4f55\u6587\u7530','\u4f55\u6587\u7530'),    (36,12,'Tai Po','\u5927\u57d4','\u5927\u57d4'),    (37,14,'Tseung Kwan O','\u5c07\u8ecd\u6fb3','\u5c06\u519b\u6fb3'),    (38,6,'Yuen Long','\u5143\u6717','\u5143\u6717'),    (39,18,'Tung Chung','\u6771\u6d8c','\u4e1c\u6d8c'),    (40,15,'Queensway','\u91d1\u9418','\u91d1\u949f'),    (41,16,'Ngau Tau Kok','\u725b\u982d\u89d2','\u725b\u5934\u89d2'),    (42,5,'Lai Chi Kok','\u8354\u679d\u89d2','\u8354\u679d\u89d2'),    (43,7,'Pok Fu Lam','\u8584\u6276\u6797','\u8584\u6276\u6797'),    (44,7,'Wong Chuk Hang','\u9ec3\u7af9\u5751','\u9ec4\u7af9\u5751'),    (45,4,'Tsim Sha Tsui','\u5c16\u6c99\u5480','\u5c16\u6c99\u5480'),    (46,4,'Yau Ma Tei','\u6cb9\u9ebb\u5730','\u6cb9\u9ebb\u5730'),    (47,3,'Cho Yiu','\u7956\u582f','\u7956\u5c27'),    (48,3,'Kwai Chung','\u8475\u6d8c','\u8475\u6d8c'),    (49,3,'Tai Wo Hau','\u5927\u7aa9\u53e3','\u5927\u7a9d\u53e3'),    (50,9,'Choi Hung','\u5f69\u8679','\u5f69\u8679'),    (51,9,'Wang Tau Hom','\u6a6b\u982d\u78e1','\u6a2a\u5934\u78e1'),    (52,18,'Lamma Island','\u5357\u4e2b\u5cf6','\u5357\u4e2b\u5c9b'),    (53,18,'Lantau','\u5927\u5dbc\u5c71','\u5927\u5c7f\u5c71'),    (54,5,'Shek Kip Mei','\u77f3\u7864\u5c3e','\u77f3\u7856\u5c3e'),    (55,7,'Ap Lei Chau','\u9d28\u8137\u5dde','\u9e2d\u8137\u5dde'),    (56,7,'Shek O','\u77f3\u6fb3','\u77f3\u6fb3'),    (57,7,'Wah Fu','\u83ef\u5bcc','\u534e\u5bcc'),    (58,7,'Wah Kwai','\u83ef\u8cb4','\u534e\u8d35'),    (59,8,'Jardine''s Lookout','\u6e23\u7538\u5c71','\u6e23\u7538\u5c71'),    (60,17,'Tsuen Wan','\u8343\u7063','\u8343\u6e7e'),    (61,9,'Diamond Hill','\u947d\u77f3\u5c71','\u94bb\u77f3\u5c71'),    (62,9,'Fung Wong','\u9cf3\u51f0','\u51e4\u51f0'),    (63,13,'Kowloon City','\u4e5d\u9f8d\u57ce','\u4e5d\u9f99\u57ce'),    (64,9,'Ngau Chi Wan','\u725b\u6c60\u7063','\u725b\u6c60\u6e7e'),    (65,14,'Sai Kung','\u897f\u8ca2','\u897f\u8d21'),    (66,11,'Tuen Mun','\u5c6f\u9580','\u5c6f\u95e8'),    (67,15,'Shek Tong Tsui','\u77f3\u5858\u5480','\u77f3\u5858\u5480'),    (68,7,'Stanley','\u8d64\u67f1','\u8d64\u67f1'),    (69,8,'Wan Chai','\u7063\u4ed4','\u6e7e\u4ed4'),    (70,4,'Kowloon Tong','\u4e5d\u9f8d\u5858','\u4e5d\u9f99\u5858'),    (71,5,'Yau Yat Chuen','\u53c8\u4e00\u6751','\u53c8\u4e00\u6751'),    (72,2,'Sha Tau Kok','\u6c99\u982d\u89d2','\u6c99\u5934\u89d2'),    (73,15,'Sai Ying Pun','\u897f\u71df\u76e4','\u897f\u8425\u76d8'),    (74,15,'Upper Level','\u534a\u5c71\u5340','\u534a\u5c71\u533a'),    (75,1,'Quarry Bay','\u9c02\u9b5a\u6d8c','\u9c97\u9c7c\u6d8c'),    (76,5,'Sham Shui Po','\u6df1\u6c34\u57d7','\u6df1\u6c34\u57d7'),    (77,7,'Repulse Bay','\u6dfa\u6c34\u7063','\u6d45\u6c34\u6e7e'),    (78,7,'Tin Wan','\u7530\u7063','\u7530\u6e7e'),    (79,8,'Happy Valley','\u8dd1\u99ac\u5730','\u8dd1\u9a6c\u5730'),    (80,8,'Tai Hang','\u5927\u5751','\u5927\u5751'),    (81,13,'Tokwawan','\u571f\u74dc\u7063','\u571f\u74dc\u6e7e'),    (82,16,'Kowloon Bay','\u4e5d\u9f8d\u7063','\u4e5d\u9f99\u6e7e'),    (83,4,'Mong Kok','\u65fa\u89d2','\u65fa\u89d2'),    (84,3,'On Yam','\u5b89\u852d','\u5b89\u836b'),    (85,2,'Fanling','\u7c89\u5dba','\u7c89\u5cad'),    (86,9,'Kowloon City','\u4e5d\u9f8d\u57ce','\u4e5d\u9f99\u57ce'),    (87,9,'Tsz Wan','\u6148\u96f2','\u6148\u4e91'),    (88,9,'Tung Tau','\u6771\u982d','\u4e1c\u5934'),    (89,17,'Lei Muk Shue','\u68a8\u6728\u6a39','\u68a8\u6728\u6811'),    (90,10,'Ma On Shan','\u99ac\u978d\u5c71','\u9a6c\u978d\u5c71'),    (91,18,'Peng Chau','\u576a\u5dde','\u576a\u5dde'),    (92,1,'Chai Wan','\u67f4\u7063','\u67f4\u6e7e'),    (93,15,'Peak','\u5c71\u9802','\u5c71\u9876'),    (94,7,'Aberdeen','\u9999\u6e2f\u4ed4','\u9999\u6e2f\u4ed4'),    (95,13,'Hung Hom','\u7d05\u78e1','\u7ea2\u78e1'),    (96,3,'Lai Yiu','\u9e97\u7464','\u4e3d\u7476'),    (97,9,'Fung Tak','\u9cf3\u5fb7','\u51e4\u5fb7'),    (98,9,'Wong Tai Sin','\u9ec3\u5927\u4ed9','\u9ec4\u5927\u4ed9'),    (99,10,'Shatin','\u6c99\u7530','\u6c99\u7530 '),    (100,13,'Kowloon Tong','\u4e5d\u9f8d\u5858','\u4e5d\u9f99\u5858'),    (101,6,'Tin Shui Wai','\u5929\u6c34\u570d','\u5929\u6c34\u56f4'),    (102,13,'Kai Tak','\u555f\u5fb7','\u542f\u5fb7')");
        }

        //postage service categories
        PostageServiceCache pscs = new PostageServiceCache(getApplicationContext(), 1);
        Cursor cur_pscs = pscs.db.rawQuery("SELECT COUNT(*) FROM postage_service_cate",null);
        int count_pscs = ( cur_pscs.moveToNext() ? cur_pscs.getInt(0) : defaultFlag );
        cur_pscs.close();

        if(count_pscs == defaultFlag){
            // Each entry takes three codes followed by the English, Traditional Chinese and
            // Simplified Chinese names. The first code groups the categories (ORD, PAR, REG, ECS,
            // LCP and SPT appear in this list) and the third names the variant. For example,
            // ORD/AIR/AIR_P is the small air letter and REG/AIR/AIR_P is its registered form.
            MultilingualEntry mes1 = new MultilingualEntry("ORD","AIR","AIR_P","Air Mail (Small Letter)","空郵（小型信件）","空邮（小型信件）");
            // The 29 inserts have no try around them, so an exception from insertCategory ends
            // onCreate partway through this list.
            pscs.insertCategory(mes1);

            MultilingualEntry mes2 = new MultilingualEntry("ORD","AIR","AIR_G","Air Mail (Large Letter)","空郵（大型信件）","空邮（大型信件）");
            pscs.insertCategory(mes2);

            MultilingualEntry mes3 = new MultilingualEntry("ORD","AIR","AIR_E","Air Mail (Packet)","空郵（郵包）","空邮（邮包）");
            pscs.insertCategory(mes3);

            MultilingualEntry mes4 = new MultilingualEntry("PAR","AIR_PAR","AIR_PAR","Air Parcel","空郵包裹","空邮包裹");
            pscs.insertCategory(mes4);

            MultilingualEntry mes5 = new MultilingualEntry("REG","AIR","AIR_P","Air Registered Mail (Small Letter)","空郵掛號（小型信件）","空邮挂号（小型信件）");
            pscs.insertCategory(mes5);

            MultilingualEntry mes6 = new MultilingualEntry("REG","AIR","AIR_G","Air Registered Mail (Large Letter)","空郵掛號（大型信件）","空邮挂号（大型信件）");
            pscs.insertCategory(mes6);

            MultilingualEntry mes7 = new MultilingualEntry("REG","AIR","AIR_E","Air Registered Mail (Packet)","空郵掛號（郵包）","空邮挂号（邮包）");
            pscs.insertCategory(mes7);

            MultilingualEntry mes8 = new MultilingualEntry("ECS","EXP","EXP","e-Express","易網遞 (e-Express)","易网递 (e-Express)");
            pscs.insertCategory(mes8);

            MultilingualEntry mes9 = new MultilingualEntry("LCP","LCP","LCP_STD","Local CourierPost","本地郵政速遞","本地邮政速递");
            pscs.insertCategory(mes9);

            MultilingualEntry mes10 = new MultilingualEntry("ECS","LCP","LCP_ECS","Local CourierPost (Counter Collection)","本地郵政速遞（櫃位領件）","本地邮政速递（柜位领件）");
            pscs.insertCategory(mes10);

            MultilingualEntry mes11 = new MultilingualEntry("ORD","LOC_LP","LOC_P","Local Mail (Small Letter)","本地（小型信件）","本地（小型信件）");
            pscs.insertCategory(mes11);

            MultilingualEntry mes12 = new MultilingualEntry("ORD","LOC_LP","LOC_G","Local Mail (Large Letter)","本地（大型信件）","本地（大型信件）");
            pscs.insertCategory(mes12);

            MultilingualEntry mes13 = new MultilingualEntry("ORD","LOC_LP","LOC_E","Local Mail (Packet)","本地（郵包）","本地（邮包）");
            pscs.insertCategory(mes13);

            MultilingualEntry mes14 = new MultilingualEntry("PAR","LOC_PAR","LOC_PAR","Local Parcel","本地包裹","本地包裹");
            pscs.insertCategory(mes14);

            MultilingualEntry mes15 = new MultilingualEntry("REG","LOC_LP","LOC_P","Local Registered Mail (Small Letter)","本地掛號（小型信件）","本地挂号（小型信件）");
            pscs.insertCategory(mes15);

            MultilingualEntry mes16 = new MultilingualEntry("REG","LOC_LP","LOC_G","Local Registered Mail (Large Letter)","本地掛號（大型信件）","本地挂号（大型信件）");
            pscs.insertCategory(mes16);

            MultilingualEntry mes17 = new MultilingualEntry("REG","LOC_LP","LOC_E","Local Registered Mail (Packet)","本地掛號（郵包）","本地挂号（邮包）");
            pscs.insertCategory(mes17);

            MultilingualEntry mes18 = new MultilingualEntry("SPT","SPT","SPT_STD","Speedpost (Standard Service)","特快專遞（標準服務）","特快专递（标准服务）");
            pscs.insertCategory(mes18);

            MultilingualEntry mes19 = new MultilingualEntry("SPT","SPT","SPT_MPB","Speedpost Multipack Service","特快專遞 (萬用箱服務)","特快专递 (万用箱服务)");
            pscs.insertCategory(mes19);

            MultilingualEntry mes20 = new MultilingualEntry("SPT","SPT","SPT_NFO","Speedpost (Next Flight Out Service)","特快專遞（瞬時達服務）","特快专递（瞬时达服务）");
            pscs.insertCategory(mes20);

            MultilingualEntry mes21 = new MultilingualEntry("ORD","SURFACE","SUR_P","Surface Mail (Small Letter)","平郵（小型信件）","平邮（小型信件）");
            pscs.insertCategory(mes21);

            MultilingualEntry mes22 = new MultilingualEntry("ORD","SURFACE","SUR_G","Surface Mail (Large Letter)","平郵（大型信件）","平邮（大型信件）");
            pscs.insertCategory(mes22);

            MultilingualEntry mes23 = new MultilingualEntry("ORD","SURFACE","SUR_E","Surface Mail (Packet)","平郵（郵包）","平邮（邮包）");
            pscs.insertCategory(mes23);

            MultilingualEntry mes24 = new MultilingualEntry("PAR","SUR_PAR","SUR_PAR","Surface Parcel","平郵包裹","平邮包裹");
            pscs.insertCategory(mes24);

            MultilingualEntry mes25 = new MultilingualEntry("REG","SURFACE","SUR_P","Surface Registered Mail (Small Letter)","平郵掛號（小型信件）","平邮挂号（小型信件）");
            pscs.insertCategory(mes25);

            MultilingualEntry mes26 = new MultilingualEntry("REG","SURFACE","SUR_G","Surface Registered Mail (Large Letter)","平郵掛號（大型信件）","平邮挂号（大型信件）");
            pscs.insertCategory(mes26);

            MultilingualEntry mes27 = new MultilingualEntry("REG","SURFACE","SUR_E","Surface Registered Mail (Packet)","平郵掛號（郵包）","平邮挂号（邮包）");
            pscs.insertCategory(mes27);

            MultilingualEntry mes28 = new MultilingualEntry("ECS","LOC_SMP","LOC_SMP_CTR","Smart Post (Counter Collection)","易送遞 (櫃位領件)","易送递 (柜位领件)");
            pscs.insertCategory(mes28);

            MultilingualEntry mes29 = new MultilingualEntry("ECS","LOC_SMP","LOC_SMP_DLV","Smart Post (Mail Delivery)","易送遞 (郵件派遞)","易送递 (邮件派递)");
            pscs.insertCategory(mes29);
        }
    }

    /**
     * Clean up
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        //release memory
        if(ProgBar != null){
            // The progress bar is dropped only when the layout provided one.
            ProgBar.invalidate();
            ProgBar = null;
        }
        showMoreButtonCallback = null;
        refreshButtonCallback = null;
        // The root view is looked up with the same id that onCreate used and is handed to
        // SyncHelper.recycleView as the activity goes away.
        SyncHelper.recycleView(findViewById(2131363585));

        try {
            // Releases the helper that onCreate took for the rest of the activity's life. Errors
            // are ignored so that teardown always completes.
            if (databaseHelper != null) {
                OpenHelperManager.releaseHelper();
            }
        }catch(Exception e){
            //ignore
        }

    }

    /**
     * Pause make sure we stop the thread
     */
    @Override
    public final void onPause() {
        super.onPause();
        /*
         * Stop loading everything
         */
        try {
            // cancel the task
            if (loadTask != null) {
                // cancel(true) may interrupt the worker thread. The field is cleared even if
                // cancel throws, so onResume always builds a fresh task after a pause.
                loadTask.cancel(true);
            }
            loadTask = null;
        } catch (Exception ex) {
            loadTask = null;
        }
    }

    /**
     * Start the loading task or show a network error, then register for push messages
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Make sure network is available else we display an error dialog
        boolean isNetworkAvailable = PostalLinks.isNetworkAvailable(SplashActivity.this);
        // Both checks are made first, because the choice below needs both results.
        boolean isBackgroundDataEnabled = SyncHelper.isBackgroundDataEnabled(SplashActivity.this);
        if (isNetworkAvailable
                && isBackgroundDataEnabled) {
            try {
                // An AsyncTask instance can run only once. A PENDING task is started, a FINISHED
                // one is replaced by a new instance, and a RUNNING one is left alone.
                if (loadTask == null) {
                    loadTask = new ActivityHolder(SplashActivity.this, 12);
                }
                // Task is not running
                if (loadTask.getStatus().equals(AsyncTask.Status.PENDING)) {

                    // The task is created with this activity and 12, and it is started with no
                    // parameters.
                    loadTask.execute(new Void[0]);

                } else if (loadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {

                    // cancel the task
                    loadTask.cancel(true);
                    loadTask = null;

                    // Create a new task and start it
                    (loadTask = new ActivityHolder(SplashActivity.this, 12)).execute(new Void[0]);
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        // No network
        else if (!isNetworkAvailable) {
            // Having no network takes priority: when both checks fail, only the 901 dialog
            // appears.
            AppHelper.showErrorDialog(SplashActivity.this, 901, showMoreButtonCallback, true);
        }
        // Background data disabled
        else if (!isBackgroundDataEnabled) {
            // Reached only when the network is up and background data is off.
            AppHelper.showErrorDialog(SplashActivity.this, 902, showMoreButtonCallback, true);
        }

        //Firebase
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new b_2(SplashActivity.this,17));

        // A stored token of "0" starts a sign-in through ContentCache. Errors are only printed,
        // and the screen carries on.
        if (AppHelper.getToken(getApplicationContext()).equals("0")) {

            ContentCache cc = new ContentCache((byte) 0);
            try {

                cc.signIn(this,new ErrorReporter(28));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logs the screen as splash on every resume, after the task and token handling.
        this.logScreen("splash");

    }

    /**
     * Shows the blocking dialog for the su and app-label checks. setCancelable(false) stops the
     * back button and outside taps from dismissing it, so its single button, handled by
     * DialogClickListener, is the only way out.
     */
    public final void showErrorDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.root_title)
                .setPositiveButton(R.string.root_bt1, new DialogClickListener(SplashActivity.this,7))
                .setCancelable(false);
        builder.create().show();
    }

    /**
     * Open the main activity
     */
    public final void openMainActivity() {
        Intent mainIntent = new Intent();
        // If MainTwoActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking another copy on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        /*
         * Go to main activity
         */
        mainIntent.setClass(SplashActivity.this, MainTwoActivity.class);

        //notification key
        String notification_id = null;
        try {
            String action = getIntent().getAction();
            Uri data = getIntent().getData();
            // Only the notification-open action carries an id, which is the intent's data URI as
            // text. If the data is null with that action, toString throws, the catch clears the id
            // and no extra is added.
            if (action != null && action.equals("com.gardetra.android.notification.open")) {
                notification_id = data.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notification_id = null;
        }
        // An empty string is treated the same as having no id.
        if (notification_id != null && !notification_id.isEmpty()) {
            mainIntent.putExtra("KEY_EXTRA_NOTIFICATION_ID", notification_id);
        }

        startActivity(mainIntent);

        // finish takes the splash out of the back stack, so pressing back on the main screen does
        // not return here.
        this.finish();
    }
}
