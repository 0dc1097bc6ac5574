package androidx.appcompat.app;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.service.PromotionBannerService;
import com.gardetra.android.service.WSPromotionService;
import com.j256.ormlite.misc.TransactionManager;

import org.ksoap2.serialization.PropertyInfo;

import app.listeners.ExitDialogClickListener;
import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.SyncTask;
import app.sync2.TrackingEventList;
import app.util2.SyncHelper;

import promo.PromotionCache;

/**
 * R8-merged Handler class: the kind selects whose messages are handled, host is the object the
 * handler works for. Only the kinds written here are handled; other messages are ignored.
 */
public final class m_2 extends Handler {
    public final int kind;
    public final Object host;

    public m_2(Object host, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0: {
                // Kind 0, SplashActivity's TimerTaskHandler. Message 1000 comes from
                // checkPromotion once PromotionCache.content holds the big promotion: it is shown
                // in a dialog, and its button goes on to the main screen by the same path as the
                // "continue" button of the network dialog (interstitial ad, then MainTwoActivity).
                SplashActivity activity = (SplashActivity) this.host;
                if (msg.what != 1000 || activity.isFinishing()) {
                    return;
                }
                String content = PromotionCache.content;
                if (content == null) {
                    SplashActivity.loadInterstitialAd(activity);
                    return;
                }
                WebView webView = new WebView(activity);
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                new AlertDialog.Builder(activity)
                        .setView(webView)
                        .setPositiveButton(android.R.string.ok, new ExitDialogClickListener(activity, 0))
                        .setCancelable(false)
                        .create().show();
                break;
            }
            case 1: {
                // Kind 1, PromotionBannerService's background handler: one message per start,
                // arg1 is its start id. The banners of the promotions loaded in onCreate are
                // cached, then that start is stopped.
                PromotionBannerService service = (PromotionBannerService) this.host;
                PromotionBannerService.cacheBanners(service, service.promotions);
                service.stopSelf(msg.arg1);
                break;
            }
            case 3: {
                // Kind 3, WSPromotionService's background handler: the promotions (SOAP getPromotion
                // of GetPromotion: status b, records a) replace the Promotion rows, the banner
                // service caches their images, then that start is stopped.
                WSPromotionService service = (WSPromotionService) this.host;
                try {
                    Object[] reply = SyncHelper.callSoapWithRetry(
                            ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/GetPromotion"),
                            "getPromotion", new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)},
                            new PropertyInfo[]{SyncHelper.getUserDataInfo(service)}, new Class[]{TrackingEventList.class},
                            new String[]{"b", "a"}, null, null);
                    if (reply != null && Integer.valueOf(0).equals(reply[0]) && reply[1] != null) {
                        TransactionManager.callInTransaction(service.databaseHelper.getConnectionSource(),
                                new SyncTask(service.databaseHelper, reply));
                        service.startService(new android.content.Intent(service, PromotionBannerService.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.stopSelf(msg.arg1);
                break;
            }
            default:
                break;
        }
    }
}
