/*
 * Drives the barcode scanner from the mail tracking screen under Robolectric. The first test
 * follows the camera permission. The scan button requests it with code 1, and the granted callback
 * starts ScannerActivity for a result. The scanner then asks again once the permission is denied.
 * The second test hands detections straight to a BarcodeProcessor. It returns the accepted number
 * to the tracking screen and polls until the item shows as delivered.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.gardetra.android.activity.MailTrackActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import app.scan.BarcodeProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Barcode scan from the mail tracking screen, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void scanButtonAsksForTheCameraThenStartsTheScanner() throws Exception {
        Activity home = app.start();
        Intent open = StartTest.click(home, "Track Mail Items");
        MailTrackActivity track = Robolectric.buildActivity(MailTrackActivity.class, open).setup().get();
        StartTest.find(track.getWindow().getDecorView(), "Scan a barcode").performClick();
        // The click's work is posted to the main looper, so it is idled before the last permission
        // request is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowActivity.PermissionsRequest asked = shadowOf(track).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow grants the permission first, then the callback is called by hand with result
        // 0 (PackageManager.PERMISSION_GRANTED), as the system would after its dialog.
        track.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        ShadowActivity.IntentForResult started = shadowOf(track).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1234, started.requestCode);
        // The started intent must carry a non-empty list of accepted barcode formats under
        // KEY_EXTRA_VALID_FORMAT.
        assertTrue(started.intent.getStringArrayListExtra("KEY_EXTRA_VALID_FORMAT").size() > 0);

        // The scanner opens from that intent and, without the permission, asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        assertNotNull(scanner.barcodeDetector);
        assertTrue(scanner.surfaceView instanceof SurfaceView);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aDetectedNumberIsReturnedAndTracked() throws Exception {
        // With the permission granted before anything is built, the scan click is expected to
        // start the scanner at once, with no request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MailTrackActivity track = Robolectric.buildActivity(MailTrackActivity.class).setup().get();
        StartTest.find(track.getWindow().getDecorView(), "Scan a barcode").performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(track).getNextStartedActivityForResult().intent;
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        assertNotNull(scanner.barcodeDetector);
        assertNotNull(scanner.cameraSource);

        // No camera frame arrives here: the detector's processor is handed detections.
        BarcodeProcessor processor = new BarcodeProcessor(scanner);
        // A raw value that is not a mail item number leaves the scanner open. The accepted number
        // finishes it with RESULT_OK and the number under KEY_EXTRA_RESULT.
        processor.receiveDetections(detections("not a mail number"));
        assertFalse(scanner.isFinishing());
        processor.receiveDetections(detections("RR123456785HK"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("RR123456785HK", shadowOf(scanner).getResultIntent().getStringExtra("KEY_EXTRA_RESULT"));

        // The tracking screen searches the returned number and lists it.
        shadowOf(track).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The search from the returned number waits on a captcha answer before it reaches the
        // server.
        MailTrackTest.solveCaptcha(track);
        // Polls for at most 40 rounds of 100 ms looper time plus 50 ms of real sleep, so the
        // server's reply can come back from another thread. It stops as soon as the status text
        // shows.
        for (int i = 0; i < 40 && !AppStart.texts(track).contains("Status: Delivered"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(AppStart.texts(track), AppStart.texts(track).contains("RR123456785HK"));
        assertTrue(AppStart.texts(track), AppStart.texts(track).contains("Status: Delivered"));
    }

    /**
     * Puts one Barcode with the given rawValue under key 0 into a Detections with empty frame
     * metadata and the operational flag set, the shape the processor gets from a detector.
     */
    private static Detector.Detections<Barcode> detections(String value) {
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        return new Detector.Detections<>(items, new Frame.Metadata(), true);
    }
}
