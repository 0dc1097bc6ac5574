/*
 * Starts a barcode scan from the step-one screen when the scan control is clicked. It first makes
 * sure camera permission is granted. It then checks whether Google and Huawei mobile services are
 * available. It uses Huawei's scan kit only when Huawei services are present and Google's are not;
 * otherwise it opens the in-app ScannerActivity. The result reaches the activity under
 * scanRequestCode or inputRequestCode, depending on which scanner was used.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gardetra.android.ScannerActivity;
import com.gardetra.android.activity.BraravelDetailStepOneActivity;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import app.services.MobileServicesType;

public final class ScannerClickListener implements View.OnClickListener {

    public final BraravelDetailStepOneActivity activity;

    public ScannerClickListener(final BraravelDetailStepOneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Without permission, this click only requests it under cameraPermissionRequestCode;
        // nothing in this method starts the scanner afterwards.
        if (PermissionChecker.checkSelfPermission(this.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CAMERA}, this.activity.cameraPermissionRequestCode);
        } else {
            final int resultGMS = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity);
            final int resultHMS = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this.activity);

            boolean isGMSAvailable = (ConnectionResult.SUCCESS == resultGMS);
            // A Huawei availability result of 0 counts as available, matching
            // ConnectionResult.SUCCESS on the Google side.
            boolean isHMSAvailable = (0 == resultHMS);

            // GMS only, HMS only, both or neither
            final MobileServicesType type = isGMSAvailable && !isHMSAvailable ? MobileServicesType.GMS_ONLY
                    : !isGMSAvailable && isHMSAvailable ? MobileServicesType.HMS_ONLY
                    : isGMSAvailable && isHMSAvailable ? MobileServicesType.GMS_AND_HMS
                    : MobileServicesType.OTHERS;

            // GMS_AND_HMS and OTHERS fall through to ScannerActivity just like GMS_ONLY, so only
            // devices with Huawei services and no Google services use the Huawei scanner.
            if (type == MobileServicesType.HMS_ONLY) {
                // Called if it is HMS only, meaning it is HuawaiiMobileService(HMS).
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .create();
                // The result comes back under scanRequestCode, not inputRequestCode, so the
                // activity can tell which scanner answered.
                ScanUtil.startScan(this.activity, this.activity.scanRequestCode, options);
            } else {
                final Intent intent = new Intent(this.activity, com.gardetra.android.ScannerActivity.class);
                // Results from the in-app scanner come back under inputRequestCode.
                this.activity.startActivityForResult(intent, this.activity.inputRequestCode);
            }
        }
    }

}
