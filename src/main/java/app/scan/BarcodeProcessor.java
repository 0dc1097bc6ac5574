/*
 * Handles each batch of barcodes from a vision Detector. Every barcode's raw value is checked
 * against optional regular expressions passed to the scanner activity in the
 * "KEY_EXTRA_VALID_FORMAT" extra. An accepted value goes back to the caller in the
 * "KEY_EXTRA_RESULT" extra, and then the activity finishes. release() also finishes the activity,
 * so tearing down the detector ends the scan screen.
 */
package app.scan;

import android.content.Intent;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.gardetra.android.ScannerActivity;

import java.util.ArrayList;

public final class BarcodeProcessor
    implements Detector.Processor
{

    public BarcodeProcessor(ScannerActivity scannerActivity)
    {
        activity = scannerActivity;
    }

    public final ScannerActivity activity;

    public final void receiveDetections(Detector.Detections detections)
    {
        SparseArray sparsearray = detections.getDetectedItems();
        // An empty batch does nothing, and the scanner keeps running.
        if (sparsearray.size() != 0)
        {
            for (int i = 0; i < sparsearray.size(); i++)
            {
                Barcode barcode = (Barcode)sparsearray.valueAt(i);
                String s = barcode.rawValue;
                ScannerActivity scannerActivity = activity;

                // Without a list of valid formats every value is accepted
                if (scannerActivity.getIntent() != null && scannerActivity.getIntent().getExtras() != null)
                {
                    ArrayList<String> regexArray = scannerActivity.getIntent().getExtras().getStringArrayList("KEY_EXTRA_VALID_FORMAT");
                    if (regexArray != null && regexArray.size() != 0)
                    {
                        boolean matches = false;
                        for (int k = 0; k < regexArray.size(); k++)
                            if (s.matches(regexArray.get(k))) {
                                matches = true;
                                break;
                            }
                        // A value that no pattern accepts is skipped, and the activity stays open
                        // for later frames.
                        if (!matches)
                            continue;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("KEY_EXTRA_RESULT", s);
                // -1 is Activity.RESULT_OK, so the caller sees a successful result carrying the
                // scanned value.
                scannerActivity.setResult(-1, intent);
                scannerActivity.finish();
            }
        }
    }

    public final void release()
    {
        activity.finish();
    }
}
