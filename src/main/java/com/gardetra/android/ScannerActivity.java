/*
 * Shows a camera preview that feeds a barcode detector set to accept every barcode format.
 * setupScanner builds a new detector and camera source, hooks a CameraCallback onto the preview
 * surface and hands detections to a BarcodeProcessor. onCreate and onResume both call
 * setupScanner, and onPause releases the camera source, so each resume starts from newly built
 * objects. The surface view must be looked up before setupScanner runs, because setupScanner
 * registers on that view's holder.
 */
package com.gardetra.android;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.listeners.BaseDrawerActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.scan.BarcodeProcessor;
import app.scan.CameraCallback;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public final class ScannerActivity extends BaseDrawerActivity {
    
    public SurfaceView surfaceView;

    public BarcodeDetector barcodeDetector;

    public CameraSource cameraSource;

    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Rebuilds every scanner object on each call. The previous surface callback is removed first,
     * so repeated calls from onCreate and onResume leave only one CameraCallback on the holder.
     */
    public final void setupScanner() {
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        // Requests a 1920x1080 preview with autofocus, built around the detector from the line
        // above so that camera frames go to it.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = new CameraCallback(this);
        surfaceView.getHolder().addCallback(surfaceCallback);
        Detector.Processor<Barcode> processor = new BarcodeProcessor(this);
        barcodeDetector.setProcessor(processor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558473);
        surfaceView = (SurfaceView) findViewById(2131363621);
        setupScanner();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Frees the camera each time the activity leaves the foreground. onResume builds a new
        // source rather than reusing this released one.
        cameraSource.release();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the camera permission is not granted, the scanner is not rebuilt here and the
        // permission is requested with request code 1. The screen is logged in either case.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        } else {
            setupScanner();
        }
        logScreen("scanner");
    }
}
