/*
 * Runs one of five server requests off the main thread and applies the reply to the calling
 * screen. The mode picks the request code given to the request thread and also how onPostExecute
 * reads the result field. Modes 0 to 3 serve ChangeCollectionOfficeFormTwoActivity: mode 0 fills a
 * text view, and modes 1 to 3 each fill a spinner from a pipe-separated reply. Mode 4 serves
 * EasyPreCustomsQRCode by decoding the Base64 image in its recordNo. doInBackground waits for the
 * request thread to end, and a null reply or a non-zero status shows an alert instead.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.ArrayAdapter;

import app.pairs.Link;
import app.pairs.Option;
import app.pairs.Setting;
import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity;
import com.gardetra.android.activity.EasyPreCustomsQRCode;

import java.util.ArrayList;

public final class ActivityLoadTask extends AsyncTask<Object, Object, Object> {
    /**
     * Held as the base type; each onPostExecute branch casts it back to the concrete screen that
     * its mode belongs to.
     */
    public final BaseDrawerActivity activity;
    /**
     * Read by onPostExecute instead of its parameter, which is always null because every
     * doInBackground branch returns null. It is a String for modes 0 to 3 and an Integer for mode
     * 4, and a null String marks a failed request.
     */
    public Object result;
    /**
     * The second constructor always sets 4. The first must be given 0 to 3, because any other
     * value reaches the default branches, which cast the activity to EasyPreCustomsQRCode.
     */
    public final int mode;
    
    /**
     * result starts as a String to match the String casts that modes 0 to 3 apply in
     * onPostExecute.
     */
    public ActivityLoadTask(ChangeCollectionOfficeFormTwoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = "";
    }
    
    /**
     * result starts as an Integer because the default branch of onPostExecute unboxes it. The
     * value 1 is non-zero, so an unchanged result takes the alert path.
     */
    public ActivityLoadTask(EasyPreCustomsQRCode activity) {
        this.mode = 4;
        this.activity = activity;
        this.result = 1;
    }
    
    @Override
    public final Object doInBackground(Object[] params) {
        // Request codes per mode: 0 uses 4, 1 uses 5, 2 uses 6, 3 uses 7, and any other mode uses
        // 9.
        switch (this.mode) {
            case 0: {
                final String[] params2 = (String[])params;
                // The thread receives this task together with the request code, so it can reach
                // the task's public fields.
                final Thread requestThread = new com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(this, 4);
                requestThread.start();
                try {
                    // join blocks this background thread until the request thread ends. Without
                    // it, doInBackground would return at once and onPostExecute could run while
                    // the request is still working.
                    requestThread.join();
                }
                catch (Exception e) {
                    // An interrupted wait is only logged. The branch still returns, and
                    // onPostExecute runs with whatever result holds at that point.
                    Log.e("Error", e.getMessage());
                }
                return null;
            }
            case 1: {
                final String[] params3 = (String[])params;
                final Thread requestThread2 = new com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(this, 5);
                requestThread2.start();
                try {
                    requestThread2.join();
                }
                catch (Exception e2) {
                    Log.e("Error", e2.getMessage());
                }
                return null;
            }
            case 2: {
                final String[] params4 = (String[])params;
                final Thread requestThread3 = new com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(this, 6);
                requestThread3.start();
                try {
                    requestThread3.join();
                }
                catch (Exception e3) {
                    Log.e("Error", e3.getMessage());
                }
                return null;
            }
            case 3: {
                final String[] params5 = (String[])params;
                final Thread requestThread4 = new com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(this, 7);
                requestThread4.start();
                try {
                    requestThread4.join();
                }
                catch (Exception e4) {
                    Log.e("Error", e4.getMessage());
                }
                return null;
            }
            default: {
                final String[] params6 = (String[])params;
                // The QR constructor's mode 4 lands here and uses request code 9.
                final Thread requestThread5 = new com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(this, 9);
                requestThread5.start();
                try {
                    requestThread5.join();
                }
                catch (Exception e5) {
                    Log.e("Error", e5.getMessage());
                }
                return null;
            }
        }
    }
    
    @Override
    public final void onPostExecute(final Object result) {
        // AsyncTask runs this on the main thread, so the views and dialogs below can be touched
        // directly.
        switch (this.mode) {
            case 0: {
                super.onPostExecute((String)result);
                final String message = (String)this.result;
                final ChangeCollectionOfficeFormTwoActivity activity = (ChangeCollectionOfficeFormTwoActivity)this.activity;
                // A null reply means the request failed, and an alert shows the static
                // lastMessage. When lastMessage is empty, the resource string is stored into it
                // first, so it stays set for later tasks as well.
                if (message == null) {
                    if (ChangeCollectionOfficeFormTwoActivity.lastMessage.equals("")) {
                        ChangeCollectionOfficeFormTwoActivity.lastMessage = activity.getResources().getString(2131952279);
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(ChangeCollectionOfficeFormTwoActivity.lastMessage);
                    builder.show();
                    break;
                }
                Log.i("onPostExecute: ", message);
                // On success the raw reply text goes into resultView without any parsing.
                activity.resultView.setText((String)this.result);
                break;
            }
            case 1: {
                super.onPostExecute((String)result);
                final String message = (String)this.result;
                final ChangeCollectionOfficeFormTwoActivity activity2 = (ChangeCollectionOfficeFormTwoActivity)this.activity;
                if (message != null) {
                    Log.i("onPostExecute: ", message);
                    final ArrayList<Option> typesList = new ArrayList<Option>();
                    // The reply is "code|label|code|label". Pieces at even indexes are codes and
                    // the next piece is their label, so "A|One|B|Two" gives two options. With an
                    // odd piece count the last code, which has no label, is skipped.
                    final String[] split = ((String)this.result).split("\\|");
                    for (int length = split.length, j = 0; j < length; ++j) {
                        if (j % 2 == 0 && j + 1 < length) {
                            final String code = split[j];
                            final String s2 = split[j + 1];
                            final Option option = new Option();
                            option.code = code;
                            option.label = s2;
                            typesList.add(option);
                        }
                    }
                    // The same layout resource serves both the closed spinner and its drop-down
                    // rows. ArrayAdapter shows each Option through its toString.
                    final ArrayAdapter<Option> adapter = new ArrayAdapter<>(activity2.getApplicationContext(), 2131558799, typesList);
                    adapter.setDropDownViewResource(2131558799);
                    activity2.typeSpinner.setAdapter(adapter);
                    break;
                }
                if (ChangeCollectionOfficeFormTwoActivity.lastMessage.equals("")) {
                    ChangeCollectionOfficeFormTwoActivity.lastMessage = activity2.getResources().getString(2131952279);
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                builder.setMessage(ChangeCollectionOfficeFormTwoActivity.lastMessage);
                builder.show();
                break;
            }
            case 2: {
                super.onPostExecute((String)result);
                final String message = (String)this.result;
                final ChangeCollectionOfficeFormTwoActivity activity3 = (ChangeCollectionOfficeFormTwoActivity)this.activity;
                if (message != null) {
                    Log.i("onPostExecute: ", message);
                    final ArrayList<Setting> dateList = new ArrayList<Setting>();
                    // Same code|label parsing as mode 1, here into Setting items for dateSpinner.
                    // A failure falls through to the same lastMessage alert.
                    final String[] split2 = ((String)this.result).split("\\|");
                    for (int length2 = split2.length, k = 0; k < length2; ++k) {
                        if (k % 2 == 0 && k + 1 < length2) {
                            final String code = split2[k];
                            final String s3 = split2[k + 1];
                            final Setting setting = new Setting();
                            setting.code = code;
                            setting.label = s3;
                            dateList.add(setting);
                        }
                    }
                    final ArrayAdapter<Setting> adapter2 = new ArrayAdapter<>(activity3.getApplicationContext(), 2131558799, dateList);
                    adapter2.setDropDownViewResource(2131558799);
                    activity3.dateSpinner.setAdapter(adapter2);
                    break;
                }
                if (ChangeCollectionOfficeFormTwoActivity.lastMessage.equals("")) {
                    ChangeCollectionOfficeFormTwoActivity.lastMessage = activity3.getResources().getString(2131952279);
                }
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity3);
                builder2.setMessage(ChangeCollectionOfficeFormTwoActivity.lastMessage);
                builder2.show();
                break;
            }
            case 3: {
                super.onPostExecute((String)result);
                final ChangeCollectionOfficeFormTwoActivity formActivity = (ChangeCollectionOfficeFormTwoActivity)this.activity;
                // The view is re-enabled before the reply is checked, so it comes back on after
                // both success and failure.
                formActivity.findViewById(2131363159).setEnabled(true);
                final String message = (String)this.result;
                if (message != null) {
                    Log.i("onPostExecute: ", message);
                    final ArrayList<Link> addressList = new ArrayList<Link>();
                    // Parsed like mode 1, into Link items for statusSpinner.
                    final String[] split3 = ((String)this.result).split("\\|");
                    for (int length3 = split3.length, l = 0; l < length3; ++l) {
                        if (l % 2 == 0 && l + 1 < length3) {
                            final String code = split3[l];
                            final String s4 = split3[l + 1];
                            final Link link = new Link();
                            link.code = code;
                            link.label = s4;
                            addressList.add(link);
                        }
                    }
                    final ArrayAdapter<Link> adapter3 = new ArrayAdapter<>(formActivity.getApplicationContext(), 2131558799, addressList);
                    adapter3.setDropDownViewResource(2131558799);
                    formActivity.statusSpinner.setAdapter(adapter3);
                    break;
                }
                if (ChangeCollectionOfficeFormTwoActivity.lastMessage.equals("")) {
                    ChangeCollectionOfficeFormTwoActivity.lastMessage = formActivity.getResources().getString(2131952279);
                }
                final AlertDialog.Builder builder3 = new AlertDialog.Builder(formActivity);
                builder3.setMessage(ChangeCollectionOfficeFormTwoActivity.lastMessage);
                builder3.show();
                break;
            }
            default: {
                super.onPostExecute((String)result);
                // Unboxing relies on the QR constructor's Integer result. Zero means success, and
                // any other value leads to the alert.
                final int status = (Integer)this.result;
                final EasyPreCustomsQRCode easyPreCustomsQRCode = (EasyPreCustomsQRCode)this.activity;
                if (status != 0) {
                    // The server's own message when it refused the request, else the general failure text.
                    new AlertDialog.Builder(easyPreCustomsQRCode).setMessage(easyPreCustomsQRCode.errorMessage != null ? easyPreCustomsQRCode.errorMessage : easyPreCustomsQRCode.getResources().getString(2131952279)).show();
                    break;
                }
                Log.i("onPostExecute: ", ((Integer)this.result).toString());
                // On success the image comes from the screen's recordNo field, not from result,
                // which carries only the status.
                final String encodedImage = easyPreCustomsQRCode.recordNo;
                if (encodedImage == null) {
                    easyPreCustomsQRCode.qrImageView = null;
                    break;
                }
                // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
                // IllegalArgumentException.
                final byte[] decode = Base64.decode(encodedImage, 0);
                // decodeByteArray returns null when the bytes are not a readable image, and
                // setImageBitmap(null) then leaves the view empty.
                final Bitmap imageBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                easyPreCustomsQRCode.qrImageView.setImageBitmap(imageBitmap);
                break;
            }
        }
    }
}
