/*
 * Adds one bill entry to BraravelDetailStepOneActivity from its input fields. It first checks that
 * account and amount are filled and that fewer than ten bills exist. It then parses the amount,
 * stores a BillRecord in the host's billTypes list, builds a swipeable row showing the entry, adds
 * the amount to the running total and clears the inputs for the next entry. Each row's delete
 * button is bound to its own record and row layout through RemoveItemClickListener.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.gardetra.android.activity.BraravelDetailStepOneActivity;

import app.dialog.AppHelper;
import app.model.BillRecord;
import app.model.JsonTextPair;
import app.util.DisplayUtil;

import java.math.BigDecimal;

import org.json.JSONException;

public final class BraravelAddItemClickListener implements View.OnClickListener {
    public final BraravelDetailStepOneActivity activity;

    public BraravelAddItemClickListener(BraravelDetailStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The invoice number may be empty; only account and amount are required. An empty required
        // field returns here, before the confirm button is restyled at the end.
        if (this.activity.accountInput.getText().toString().equals("") || this.activity.amountInput.getText().toString().equals("")) {
            return;
        }
        // At most ten bills: with ten already stored, the else branch shows a toast instead of
        // adding an eleventh.
        if (this.activity.billTypes.size() < 10) {
            ViewGroup billTypeContainer = this.activity.billContainer;
            JsonTextPair billTypeRecord = (JsonTextPair) this.activity.billTypeSpinner.getSelectedItem();
            String invoiceNumber = this.activity.invoiceInput.getText().toString();
            String accountNumber = this.activity.accountInput.getText().toString();
            String amountStr = this.activity.amountInput.getText().toString();
            String billTypeName = billTypeRecord.text;
            // An amount that is not a number, such as ".", adds nothing and leaves the inputs as
            // they are.
            double amountValue;
            BigDecimal billAmount;
            try {
                amountValue = Double.parseDouble(amountStr);
                // BigDecimal.valueOf goes through Double.toString, so "12.50" becomes 12.5. "NaN"
                // and "Infinity" parse as doubles, but valueOf throws NumberFormatException for
                // them, so they are rejected as well.
                billAmount = BigDecimal.valueOf(amountValue);
            } catch (NumberFormatException e) {
                return;
            }

            BillRecord billRecord = new BillRecord();
            billRecord.billType = billTypeName;
            billRecord.invoiceId = invoiceNumber;
            billRecord.accountId = accountNumber;
            billRecord.amount = billAmount;

            LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
            // Inflated with no parent. The row is attached to billContainer only as the last step,
            // after all its children are added.
            SwipeLayout billItemLayout = (SwipeLayout) inflater.inflate(2131558816, null);
            LinearLayout billItemContent = billItemLayout.findViewById(2131362958);
            LinearLayout deleteButton = billItemLayout.findViewById(2131362336);

            // Header row:
            Context headerContext = this.activity.getApplicationContext();
            TextView headerTextView = new TextView(headerContext);
            headerTextView.setTextColor(this.activity.getResources().getColor(2131099792));
            headerTextView.setTypeface(headerTextView.getTypeface(), 1);
            // Style 1 is bold and unit 2 is scaled pixels, so the header is 14sp bold text with a
            // 5dp top padding.
            headerTextView.setTextSize(2, 14.0f);

            int paddingLeft = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 0.0f));
            int paddingTop = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 5.0f));
            int paddingRight = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 0.0f));
            headerTextView.setPadding(paddingLeft, paddingTop, paddingRight, 0);

            try {
                String language = AppHelper.getLanguage(this.activity.getApplicationContext());
                // The header uses the bill type's JSON text for the current language code. If that
                // key is missing, the JSONException is logged and the header stays empty but is
                // still added.
                headerTextView.setText(billTypeRecord.json.getString(language));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            billItemContent.addView(headerTextView);

            // Field rows:
            String invoiceLabel = this.activity.getResources().getString(2131952418);
            billItemContent.addView(this.activity.buildRowLayout(invoiceLabel, invoiceNumber));

            String accountLabel = this.activity.getResources().getString(2131952996);
            billItemContent.addView(this.activity.buildRowLayout(accountLabel, accountNumber));

            String amountLabel = this.activity.getResources().getString(2131951792);
            // The row shows the amount as typed, not the parsed value: "012" is shown as "012"
            // while 12.0 is added to the total.
            billItemContent.addView(this.activity.buildRowLayout(amountLabel, amountStr));

            // Divider row:
            Context dividerContext = this.activity.getApplicationContext();
            View dividerView = new View(dividerContext);
            // -1 is MATCH_PARENT, so the divider spans the row width. The wrap-content height is
            // then replaced by 1dp, with a 5dp top margin.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, -2);
            int dividerHeight = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 1.0f));
            dividerParams.height = dividerHeight;
            dividerParams.setMargins(0, Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 5.0f)), 0, 0);
            dividerView.setLayoutParams(dividerParams);
            int dividerColor = this.activity.getResources().getColor(2131099763);
            dividerView.setBackgroundColor(dividerColor);
            int dividerPadLeft = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 0.0f));
            int dividerPadTop = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 5.0f));
            int dividerPadRight = Math.round(DisplayUtil.dpToPx(this.activity.getApplicationContext(), 0.0f));
            dividerView.setPadding(dividerPadLeft, dividerPadTop, dividerPadRight, 0);
            billItemContent.addView(dividerView);

            // Update amount:
            double currentAmount = this.activity.amount;
            // The sum is done in BigDecimal, so 0.1 plus 0.2 is shown as "0.3".
            double newAmount = BigDecimal.valueOf(currentAmount).add(billAmount).doubleValue();
            this.activity.amount = newAmount;
            // Example: a total of 10.0 plus a bill of 2.5 gives 12.5, and the label shows "12.5".
            String newAmountStr = Double.toString(newAmount);
            this.activity.amountLabel.setText(newAmountStr);

            // Save billRecord
            this.activity.billTypes.add(billRecord);
            // The record is stored before its row is shown, so billTypes.size() already counts it
            // at the next limit check.
            deleteButton.setOnClickListener(new RemoveItemClickListener(
                    this.activity, 
                    billRecord, 
                    billItemLayout));

            // Reset input:
            this.activity.accountInput.setText("");
            this.activity.invoiceInput.setText("");
            this.activity.amountInput.setText("");
            // Returns the spinner to its first bill type for the next entry.
            this.activity.billTypeSpinner.setSelection(0);

            // Display newly created layout:
            billTypeContainer.addView(billItemLayout);
        } else {
            Context toastContext = this.activity.getApplicationContext();
            String maxMessage = this.activity.getResources().getString(2131952619);
            int toastDuration = 1;
            Toast.makeText(toastContext, maxMessage, toastDuration).show();
        }

        // Runs after adding a bill and also after hitting the ten-bill limit, but not after the
        // early returns for empty fields or an unparsable amount.
        this.activity.confirmButton.setBackground(this.activity.getResources().getDrawable(2131230927));
        this.activity.confirmButton.setTextColor(this.activity.getResources().getColor(2131099792));
    }
}
