/*
 * On click, starts an InsurancePremiumTask for the owning FeeFragment. The task gets the
 * destination code, the amount text, a type string and the activity's service and sub-service
 * codes.
 */
package app.location;

import android.view.View;

import app.braravel.InsurancePremiumTask;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeeFragment owner;

    public SubmitClickListener(FeeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FeeFragment fragment = this.owner;

        InsurancePremiumTask insurancePremiumTask;

        // The type is "SPECIAL" only when the record code is "SPT" and the spinner's second entry
        // (position 1) is selected; every other case sends "GENERAL".
        if (fragment.info.code.equals("SPT")) {
            if (fragment.typeSpinner.getSelectedItemPosition() == 1) {
                // The amount is passed as the raw text of the input, unparsed, so an empty box
                // sends an empty string.
                insurancePremiumTask = new InsurancePremiumTask(fragment, fragment.activity.destinationCode, fragment.amountInput.getText().toString(), "SPECIAL", fragment.activity.ptaServiceCode, fragment.activity.ptaSubServiceCode);
            } else {
                insurancePremiumTask = new InsurancePremiumTask(fragment, fragment.activity.destinationCode, fragment.amountInput.getText().toString(), "GENERAL", fragment.activity.ptaServiceCode, fragment.activity.ptaSubServiceCode);
            }
        } else {
            insurancePremiumTask = new InsurancePremiumTask(fragment, fragment.activity.destinationCode, fragment.amountInput.getText().toString(), "GENERAL", fragment.activity.ptaServiceCode, fragment.activity.ptaSubServiceCode);
        }

        insurancePremiumTask.execute();
    }
}
