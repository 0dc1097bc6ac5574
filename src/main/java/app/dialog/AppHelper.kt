/*
 * Static helpers for screens: they build and show alert and progress dialogs, turn numeric error
 * codes into dialog text, place icons on text views, read and write small values in shared
 * preferences, decode Base64 and hide the soft keyboard. Every member sits in the companion object
 * with @JvmStatic, so callers need no instance. Apart from what is written to the preference
 * files, no state is kept between calls. showErrorDialog is the main path: it picks strings for a
 * code, builds the dialog through createDialog, then applies cancelability and shows it.
 * Preferences are split across three files, LOGIN_INFO, CACHE_INFO and SETTING, and the getters
 * return a fixed default when a key is absent.
 */
package app.dialog

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.text.Spanned
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.gardetra.android.R

import app.listeners.BaseDrawerActivity
import base.Base64Table

import java.util.concurrent.ConcurrentHashMap

/**
 * Has no instance behaviour of its own; every helper is called on the class through the companion
 * object.
 */
abstract class AppHelper {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    companion object {
        @JvmStatic
        fun applyEnabledBackground(view: TextView) {
            // The enabled state is read only at call time, so the background does not follow a
            // later change to isEnabled unless this is called again.
            if (view.isEnabled) {
                view.setBackgroundResource(android.R.drawable.edit_text)
            } else {
                view.setBackgroundColor(view.resources.getColor(R.color.color_grey))
            }
        }

        // Returns the dialog without showing it, so the caller decides when to show it; titles and
        // listeners go straight to the builder as given.
        @JvmStatic
        fun createConfirmDialog(context: Context?, message: String?, positiveButtonTitle: String?, positiveButtonListener: DialogInterface.OnClickListener?, negativeButtonTitle: String?, negativeButtonListener: DialogInterface.OnClickListener?): AlertDialog {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
                .setPositiveButton(positiveButtonTitle, positiveButtonListener)
                .setNegativeButton(negativeButtonTitle, negativeButtonListener)
            return builder.create()
        }

        @JvmStatic
        fun createProgressDialog(context: Context?, message: String?): ProgressDialog {
            // A null message leaves the dialog without one.
            val progressDialog = ProgressDialog(context)
            // Indeterminate mode tracks no progress value, and the dialog is returned unshown.
            progressDialog.isIndeterminate = true
            if (message != null) {
                progressDialog.setMessage(message)
            }
            return progressDialog
        }

        @JvmStatic
        fun createDialog(context: Context?, textTitle: String?, textMessage: String?, buttonText: String?, buttonListener: DialogInterface.OnClickListener?): AlertDialog? {
            // The title is omitted when textTitle is null, and buttonText labels the single neutral
            // button.
            val builder = AlertDialog.Builder(context)
            if (textTitle != null) {
                builder.setTitle(textTitle)
            }
            builder.setMessage(textMessage).setNeutralButton(buttonText, buttonListener)
            // Only builds the dialog; in this class showErrorDialog is the caller that then sets
            // cancelability and shows the result.
            return builder.create()
        }

        @JvmStatic
        fun createNeutralDialog(context: Context?, title: String?, message: String?, buttonText: String?): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            if (title != null) {
                builder.setTitle(title)
            }
            // Tapping the single button runs a CancelDialogListener built with 0, whereas the
            // default in showErrorDialog is built with 1.
            builder.setMessage(message).setNeutralButton(buttonText, CancelDialogListener(0))
            return builder.create()
        }

