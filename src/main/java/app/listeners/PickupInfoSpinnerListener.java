/*
 * Serves three kinds of spinner, picked by mode. Mode 0 first runs the buildQuantityMessage check.
 * It then fills the row's paired second spinner with option lists for the device language and
 * applies a saved choice once. Mode 1 runs only the buildDuplicateMessage check. Any other mode
 * belongs to the postage calculator and stores the selected position in the CACHE_INFO
 * preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.dialog.AppHelper;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupInfo1MethodActivity;
import com.gardetra.android.activity.PostageCalculatorActivity;

public final class PickupInfoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BaseDrawerActivity activity;
    public final int mode;

    public PickupInfoSpinnerListener(BaseDrawerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                PickupInfo1MethodActivity pickup = (PickupInfo1MethodActivity) activity;
                // The check runs only when rowCount is above 2. An empty message means it passed;
                // a non-empty one is shown in a dialog, the spinner is put back to item 0, and the
                // method returns.
                String maxCheckOutput = pickup.rowCount > 2 ? pickup.buildQuantityMessage(pickup.getVisibleRowCount(true)) : "";
                if (!maxCheckOutput.equals("")) {
                    try {
                        AppHelper.createDialog(
                                pickup, null, maxCheckOutput, pickup.getString(R.string.b5_1_2p_jscr_exit_btn), null
                        ).show();
                        parent.setSelection(0);
                    } catch (Exception e) {
                        System.out.println("Exception: " + e);
                    }
                    return;
                }
                int spinnerId = parent.getId();
                // Paired spinners share an index: the one with id spinnerAIdBase + n is matched
                // with the one with id spinnerBIdBase + n.
                int index = spinnerId - pickup.spinnerAIdBase;
                Spinner subSpinner = pickup.findViewById(pickup.spinnerBIdBase + index);
                // Position 0 leaves the second spinner as it is. Position p uses adapter p - 1, so
                // the arrays start at the first real entry; e.g. position 3 loads adapter 2.
                if (position > 0) {
                    // Traditional Chinese is tested before Simplified Chinese, and any other
                    // locale falls back to defaultAdapters with the englishNames lists.
                    if (SyncHelper.isTraditionalChineseLocale(parent.getContext())) {
                        subSpinner.setAdapter(pickup.traditionalAdapters[position - 1]);
                        // When the matching name list has exactly two entries, entry 1 is selected
                        // automatically.
                        if (pickup.traditionalNames[position - 1].size() == 2)
                            subSpinner.setSelection(1);
                    } else if (SyncHelper.isSimplifiedChineseLocale(parent.getContext())) {
                        subSpinner.setAdapter(pickup.simplifiedAdapters[position - 1]);
                        if (pickup.simplifiedNames[position - 1].size() == 2)
                            subSpinner.setSelection(1);
                    } else {
                        subSpinner.setAdapter(pickup.defaultAdapters[position - 1]);
                        if (pickup.englishNames[position - 1].size() == 2)
                            subSpinner.setSelection(1);
                    }
                }
                // Saved positions in parsedPickup are applied only once: a value above 0 is
                // selected and then replaced by "0", so later selections on this row are not
                // overridden. Row index n reads slot n - 1; e.g. row 2 uses slot 1.
                if (pickup.parsedPickup == null || index > pickup.parsedPickup.length) break;
                if (Integer.parseInt(pickup.parsedPickup[index - 1]) > 0) {
                    subSpinner.setSelection(Integer.parseInt(pickup.parsedPickup[index - 1]));
                    pickup.parsedPickup[index - 1] = "0";
                }
                break;
            case 1:
                PickupInfo1MethodActivity pickupActivity = (PickupInfo1MethodActivity) activity;
                String duplicateCheckOutput = pickupActivity.rowCount > 2 ? pickupActivity.buildDuplicateMessage(pickupActivity.getVisibleRowCount(true)) : "";
                if (!duplicateCheckOutput.equals("")) {
                    try {
                        AppHelper.createDialog(
                                pickupActivity, null, duplicateCheckOutput, pickupActivity.getString(R.string.b5_1_2p_jscr_exit_btn), null
                        ).show();
                        parent.setSelection(0);
                    } catch (Exception e) {
                        System.out.println("Exception: " + e);
                    }
                }
                break;
            default:
                // Any mode other than 0 and 1 needs a PostageCalculatorActivity. The position is
                // stored under units, and commit() writes it synchronously.
                SharedPreferences.Editor editor = ((PostageCalculatorActivity) activity).getApplicationContext().getSharedPreferences("CACHE_INFO", 0).edit();
                editor.putInt("units", position);
                editor.commit();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing happens when the selection disappears, whatever the mode.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
