/*
 * Ties the camera preview to the lifecycle of the activity's SurfaceView. When the surface is
 * created, the activity's cameraSource starts if the CAMERA permission is granted; otherwise the
 * permission is requested. When the surface is destroyed, the source stops. An IOException from
 * start shows the sys_error toast and closes the activity, while any other exception releases the
 * camera source and leaves the activity open.
 */
package app.scan;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.gardetra.android.R;
import com.gardetra.android.ScannerActivity;

import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CameraCallback
    implements SurfaceHolder.Callback
{

    public CameraCallback(ScannerActivity scannerActivity)
    {
        activity = scannerActivity;
    }

    public final ScannerActivity activity;

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder)
    {

        ScannerActivity activity = this.activity;

        try {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                activity.cameraSource.start(activity.surfaceView.getHolder());
            } else {
                // The camera is not started here. The user's answer arrives in the activity's
                // permission callback with request code 201.
                ActivityCompat.requestPermissions(activity, new String[] {"android.permission.CAMERA"}, 201);
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            Toast.makeText(activity, R.string.sys_error, Toast.LENGTH_LONG).show();
            activity.finish();
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.cameraSource.release();
        }
    }


    public final void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        activity.cameraSource.stop();
    }
}
