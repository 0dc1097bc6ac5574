/*
 * Shows an observed error string from DeliveryRequestActivity in a neutral dialog whose button
 * text is a string resource. Variant 0 first turns the message into text through
 * DeliveryRequestActivity.getMetaCodeMessage, while other variants show it as is. Null or blank
 * messages show nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.dialog.AppHelper;
import kotlin.text.StringsKt;

// Observes error messages and shows them in a dialog
public final class ErrorMessageObserver implements Observer<String> {
	public final int variant;
	public final DeliveryRequestActivity context;

	public ErrorMessageObserver(DeliveryRequestActivity context, int variant) {
		this.variant = variant;
		this.context = context;
	}

	@Override
	public final void onChanged(String message) {
		switch (this.variant) {
			case 0:
				if (message != null && !StringsKt.isBlank(message)) {
					String errorMessage = DeliveryRequestActivity.getMetaCodeMessage(context, message);
					AppHelper.createNeutralDialog(context, null, errorMessage, context.getString(2131951991)).show();
				}
				return;
			default:
				if (message != null && !StringsKt.isBlank(message)) {
					AppHelper.createNeutralDialog(context, null, message, context.getString(2131951991)).show();
				}
				return;
		}
	}
}
