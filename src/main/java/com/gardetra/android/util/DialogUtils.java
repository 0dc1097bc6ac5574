package com.gardetra.android.util;

import android.app.AlertDialog;
import android.content.Context;

/** Small helpers of the declaration form's dialogs and inputs. */
public class DialogUtils {
    /** Whether the text is a number (as Double.parseDouble reads it). */
    public static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Shows the message with an OK button that closes it. */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
