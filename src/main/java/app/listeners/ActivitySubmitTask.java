/*
 * Background task with two modes picked by its constructor: the form-three submit (variant 0) and
 * the address lookup for FindAddressActivity (variant 1). Each callback switches on variant and
 * casts the stored activity to the matching type, so a task must only run with the host its
 * constructor took. Variant 0 runs a GardeTraRequestThread that is handed this task and waits for
 * it to end. It then reads addressResults, message and subject to either show an error or open
 * form four. Variant 1 shows a progress dialog and fetches address details off the UI thread. It
 * then fills the floor and block inputs or shows an error, and dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;
import android.view.View;

import app.dialog.AppHelper;
import app.sync2.AddressLocation;
import app.task.TextBuffer;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.activity.ChangeCollectionOfficeFormFourActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity;
import com.gardetra.android.activity.FindAddressActivity;
import com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread;

import java.util.ArrayList;
import java.util.List;

public final class ActivitySubmitTask extends AsyncTask<String, Void, String> {
    /**
     * Selects the branch in every callback: 0 from the form-three constructor, 1 from the
     * find-address one.
     */
    public final int variant;
    public final BaseDrawerActivity activity;

    /**
     * In variant 1 these carry the query, zone and flags given to the lookup. In variant 0 they
     * start empty; message is read as the error text and subject is passed on as the confirmation
     * extra.
     */
    public String method;
    public String subject;
    public String message;

    /**
     * Holds an Integer status in variant 0, where 0 means success. In variant 1 it holds a
     * TextBuffer and stays null until the lookup returns one.
     */
    public Object addressResults;


    public ActivitySubmitTask(ChangeCollectionOfficeFormThreeActivity activity) {
        this.activity = activity;
        this.method = "";
        // Starting at 1 means onPostExecute takes the error path unless the status becomes 0
        // before it runs.
        this.addressResults = 1;
        this.subject = "";
        this.message = "";
        this.variant = 0;
    }


    public ActivitySubmitTask(final FindAddressActivity activity, String query, String zone, String flags) {
        this.activity = activity;
        this.addressResults = null;
        this.method = query;
        this.subject = zone;
        this.message = flags;
        this.variant = 1;
    }

    @Override
    protected void onPreExecute() {
        switch (variant) {
            case 1:
                FindAddressActivity repliShopActivity = (FindAddressActivity) activity;
                // The dialog is created once and kept on the activity. If creation fails it stays
                // null and the search goes on without one.
                if (repliShopActivity.progressDialog == null) {
                    try {
                        repliShopActivity.progressDialog = AppHelper.createProgressDialog(repliShopActivity, repliShopActivity.getString(R.string.searching) + "...");
                    } catch (Exception e) {
                        repliShopActivity.progressDialog = null;
                    }
                }
                if (repliShopActivity.progressDialog != null) {
                    repliShopActivity.progressDialog.show();
                    return;
                }
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    protected String doInBackground(String... strs) {
        switch (variant) {
            case 0: {
                // The request thread is handed this task and kind 3. join blocks this worker until
                // that thread ends, so onPostExecute sees whatever was left in the fields; an
                // interrupt or other exception is only logged.
                GardeTraRequestThread request = new GardeTraRequestThread(this, 3);
                request.start();
                try {
                    request.join();
                    return null;
                } catch (Exception ex) {
                    Log.e("Error", ex.getMessage());
                    return null;
                }
            }
            default: {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
                try {
                    FindAddressActivity host = (FindAddressActivity) activity;
                    // Any exception leaves addressResults null, as set in the constructor, and
                    // onPostExecute treats that as a failed lookup.
                    addressResults = SyncHelper.getAddressLocationDetails(host, method, subject, message, host.jsonResult);
                    return null;

                } catch (Exception ex) {
                    return null;
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String res) {
        switch (variant) {
            case 0: {
                super.onPostExecute(res);
                ChangeCollectionOfficeFormThreeActivity host = (ChangeCollectionOfficeFormThreeActivity) activity;
                host.findViewById(R.id.nextBtn).setEnabled(true);
                if (((Integer) this.addressResults) != 0) {
                    // An empty message falls back to the generic error string, which is also
                    // stored on the activity.
                    if (message.equals("")) {
                        host.message = host.getResources().getString(R.string.generic_errormsg);
                    } else {
                        host.message = message;
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(host);
                    alert.setMessage(host.message);
                    alert.show();
                    return;
                }
                Log.i("onPostExecute: ", this.addressResults.toString());
                // Status 0 opens form four with subject as the "cfmMessage" extra and finishes
                // this screen without a transition animation.
                Intent intent = new Intent(host, ChangeCollectionOfficeFormFourActivity.class);
                intent.putExtra("cfmMessage", subject);
                host.startActivity(intent);
                host.overridePendingTransition(0, 0);
                host.finish();
                return;
            }
            default: {
                final String _result = res;
                final TextBuffer _buffer = (TextBuffer) this.addressResults;
                final FindAddressActivity host = (FindAddressActivity) this.activity;
                // Success needs a non-null buffer whose count is 0. Its data array then becomes
                // the activity's address records before the floor and room names are read.
                if ((_buffer != null) && (_buffer.count == 0)) {
                    host.addressRecords = (AddressLocation[]) _buffer.data;
                    ArrayList<String> crapList = host.getFloorNames();
                    // With no floor names, the last floor choice is filled in and locked and the
                    // floor row is shown; for example, choices [A, B, C] give C. With exactly one
                    // name and choices [X, Y], the field gets Y, the entry at index 1, and stays
                    // editable.
                    if (crapList.size() == 0) {
                        ArrayList<String> floors = host.getFloorChoices();
                        if (floors.size() > 0) {
                            host.floorInput.setText((CharSequence) floors.get(floors.size() - 1));
                            host.floorInput.setEnabled(false);
                            AppHelper.applyEnabledBackground(host.floorInput);
                            if (!host.floorLayout.isShown()) {
                                host.floorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (crapList.size() == 1) {
                            ArrayList<String> floors = host.getFloorChoices();
                            if (floors.size() > 1) {
                                host.floorInput.setText(floors.get(1));
                            }
                        }
                    }
                    List<String> roomList = host.getRoomNames(true);
                    // Rooms follow the same rules as floors, using the block input and the flat
                    // layout.
                    if (roomList.size() == 0) {
                        ArrayList<String> blocks = host.getRoomChoices();
                        if (blocks.size() > 0) {
                            host.blockInput.setText((CharSequence) blocks.get(blocks.size() - 1));
                            host.blockInput.setEnabled(false);
                            AppHelper.applyEnabledBackground(host.blockInput);
                            if (!host.flatLayout.isShown()) {
                                host.flatLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (roomList.size() == 1) {
                            ArrayList<String> blocks = host.getRoomChoices();
                            if (blocks.size() > 1) {
                                host.blockInput.setText(blocks.get(1));
                            }
                        }
                    }
                } else {
                    // show an error dialog when the lookup failed
                    Dialog alert;
                    try {
                        // A failure to build the dialog is rethrown unchecked, which also skips
                        // the progress-dialog dismissal below.
                        alert = AppHelper.createDialog(host, null, host.getString(R.string.message_address_error), host.getString(R.string.button_ok), null);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    alert.show();
                }
                // Runs after both outcomes, so the next search makes onPreExecute create a fresh
                // dialog.
                if (host.progressDialog != null) {
                    host.progressDialog.dismiss();
                }
                host.progressDialog = null;
                return;
            }
        }
    }
}
