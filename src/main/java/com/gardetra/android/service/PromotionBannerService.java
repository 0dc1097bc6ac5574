/*
 * Keeps a process-wide cache of promotion banner bitmaps, keyed by promotion ID plus locale.
 * onCreate measures the screen, makes sure the shared BannerCache map exists, loads the promotions
 * sorted by Seq, releases the database helper and starts a background-priority HandlerThread. Each
 * onStartCommand then posts a message carrying its startId to the handler built on that thread's
 * looper. The static cacheBanners fetches each uncached banner over HTTP, downsamples it while
 * decoding, stretches it to screenWidth by bannerHeight and stores it in the map.
 */
package com.gardetra.android.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.WindowManager;

import androidx.appcompat.app.m_2;

import com.gardetra.android.dao.Promotion;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.database.DatabaseHelper;
import app.util2.SyncHelper;
import cache.BannerCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PromotionBannerService extends Service {
    /**
     * Target size for cached banners, set once in onCreate: the display width and a tenth of the
     * display height, e.g. a display 1920 pixels high gives a bannerHeight of 192.
     */
    public int bannerHeight, screenWidth;
    public Looper handlerLooper;
    public m_2 handler;
    public DatabaseHelper dbHelper;
    /**
     * Promotions ordered by Seq ascending; it stays an empty list when the database query throws.
     */
    public List promotions;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onRebind(Intent intent) {
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public final void onCreate() {
        screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        bannerHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 10;
        // BannerCache.bitmaps is static and outlives this service, so it is created only when
        // absent and banners cached by earlier instances are kept.
        if (BannerCache.bitmaps == null) {
            BannerCache.bitmaps = new HashMap<>();
        }
        promotions = new ArrayList<>();
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // The Dao is created lazily and kept on the helper, so later lookups through the same
            // helper reuse it.
            if (dbHelper.promotionDao == null) {
                dbHelper.promotionDao = dbHelper.getDao(Promotion.class);
            }
            promotions = dbHelper.promotionDao.queryBuilder().orderBy("Seq", true).query();
            promotions.size();
        } catch (Exception e) {
            // keep the empty list
        }
        try {
            if (dbHelper != null) {
                // OpenHelperManager counts getHelper and releaseHelper calls, so this release
                // balances the getHelper above; dbHelper does no database work in this class after
                // this point.
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception e) {
        }
        HandlerThread thread = new HandlerThread("PromotionBannerService_Start", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
        // looper is non-null when the handler below is built.
        handlerLooper = thread.getLooper();
        handler = new m_2(this, this.handlerLooper, 1);
        thread.getThreadId();
    }

    @Override
    public final void onDestroy() {
        this.handler.removeCallbacks(this.handlerLooper.getThread(), null);
        // Quitting ends the background thread's message loop, and the fields are then cleared, so
        // the service posts no further work.
        this.handlerLooper.quit();
        this.handlerLooper = null;
        this.handler = null;
        System.gc();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Objects.toString(intent);
        // Each start request becomes one message whose arg1 holds the startId; START_NOT_STICKY
        // means the system does not recreate the service just to redeliver a start after killing
        // it.
        Message msg = this.handler.obtainMessage();
        msg.arg1 = startId;
        this.handler.sendMessage(msg);
        return Service.START_NOT_STICKY;
    }

    /**
     * Downloads, scales and caches the banner of every promotion that is not yet cached for the current locale.
     */
    public static void cacheBanners(PromotionBannerService service, List list) {
        int size;
        // A null list is treated like an empty one, and the method then does nothing.
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Promotion promotion = (Promotion) list.get(i);
                int promoID = promotion.getPromoID();
                // The key joins the promotion ID and the locale string, e.g. ID 12 under en_US
                // gives "12en_US", so each language gets its own banner and a key already present
                // is never downloaded again.
                if (!BannerCache.bitmaps.containsKey(String.valueOf(promoID)
                        + service.getResources().getConfiguration().locale.toString())) {
                    System.currentTimeMillis();
                    String url;
                    // Traditional Chinese is checked before Simplified Chinese; any other locale
                    // uses getLink_E_S.
                    if (SyncHelper.isTraditionalChineseLocale(service)) {
                        url = promotion.getLink_T_S();
                    } else if (SyncHelper.isSimplifiedChineseLocale(service)) {
                        url = promotion.getLink_S_S();
                    } else {
                        url = promotion.getLink_E_S();
                    }
                    Bitmap bitmap = null;
                    // With no URL the bitmap stays null and nothing is cached, so this promotion
                    // is tried again on the next call.
                    if (url != null) {
                        InputStream inputStream = null;
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            connection.setRequestMethod("GET");
                            connection.setDoOutput(false);
                            connection.connect();
                            inputStream = connection.getInputStream();
                            // A null stream is turned into an exception so the outer catch handles
                            // it like any other download failure.
                            if (inputStream == null) {
                                throw new RuntimeException("stream is null");
                            }
                            try {
                                System.currentTimeMillis();
                                byte[] bytes = SyncHelper.readBytes(inputStream);
                                System.currentTimeMillis();
                                if (bytes != null) {
                                    System.currentTimeMillis();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // This first decode only fills outWidth and outHeight without
                                    // allocating pixels, so the sample size can be chosen before
                                    // the real decode.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                                    int width = ((WindowManager) service.getSystemService(WINDOW_SERVICE))
                                            .getDefaultDisplay().getWidth();
                                    int outWidth = options.outWidth;
                                    int outHeight = options.outHeight;
                                    // Halve the sample size while the image stays at least as large as the screen width
                                    int sampleSize = 1;
                                    // Both sides must still reach the screen width after halving;
                                    // e.g. a 2000x1200 image on a 480-wide screen becomes 1000x600
                                    // with sampleSize 2, then stops because 300 is below 480.
                                    while (outWidth / 2 >= width && outHeight / 2 >= width) {
                                        outWidth /= 2;
                                        outHeight /= 2;
                                        sampleSize *= 2;
                                    }
                                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                    decodeOptions.inSampleSize = sampleSize;
                                    decodeOptions.inTempStorage = new byte[12288];
                                    decodeOptions.inDither = false;
                                    decodeOptions.inPurgeable = true;
                                    decodeOptions.inInputShareable = true;
                                    // The decoded bitmap is also left in the static
                                    // SyncHelper.decodedBitmap field before this method uses it.
                                    SyncHelper.decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                                            decodeOptions);
                                    System.currentTimeMillis();
                                    bitmap = SyncHelper.decodedBitmap;
                                }
                            } catch (Exception e) {
                                // no banner for this promotion
                            } finally {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                            // Any failure while connecting, reading or decoding leaves no bitmap,
                            // so nothing is cached and the promotion is retried on a later call.
                            bitmap = null;
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                    System.currentTimeMillis();
                    if (bitmap != null && BannerCache.bitmaps != null) {
                        System.currentTimeMillis();
                        Bitmap scaled = null;
                        try {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Stretch the banner to the screen width and a tenth of the screen height
                            Matrix matrix = new Matrix();
                            // The x and y factors differ, so the aspect ratio is not kept; e.g. a
                            // 1000x600 bitmap with screenWidth 480 and bannerHeight 192 scales by
                            // 0.48 and 0.32, and passing true to createBitmap filters the result.
                            matrix.postScale((float) service.screenWidth / width, (float) service.bannerHeight / height);
                            scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        } catch (IllegalArgumentException | OutOfMemoryError e) {
                        }
                        System.currentTimeMillis();
                        // If scaling failed, scaled is null but the key is still stored, so
                        // containsKey skips this promotion on later calls and readers of the map
                        // can get null for it.
                        BannerCache.bitmaps.put(String.valueOf(promoID)
                                + service.getResources().getConfiguration().locale.toString(), scaled);
                    }
                }
            }
        }
    }
}
