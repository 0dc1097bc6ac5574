/*
 * Holds the scanner screen's listeners and its item and login LiveData. It also offers two static
 * launches: a barcode scan whose tool depends on the mobile services the device has, and the mail
 * tracking screen for one ID.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;
import app.services.MobileServicesType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gardetra.android.ScannerActivity;
import com.gardetra.android.activity.MailTrackActivity;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScannerViewModel extends ViewModel {

    public final ActionClickListener2 scanCallback = new ActionClickListener2(this, 1);
    public final ActionClickListener pickerCallback = new ActionClickListener(this, 2);
    public final MutableLiveData items = new MutableLiveData();
    public final MutableLiveData loggedIn = new MutableLiveData();
    public final WrapperDelegate loadCallback = new WrapperDelegate(this, 5);
    public final SearchEditorActionListener scanOptions = new SearchEditorActionListener();
    public final PoolConfig repository = new PoolConfig(29);

    /**
     * The context must be an Activity, because both paths cast it in order to start an activity.
     */
    public static void launchScanner(Context context) {
        boolean isGMSAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
        boolean isHMSAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                == ConnectionResult.SUCCESS;

        // Example: Google services present and Huawei services absent gives GMS_ONLY, both present
        // gives GMS_AND_HMS, and neither gives OTHERS.
        MobileServicesType deviceDetectedType = isGMSAvailable && !isHMSAvailable ? MobileServicesType.GMS_ONLY
                : !isGMSAvailable && isHMSAvailable ? MobileServicesType.HMS_ONLY
                : isGMSAvailable ? MobileServicesType.GMS_AND_HMS : MobileServicesType.OTHERS;

        // Only an HMS-only device uses the Huawei scan kit, with request code 4321. Every other
        // type, including GMS_AND_HMS, opens ScannerActivity with request code 1234, so the caller
        // tells the results apart by these codes.
        if (MobileServicesType.HMS_ONLY.equals(deviceDetectedType)) {
            ScanUtil.startScan((Activity) context, 4321, new HmsScanAnalyzerOptions.Creator().create());
        } else {
            Intent intent = new Intent(context, ScannerActivity.class);
            ((Activity) context).startActivityForResult(intent, 1234);
        }
    }


    public static void openMailTrack(Context context, String mailID) {
        Intent intent = new Intent(context, MailTrackActivity.class);
        // The ID goes in under the extra key EXTRA_KEY_MAIL_ID, which the receiving screen must
        // use to read it.
        intent.putExtra("EXTRA_KEY_MAIL_ID", mailID);
        context.startActivity(intent);
    }
}
