/*
 * Dialog button listener that cancels the dialog on any click; every kind value, including unknown
 * ones, takes the same cancel path, so kind does not change behaviour.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  public final int kind;

  public CancelDialogListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        dialog.cancel();
        return;
      case 1:
        dialog.cancel();
        return;
      case 2:
        dialog.cancel();
        return;
      default:
        dialog.cancel();
    }
  }
}