        @JvmStatic
        fun showErrorDialog(context: Context?, errorCode: Int, listener: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog? {
            // Stays null for any code not listed in the when below, and then nothing is shown and
            // null is returned.
            var dialog: AlertDialog? = null
            // Without a context no string resource can be read, so the method returns before
            // building anything.
            if (context == null) {
                return null
            }
            var buttonListener = listener
            // A listener supplied by the caller is used as is; only when it is null does a
            // CancelDialogListener built with 1 handle the close button.
            if (listener == null) {
                buttonListener = CancelDialogListener(1)
            }
            var titleDialog: String? = null
            var messageDialog: String? = null
            var progressDialog: ProgressDialog? = null
            try {
                // Most codes with a title (100 to 103, 300, 600, 601, 908, 1000 to 1011 and 3002)
                // reuse the title_validate_token_expired string and differ only in the message.
                // Codes 901 and 903 produce identical dialogs. Codes -1, 1, 2, 3, 4, 3002 and 203
                // read messages by raw numeric resource id instead of R constants.
                when (errorCode) {
                    -1 -> {
                        // Codes -1, 1 and 3 share one message and differ only in the code suffix
                        // appended to it; for example, code 3 gives that message followed by "
                        // (3)", no title and a close button.
                        messageDialog = context.getString(2131952130) + " (-1)"
                        dialog = createDialog(context, null, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1 -> {
                        dialog = createDialog(context, null, context.getString(2131952130) + " (1)", context.getString(R.string.close), buttonListener)
                    }
                    2 -> {
                        dialog = createDialog(context, null, context.getString(2131952131), context.getString(R.string.close), buttonListener)
                    }
                    3 -> {
                        dialog = createDialog(context, null, context.getString(2131952130) + " (3)", context.getString(R.string.close), buttonListener)
                    }
                    4 -> {
                        dialog = createDialog(context, null, context.getString(2131951992), context.getString(R.string.close), buttonListener)
                    }
                    100 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_token_expired)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    101 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_token_update)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    102 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_access_to_service_be)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    103 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_account_deactivation)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    300 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_account_not_linking)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    400 -> {
                        // Code 400 yields a progress dialog instead of an alert, so buttonListener
                        // is never attached and the dialog has no button.
                        progressDialog = ProgressDialog(context)
                        messageDialog = context.getString(R.string.misdn_send_sms) + "..."
                        // This is replaced later, because setCancelable(cancelable) runs on
                        // whatever dialog was built before it is shown.
                        progressDialog.setCancelable(false)
                        if (messageDialog != null) {
                            progressDialog.setMessage(messageDialog)
                        }
                        dialog = progressDialog
                    }
                    600 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.media_upload_error)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    601 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.error_file_access)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    901 -> {
                        titleDialog = context.getString(R.string.error_token_expired_new)
                        messageDialog = context.getString(R.string.token_updated_error)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    902 -> {
                        titleDialog = context.getString(R.string.error_account_deactivation_title)
                        messageDialog = context.getString(R.string.error_account_deactivation_body)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    903 -> {
                        titleDialog = context.getString(R.string.error_token_expired_new)
                        messageDialog = context.getString(R.string.token_updated_error)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    906 -> {
                        messageDialog = context.getString(R.string.failed_to_open_app_error)
                        dialog = createDialog(context, null, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    907 -> {
                        titleDialog = context.getString(R.string.qr_code_error_title)
                        messageDialog = context.getString(R.string.qr_code_error_message)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    908 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.tfkp_not_available)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    999 -> {
                        titleDialog = context.getString(R.string.unexpected_error)
                        messageDialog = context.getString(R.string.unexpected_error_message)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1000 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1000)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1001 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1001)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1002 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1002)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1003 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1003)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1004 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1004)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1005 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1005)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1006 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1006)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1007 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1007)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1008 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1008)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1010 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.check_core_update_title)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    1011 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(R.string.message_error_eid_1011)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    3002 -> {
                        titleDialog = context.getString(R.string.title_validate_token_expired)
                        messageDialog = context.getString(2131951806)
                        dialog = createDialog(context, titleDialog, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    // when matches by value, so placing these branches after 3002 does not change
                    // which one runs.
                    203 -> {
                        messageDialog = context.getString(2131952569)
                        dialog = createDialog(context, null, messageDialog, context.getString(R.string.close), buttonListener)
                    }

                    200 -> {
                        messageDialog = context.getString(R.string.sms_verification_error)
                        dialog = createDialog(context, null, messageDialog, context.getString(R.string.close), buttonListener)
                    }
                    201 -> {
                        dialog = createDialog(context, null, context.getString(R.string.failed_send_sms), context.getString(R.string.close), buttonListener)
                    }
                }
            } catch (ex: Exception) {
                // If reading strings or building throws, whatever dialog was already assigned is
                // returned unshown; each branch assigns dialog last, so this is normally null.
                return dialog
            }
            try {
                // Cancelability from the argument is applied to every built dialog here, including
                // the progress dialog from code 400.
                if (dialog != null) {
                    dialog.setCancelable(cancelable)
                    // Exceptions thrown while showing are swallowed, and the dialog is still
                    // returned.
                    dialog.show()
                }
            } catch (ex: Exception) {

            }
            // The result is the dialog already shown, or null for a missing context or an unlisted
            // code.
            return dialog
        }

        @JvmStatic
        fun showLoadingIcon(context: Context, view: TextView?) {
            // The cast throws ClassCastException if refresh_animlist does not inflate to an
            // AnimationDrawable.
            val drawable = context.resources.getDrawable(R.drawable.refresh_animlist) as AnimationDrawable
            // Each side is capped at half the view's height. For example, a 48px-wide drawable on
            // an 80px-high view is drawn 40px wide. Before layout the height is 0, so the bounds
            // have zero size. A null view throws here through !!.
            drawable.setBounds(0, 0, Math.min(drawable.intrinsicWidth, view!!.height / 2), Math.min(drawable.intrinsicHeight, view.height / 2))
            val compoundDrawables = view!!.compoundDrawables
            // Slot 0 is the left position; the top, right and bottom drawables are passed back as
            // they were.
            compoundDrawables!![0] = drawable
            view!!.setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
            // The animation starts only after the drawable is attached to the view.
            drawable!!.start()
        }

        @JvmStatic
        fun setStartIcon(context: Context, view: TextView?) {
            val iconSize = context.resources.getDrawable(R.drawable.ic_account_circle_grey_24dp)
            // Applies the same half-height cap as showLoadingIcon, but to a static drawable with
            // no animation.
            iconSize!!.setBounds(0, 0, Math.min(iconSize!!.intrinsicWidth, view!!.height / 2), Math.min(iconSize!!.intrinsicHeight, view.height / 2))
            val compoundDrawables = view!!.compoundDrawables
            compoundDrawables!![0] = iconSize
            view!!.setCompoundDrawables(iconSize, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        }

        @JvmStatic
        fun setEndIcon(context: Context, view: TextView?) {
            val iconSize = context.resources.getDrawable(R.drawable.ic_visibility_grey_24dp)
            iconSize!!.setBounds(0, 0, Math.min(iconSize!!.intrinsicWidth, view!!.height / 2), Math.min(iconSize!!.intrinsicHeight, view.height / 2))
            val compoundDrawables = view!!.compoundDrawables
            // Slot 2 is the right position, so a left icon set by setStartIcon or showLoadingIcon
            // stays in place.
            compoundDrawables!![2] = iconSize
            view!!.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], iconSize, compoundDrawables[3])
        }

        @JvmStatic
        fun saveLanguage(context: Context, language: String?) {
            // LOGIN_INFO also holds the value that getToken reads. commit writes synchronously,
            // and its boolean result is ignored.
            val preference = context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putString("lang", language)
            editor.commit()
        }

        @JvmStatic
        fun getToken(context: Context): String? {
            val preference = context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE)
            // When no token has been stored this returns the string "0", not null.
            return preference.getString("token", "0")
        }

        // True when current equals otherString, or is otherString wrapped in one pair of parentheses
        @JvmStatic
        fun isWrappedEqual(current: String, otherString: String?): Boolean {
            // An exact match returns at once; past that point, an empty current can never count as
            // wrapped.
            if (current == otherString) return true
            if (current.isEmpty()) return false
            var bracketCount = 0
            var i = 0
            while (i < current.length) {
                val cAt = current[i]
                // i is incremented in this test, so for the rest of the pass it holds the index
                // after cAt; the first character must be an opening parenthesis.
                if (i++ == 0 && cAt != '(') return false
                if (cAt == '(') bracketCount++ else if (cAt == ')') {
                    // When the first parenthesis closes, i equals current.length only if that
                    // closing character is the last one. For example, "(a)(b)" closes at index 2
                    // with i = 3, which is less than 6, so it fails. "((a))" closes at the very
                    // end and passes.
                    bracketCount--
                    if (bracketCount == 0 && i != current.length) return false
                }
            }
            // Unbalanced input such as "((a)" never returns to zero, ends with a count of 1 and
            // fails.
            if (bracketCount != 0) return false
            // The outer pair is stripped and surrounding spaces are trimmed before comparing. For
            // example, "( x )" matches "x", and "((a))" compares "(a)" with otherString. A null
            // otherString never matches at this point.
            return current.substring(1, current.length - 1).trim() == otherString
        }

        @JvmStatic
        fun getTypedValue(sparseArray: SparseArray<*>?, key: Int, clz: Class<*>): Any? {
            sparseArray ?: return null
            val obj = sparseArray.get(key)
            return if (clz.isInstance(obj)) clz.cast(obj) else null
        }

        // Low bit set marks a millisecond value
        @JvmStatic
        fun encodeInfinite(value: Long): Long {
            // Example: 5 becomes 11, binary 1011. Values whose magnitude reaches 2^62 lose their
            // top bit in the shift.
            return (value shl 1) + 1L
        }

        // Low bit clear marks a nanosecond value
        @JvmStatic
        fun encodeFinite(value: Long): Long {
            // Example: 5 becomes 10, which is encodeInfinite(5) minus 1, so the two forms differ
            // only in the low bit.
            return value shl 1
        }

        @JvmStatic
        fun decodeBase64(text: String): ByteArray {
            // toByteArray uses UTF-8, and each byte is masked to 0 to 255 below before it indexes
            // the table.
            val input = text.toByteArray()
            var len = input!!.size
            // Four input characters give at most three bytes, so 3 * len / 4 bounds the output;
            // for example, 8 characters allow 6 bytes. Characters that add no data make the real
            // count smaller, and the copy at the end trims the buffer.
            var outlen = 3 * len / 4
            val output = ByteArray(outlen) // Upper bound on size of output
            val alphabet = Base64Table.BASE64_DECODE_TABLE
            var state = 0 // Current position in the 4-byte cycle of input
            var acc = 0 // Accumulated octet values for current 4 input chars
            var op = 0
            var i = 0
            var good = true
            loop@ while (i < len) {
                // The fast path runs only at a group boundary, because it assumes acc starts
                // empty.
                if (state == 0) {
                    // Fast path: decode whole 4-character groups
                    while (i + 4 <= len) {
                        // Four 6-bit values pack into a 24-bit acc, with the first character in
                        // the highest bits. Any negative table entry makes acc negative, because
                        // shifting and ORing keep its sign bits. This ends the fast path and hands
                        // the group to the per-character states below.
                        acc = (alphabet[input[i].toInt() and 0xff] shl 18) or
                            (alphabet[input[i + 1].toInt() and 0xff] shl 12) or
                            (alphabet[input[i + 2].toInt() and 0xff] shl 6) or
                            alphabet[input[i + 3].toInt() and 0xff]
                        if (acc < 0) break // Fall back
                        // Bytes are written from low to high into op + 2, op + 1 and op, so the
                        // first character's bits end up in output[op].
                        output[op + 2] = acc.toByte()
                        output[op + 1] = (acc shr 8).toByte()
                        output[op] = (acc shr 16).toByte()
                        op += 3
                        i += 4
                    }
                    // Input made only of whole groups that decode cleanly finishes here with state
                    // 0.
                    if (i >= len) break
                }

                // From here on, one character is consumed per pass, and state tracks its place in
                // the group.
                val d = alphabet[input[i++].toInt() and 0xff]

                // States 0 to 3 count the data characters in the current group, and states 4 and 5
                // are reached only through a table value of -2. In every state a value of -1 is
                // skipped. Any value the current state does not accept sets good to false and
                // leaves the loop.
                when (state) {
                    0 -> {
                        if (d >= 0) {
                            state++
                            acc = d
                        } else if (d != -1) {
                            good = false
                            break@loop
                        }
                    }

                    1 -> {
                        if (d >= 0) {
                            acc = (acc shl 6) or d
                            state++
                        } else if (d != -1) {
                            good = false
                            break@loop
                        }
                    }

                    2 -> {
                        if (d >= 0) {
                            acc = (acc shl 6) or d
                            state++
                        } else if (d == -2) {
                            // Two data characters hold 12 bits; shifting right by 4 keeps the top
                            // 8 bits as one byte and drops the low 4.
                            output[op++] = (acc shr 4).toByte()
                            // State 4 then needs one more -2 entry; ending the input in state 4 is
                            // rejected after the loop.
                            state = 4
                        } else if (d != -1) {
                            good = false
                            break@loop
                        }
                    }

                    3 -> {
                        if (d >= 0) {
                            acc = (acc shl 6) or d
                            output[op + 2] = (acc).toByte()
                            output[op + 1] = (acc shr 8).toByte()
                            output[op] = (acc shr 16).toByte()
                            op += 3
                            state = 0
                        } else if (d == -2) {
                            // Three data characters hold 18 bits; shifting right by 10 and by 2
                            // gives two bytes and drops the low 2 bits.
                            output[op + 1] = (acc shr 2).toByte()
                            output[op] = (acc shr 10).toByte()
                            op += 2
                            // From state 5 on, only skipped -1 entries may follow.
                            state = 5
                        } else if (d != -1) {
                            good = false
                            break@loop
                        }
                    }

                    4 -> {
                        if (d == -2) {
                            state++
                        } else if (d != -1) {
                            good = false
                            break@loop
                        }
                    }

                    // Once a group has been closed, any further data or -2 entry is rejected.
                    5 -> if (d != -1) {
                        good = false
                        break@loop
                    }
                }
            }

            if (good) {
                // Input that stops mid-group is handled here. A single leftover character (state
                // 1) cannot form a byte and fails, and state 4 fails because its second -2 entry
                // is missing. Two or three leftover characters still give one or two bytes. States
                // 0 and 5 end cleanly.
                when (state) {
                    1, 4 -> good = false
                    2 -> output[op++] = (acc shr 4).toByte()
                    3 -> {
                        output[op] = (acc shr 10).toByte()
                        output[op + 1] = (acc shr 2).toByte()
                        op += 2
                    }
                }
            }
            if (!good) {
                // A bad character and a bad ending both surface as this one exception, which
                // carries no position.
                throw IllegalArgumentException("bad base-64")
            }
            // When fewer bytes were written than the bound, they are copied into an exact-size
            // array; for example, four characters closing with two -2 entries fill 1 byte of a
            // 3-byte buffer.
            if (op == outlen) {
                return output
            } else {
                var temp = ByteArray(op)
                System.arraycopy(output, 0, temp, 0, op)
                return temp
            }
        }

        @JvmStatic
        fun getLanguage(context: Context): String? {
            val preference = context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE)
            // Returns "en" when saveLanguage has never stored a value.
            return preference.getString("lang", "en")
        }

        // Both texts are measured in UTF-8 bytes, so a non-ASCII character counts as several
        // bytes. For example, with destLimit 10, 8 bytes in source1 plus 3 in source gives 11 and
        // returns an empty string, while 7 plus 3 returns null.
        @JvmStatic
        fun limitByteLength(source: CharSequence, source1: Spanned, destLimit: Int): String? = if (source1.toString().toByteArray().size + source.toString().toByteArray().size > destLimit) "" else null

        @JvmStatic
        fun appendIndex(base: String, index: Int): String {
            // Appends the decimal form of index; for example, "item" with 3 gives "item3", and
            // with -1 gives "item-1".
            return base + index
        }

        @JvmStatic
        fun getIntValue(sparseArray: SparseArray<*>?): Int {
            // Key 0 must hold an Integer. A null array, a missing key or another type all yield
            // -1, which cannot be told apart from a stored -1.
            return getTypedValue(sparseArray, 0, java.lang.Integer::class.java) as Int? ?: -1
        }

        @JvmStatic
        fun getBytesValue(sparseArray: SparseArray<*>?): ByteArray {
            // Key 1 must hold a ByteArray; otherwise an empty array is returned, never null.
            return getTypedValue(sparseArray, 1, ByteArray::class.java) as ByteArray? ?: ByteArray(0)
        }

        @JvmStatic
        fun hideKeyboard(mainKt: BaseDrawerActivity) {
            val inputManager = mainKt.getSystemService(Context.INPUT_METHOD_SERVICE)
            inputManager as InputMethodManager
            // The token comes from the root of the decor view, so the keyboard is hidden for the
            // whole window whichever view has focus. Flag 0 leaves out HIDE_IMPLICIT_ONLY, so a
            // keyboard that was opened explicitly is hidden too.
            val windowToken = mainKt.window.decorView.rootView.windowToken
            inputManager.hideSoftInputFromWindow(windowToken, 0)
        }

        @JvmStatic
        fun toggleKeyboard(mainKt: BaseDrawerActivity) {
            val inputManager = mainKt.getSystemService(Context.INPUT_METHOD_SERVICE)
            inputManager as InputMethodManager
            val windowToken = mainKt.window.decorView.rootView.windowToken
            // Hides the keyboard if it is shown and shows it if it is hidden, using the same
            // whole-window token as hideKeyboard.
            inputManager.toggleSoftInputFromWindow(windowToken, 2, 0)
        }

        @JvmStatic
        fun hideKeyboardClearFocus(mainKt: BaseDrawerActivity) {
            // getCurrentFocus is null when nothing has focus. Focus is cleared before the keyboard
            // is hidden, so no view is left focused afterwards.
            val decorView = mainKt.getCurrentFocus()
            if (decorView != null) {
                decorView.clearFocus()
            }
            hideKeyboard(mainKt)
        }

        @JvmStatic
        fun saveBoundAccount(context: Context, countryCallingCode: String?, phoneNumber: String?, token: String?) {
            // The three values are written together in CACHE_INFO. apply writes in the background,
            // unlike the commit used by saveLanguage and saveFontSize. Passing null for a value
            // removes that key, so it then reads back as absent.
            val cacheInformation = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
            val editor = cacheInformation.edit()
            editor.putString("KEY_BOUND_COUNTRY_CALLING_CODE", countryCallingCode)
            editor.putString("KEY_BOUND_PHONE_NUMBER", phoneNumber)
            editor.putString("KEY_BOUND_TOKEN", token)
            editor.apply()
        }

        @JvmStatic
        fun saveFontSize(context: Context, fontKey: String?) {
            // SETTING is a different file from LOGIN_INFO and CACHE_INFO, so the font key lives
            // apart from the login and bound-account values.
            val settingInfo = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE)
            val editor = settingInfo.edit()
            editor.putString("fontsize", fontKey)
            editor.commit()
        }

        @JvmStatic
        fun getBoundPhone(context: Context): String? {
            val cacheInformation = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
            // Returns null when saveBoundAccount has not run or stored a null phone number.
            return cacheInformation.getString("KEY_BOUND_PHONE_NUMBER", null)
        }

        @JvmStatic
        fun getBoundToken(context: Context): String? {
            val cacheInformation = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
            // Returns null in the same cases as getBoundPhone, since the token is written in the
            // same call.
            return cacheInformation.getString("KEY_BOUND_TOKEN", null)
        }

        // @Synchronized locks the companion object, so concurrent calls to this method run one at
        // a time.
        @Synchronized
        @JvmStatic
        fun newViewId(): Int {
            return View.generateViewId()
        }

        @JvmStatic
        fun getVersionName(context: Context): String? {
            return try {
                // versionName is read from the installed package's info. If the package lookup
                // throws NameNotFoundException, the string "0" is returned instead.
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
            } catch (exc: PackageManager.NameNotFoundException) {
                "0"
            }
        }

        @JvmStatic
        fun getFontSize(context: Context): String? {
            val settingInfo = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE)
            // Returns "font_normal" when saveFontSize has not stored a value.
            return settingInfo.getString("fontsize", "font_normal")
        }
    }
}
