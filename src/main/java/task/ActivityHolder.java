package task;

import android.os.AsyncTask;

import com.gardetra.android.activity.MailTrackDetailActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.service.WSUpdaterService;

import app.dialog.AppHelper;
import app.listeners.DialogClickListener;
import app.sync2.TrackingState;
import app.util.DateFormats;
import app.util2.SyncHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * One AsyncTask serving several screens, chosen by kind; target is the screen that started it.
 * Only the kinds written here do anything.
 */
public final class ActivityHolder extends AsyncTask
{
    // 1: MailTrackDetailActivity's refresh of its item
    // 12: splash load (first Information rows and the version gate, big promotion check, then the
    //     interstitial ad and the main screen)
    // 13: WSUpdaterService's postal service update
    public final int kind;

    public final Object target;

    public ActivityHolder(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute()
    {
        switch (kind)
        {
            case 1:
            {
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                if (activity.getProgressDialog() != null && !activity.getProgressDialog().isShowing())
                {
                    activity.getProgressDialog().show();
                }
                break;
            }
            case 12:
            {
                SplashActivity activity = (SplashActivity) target;
                // The splash layout is set only when the device checks pass. Without it the
                // blocking root dialog is showing, so nothing is loaded and the main screen is
                // not opened.
                if (activity.findViewById(2131363585) == null)
                {
                    cancel(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        switch (kind)
        {
            case 1:
            {
                // The item is tracked again (with the captcha solved last) and its rows stored;
                // the item's state, or null when the call failed. The activity's itemNo is the
                // item of execute(urls).
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                try
                {
                    return SyncHelper.getMailTracking(activity, activity.getDbHelper(), activity.getItemNo(), false, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
            case 12:
            {
                if (!isCancelled())
                {
                    SplashActivity activity = (SplashActivity) target;
                    // The Information rows that the splash and the home read first (71 the
                    // promotion interval, 145 the landing image's page, 155 the chatbot's health
                    // check) come from GetSystemInfo, which also tells an outdated app: that one
                    // goes no further (the update dialog). Another failure keeps the stored rows.
                    try
                    {
                        SyncHelper.callGetSystemInfo(SyncHelper.getUserDataInfo(activity), activity.databaseHelper,
                                null, null, new Vector<>(Arrays.asList(71, 145, 155)));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        if (String.valueOf(e.getMessage()).startsWith("ERR2"))
                        {
                            return e;
                        }
                    }
                    // Either sets skipPromotion, or fills PromotionCache.content and posts message
                    // 1000 to the activity's TimerTaskHandler.
                    SplashActivity.checkPromotion(activity);
                }
                return null;
            }
            case 13:
            {
                // WSUpdaterService's update: the postal service list is downloaded again and
                // stored with the time of this run. A failure leaves the stored rows as they are.
                WSUpdaterService service = (WSUpdaterService) target;
                try
                {
                    SyncHelper.updatePostalServices(service, service.dbHelper,
                            DateFormats.dateTimeFormat.format(new Date()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result)
    {
        switch (kind)
        {
            case 1:
            {
                // As on the tracking screen: versions 0 and 100 are found, another version is
                // the service's error code, and a failed call is error 3. The list shows what is
                // stored.
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                if (activity.getProgressDialog() != null)
                {
                    activity.getProgressDialog().dismiss();
                    activity.setProgressDialog(null);
                }
                TrackingState state = (TrackingState) result;
                if (activity.isFinishing())
                {
                    break;
                }
                if (state == null)
                {
                    AppHelper.showErrorDialog(activity, 3, null, true);
                }
                else if (state.version != 0 && state.version != 100)
                {
                    AppHelper.showErrorDialog(activity, state.version, null, true);
                }
                activity.refreshList();
                break;
            }
            case 12:
            {
                SplashActivity activity = (SplashActivity) target;
                // An outdated app gets the update dialog: its button opens the store and quits.
                if (result instanceof Exception && !activity.isFinishing())
                {
                    AppHelper.showErrorDialog(activity, 4, new DialogClickListener(this, 8), false);
                    break;
                }
                // The promotion path goes on from the handler; every other path goes on to the
                // interstitial ad, which ends at the main screen.
                if (activity.skipPromotion && !activity.isFinishing())
                {
                    SplashActivity.loadInterstitialAd(activity);
                }
                break;
            }
            default:
                break;
        }
    }
}
