/*
 * Entry screen of the cheque-payment feature. It sizes the banner to a quarter of the screen
 * width, requests storage or media permissions, and tracks the result in permissionGranted. Two
 * option rows lead on through BraravelDetailClickListener and ViewSubmitClickListener, and
 * onResume logs the screen as e_cheque_payment.
 */
package com.gardetra.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.listeners.BaseDrawerActivity;
import app.listeners.BraravelDetailClickListener;
import app.listeners.ViewSubmitClickListener;
import androidx.core.content.PermissionChecker;

import com.gardetra.android.R;

public final class BraravelPaymentActivity extends BaseDrawerActivity {
    /**
     * Set to true in requestStoragePermissions or onRequestPermissionsResult; it is never set back
     * to false after onCreate.
     */
    public boolean permissionGranted;
    public FrameLayout bannerLayout;
    public LinearLayout detailOption;
    public LinearLayout viewSubmitOption;

    /**
     * A value of 0 is PackageManager.PERMISSION_GRANTED, so the flag is set right away only when
     * all three permissions are already held; otherwise one request is made with code 10.
     */
    public final void requestStoragePermissions() {
        if (PermissionChecker.checkSelfPermission( getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 && PermissionChecker.checkSelfPermission( getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && PermissionChecker.checkSelfPermission( getApplicationContext(), "android.permission.READ_MEDIA_IMAGES") == 0) {
            this.permissionGranted = true;
        } else if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions((new String[]{"android.permission.READ_MEDIA_IMAGES"}), 10);
        } else {
            requestPermissions((new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}), 10);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflateContent = inflateContent(R.layout.activity_eheque_main);
        this.bannerLayout = (FrameLayout) inflateContent.findViewById(R.id.braraVelBanner);
        this.detailOption = (LinearLayout) inflateContent.findViewById(R.id.optionFirst);
        this.viewSubmitOption = (LinearLayout) inflateContent.findViewById(R.id.optionSecond);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bannerLayout.getLayoutParams();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // The height is derived from the width, for example 1080 px wide gives (int)(1080 * 0.25)
        // = 270 px.
        layoutParams.height = (int) (defaultDisplay.getWidth() * 0.25D);
        this.bannerLayout.setLayoutParams(layoutParams);
        // Reset before the check so that a permission already held sets it to true again in
        // requestStoragePermissions.
        this.permissionGranted = false;
        requestStoragePermissions();
        this.detailOption.setOnClickListener(new BraravelDetailClickListener(this));
        this.viewSubmitOption.setOnClickListener(new ViewSubmitClickListener( this));
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Only the first grant result is read, so when two permissions are requested, the first
        // one alone decides the flag.
        if (i == 10) {
            if (grantResults.length > 0) {
                if (grantResults[0] == 0) {
                    this.permissionGranted = true;
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        logScreen( "e_cheque_payment");
    }
}
