/*
 * Handles dialog button clicks for several screens in one class. The behaviour is chosen by an
 * action code fixed at construction, and the target is cast to the type that code expects. The
 * cases reload postal station data on the background executor, go back or finish an activity, copy
 * a picked building name into the address form, post a dismiss value to the tracking view model,
 * or start a check in a hidden web view for pickup screens. The default code finishes the splash
 * task.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;
import executor.BackgroundExecutor;
import app.listeners.MultiPurposeHelper;
import app.util2.SyncHelper;
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity;
import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.NotificationEntryDetailsActivity;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity;
import com.gardetra.android.activity.SplashActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * The target's type must match the action code; a mismatch throws ClassCastException at click
     * time. Action 4 (the meta-code error dialog of the notification entry screen) closes that
     * screen.
     */
    public DialogClickListener(final Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                PostalStationViewModel stationViewModel = (PostalStationViewModel) target;
                // The refreshing flag is posted before the task is queued, so observers can show
                // progress at once. pendingState 1 is set on the same model that b1_2 receives.
                stationViewModel.refreshing.postValue(true);
                stationViewModel.pendingState = 1;
                androidx.appcompat.app.b1_2 refreshTask = new androidx.appcompat.app.b1_2(stationViewModel, true);
                PoolConfig dataLoader = stationViewModel.dataLoader;
                // dataLoader is not passed to the task; this check only decides whether the submit
                // happens.
                if (dataLoader != null) {
                    // The refresh task is wrapped in d_2 of kind 21 and runs off the main thread.
                    BackgroundExecutor.executor.submit(new androidx.activity.d_2(refreshTask, 21));
                }
                break;
            case 1:
                Object obj = target;
                ((ChangeDeliveryStep2LocationPickerActivity) obj).onBackPressed();
                break;
            case 2:
                FindAddressActivity findAddressActivity = (FindAddressActivity) target;
                // The dialog must be an AlertDialog with a checkable list, because the checked
                // position picks the item copied into buildingInput.
                ListView listView = 	(( AlertDialog) dialog).getListView();
                Object adapterSelectedItem = listView.getAdapter().getItem(listView.getCheckedItemPosition());
                findAddressActivity.buildingInput.setText(adapterSelectedItem.toString());
                findAddressActivity.buildingInput.clearFocus();
                // Choosing the last item in the list also clears the building number field.
                if (which == listView.getAdapter().getCount() - 1) {
                    findAddressActivity.buildingNumberInput.setText("");
                }
                // The dialog is closed here, after the field is filled.
                dialog.dismiss();
                break;
            case 3:
                MailTrackActivity mailTrackActivity = (MailTrackActivity) target;
                MutableLiveData dismissState = mailTrackActivity.getTrackViewModel().getErrorMessage();
                if (dismissState != null) {
                    // Posts -1 to the tracking view model's error message LiveData. This is
                    // skipped when the getter returns null.
                    dismissState.postValue(-1);
                }
                break;
            case 4:
                Object obj4 = target;
                ((NotificationEntryDetailsActivity) obj4).finish();
                break;
            case 5:
                PickupCancelOrderMethodActivity activity = (PickupCancelOrderMethodActivity) target;
                MultiPurposeHelper callback = new MultiPurposeHelper(activity, 4);
                // Cases 5 and 6 differ only in the activity type, its fields and the
                // MultiPurposeHelper kind (4 here, 11 below).
                com.tencent.turingfd.sdk.antibot_oversea.m1_2 antiBotHelper = activity.antiBotHelper;
                // Only when c returns true is the hidden web view passed to a, together with
                // false, the database value and the callback.
                if (antiBotHelper.c(activity)) {
                    WebView webView = activity.webView;
                    // 181 is the argument handed to SyncHelper.getInformationValue along with the
                    // activity's database helper.
                    Integer integer = 181;
                    antiBotHelper.a(webView, false, SyncHelper.getInformationValue(activity.databaseHelper, integer), callback);
                }
                break;
            case 6:
                PickupSearchOrder2MethodActivity searchActivity = (PickupSearchOrder2MethodActivity) target;
                callback = new MultiPurposeHelper(searchActivity, 11);
                com.tencent.turingfd.sdk.antibot_oversea.m1_2 captchaHandlerIdGenerator = searchActivity.idGenerator;
                if (captchaHandlerIdGenerator.c(searchActivity)) {
                    WebView webViewHideContainer = searchActivity.webView;
                    Integer integer = 181;
                    captchaHandlerIdGenerator.a(webViewHideContainer, false, SyncHelper.getInformationValue(searchActivity.dbHelper, integer), callback);
                }
                break;

            default:
                ((SplashActivity) target).finishAffinity();
                break;
        }
    }
}
