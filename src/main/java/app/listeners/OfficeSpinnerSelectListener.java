/*
 * Reacts to selections in three spinners of ChangeCollectionOfficeFormTwoActivity, with kind
 * naming the spinner. Each selection stores the chosen item's code in the shared static
 * defaultValue and starts an ActivityLoadTask whose kind matches the spinner. The dateSpinner
 * branch also stores its label in noticeUrl. All three write the same static field, so
 * defaultValue holds the value from whichever spinner changed last, and
 * OfficeNextStepClickListener later passes that value on as sUid.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity;

import app.pairs.Link;
import app.pairs.Option;
import app.pairs.Setting;

public final class OfficeSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final ChangeCollectionOfficeFormTwoActivity host;

    public OfficeSpinnerSelectListener(ChangeCollectionOfficeFormTwoActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    private final void skipSelectionOne(AdapterView parent) {}

    private final void skipSelectionTwo(AdapterView parent) {}

    private final void skipSelectionThree(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            default: {
                ChangeCollectionOfficeFormTwoActivity activity = host;
                // Any kind other than 0 and 1 reads dateSpinner. Each branch reads its spinner's
                // selected item directly, not the position argument.
                Setting selectedSetting = (Setting) activity.dateSpinner.getSelectedItem();
                ChangeCollectionOfficeFormTwoActivity.defaultValue = selectedSetting.code;
                ChangeCollectionOfficeFormTwoActivity.noticeUrl = selectedSetting.label;
                new ActivityLoadTask(activity, 0).execute(new String[]{""});
                break;
            }
            case 0: {
                ChangeCollectionOfficeFormTwoActivity activity = host;
                ChangeCollectionOfficeFormTwoActivity.defaultValue = ((Link) activity.statusSpinner.getSelectedItem()).code;
                new ActivityLoadTask(activity, 1).execute(new String[]{""});
                break;
            }
            case 1: {
                ChangeCollectionOfficeFormTwoActivity activity = host;
                ChangeCollectionOfficeFormTwoActivity.defaultValue = ((Option) activity.typeSpinner.getSelectedItem()).code;
                new ActivityLoadTask(activity, 2).execute(new String[]{""});
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (kind) {
            default: {
                break;
            }
            case 1: {
                break;
            }
            case 0: {
                break;
            }
        }
    }
}
