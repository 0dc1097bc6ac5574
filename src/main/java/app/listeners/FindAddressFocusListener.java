/*
 * Reacts to focus changes on the address-entry fields of FindAddressActivity, with mode picking
 * both the field and the reaction. Three modes toggle a field's helper button and end icon, and
 * two swap a spinner back to its text input when focus leaves. Four open a single-choice picker
 * dialog as focus arrives, and one resizes the result area and moves the address overlay for the
 * search box. Each picker passes its choice to an AddressPickerDialogListener or a
 * DialogClickListener. On dismiss, each picker hands this listener to a DismissFocusListener with
 * its own mode. All state read or changed lives in the shared activity's fields.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.AppHelper;
import app.viewmodel.DialogClickListener;
import app.widget.LockableLinearLayout;

import com.gardetra.android.R;
import com.gardetra.android.activity.FindAddressActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import java.util.ArrayList;
import java.util.List;

public final class FindAddressFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final FindAddressActivity activity;

    public FindAddressFocusListener(FindAddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // Modes 0 to 8 are matched explicitly; any other value, 9 included, falls through to the
        // storey picker at the end.
        switch (mode) {
            case 0:
                // Only losing focus does anything: the text input comes back and the floor spinner
                // is removed from the layout.
                if (!focused) {
                    FindAddressActivity host = activity;
                    host.floorInput.setVisibility(View.VISIBLE);
                    host.floorSpinner.setVisibility(View.GONE);
                }
                return;

            case 1: {
                FindAddressActivity host = activity;
                // The keyboard is hidden whether focus arrives or leaves; only arriving focus
                // opens the picker.
                AppHelper.hideKeyboard(host);
                if (focused) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    builder.setTitle(host.getString(R.string.hint_SelectFloorType));
                    List choices = new ArrayList();
                    // The leading empty entry lets an empty field match index 0. For example, an
                    // empty unitTypeInput gives selected 0, while text not in the list gives -1,
                    // which checks no item.
                    choices.add("");
                    choices.addAll(host.getFloorTypeNames());
                    choices.add(host.getString(2131952175));
                    int selected = choices.indexOf(host.unitTypeInput.getText().toString());
                    builder.setSingleChoiceItems((String[]) choices.toArray(new String[choices.size()]), selected,
                    new AddressPickerDialogListener(host, 2));
                    Dialog dialog = builder.create();
                    // DismissFocusListener receives this listener and mode 1; the other pickers
                    // pass their own modes 2, 3 and 4.
                    dialog.setOnDismissListener(new DismissFocusListener(this, 1));
                    dialog.show();
                }
                return;
            }

            case 2: {
                FindAddressActivity host = activity;
                // Check for focus
                if (focused) {
                    host.unitTypeButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(host, host.unitNumberInput);
                } else {
                    host.unitTypeButton.setVisibility(View.GONE);
                    // Passing null for all four drawables removes every compound icon, undoing the
                    // end icon set on focus.
                    host.unitNumberInput.setCompoundDrawables(null, null, null, null);
                }
                return;
            }

            case 3: {
                FindAddressActivity host = activity;
                AppHelper.hideKeyboard(host);
                if (focused) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    builder.setTitle(host.getString(R.string.hint_SelectEstateType));
                    List choices = new ArrayList();
                    choices.add("");
                    choices.addAll(host.getUnitTypeNames());
                    choices.add(host.getString(2131952176));
                    // Same list shape as mode 1: an empty entry, the unit-type names, then one
                    // resource string. The current buildingInput text picks the checked item.
                    int selected = choices.indexOf(host.buildingInput.getText().toString());
                    builder.setSingleChoiceItems((String[]) choices.toArray(new String[choices.size()]), selected,
                    new DialogClickListener(host, 2));
                    Dialog dialog = builder.create();
                    dialog.setOnDismissListener(new DismissFocusListener(this, 2));
                    dialog.show();
                }
                return;
            }

            case 4: {
                FindAddressActivity host = activity;
                if (focused) {
                    host.buildingButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(host, host.buildingNumberInput);
                } else {
                    host.buildingButton.setVisibility(View.GONE);
                    host.buildingNumberInput.setCompoundDrawables(null, null, null, null);
                }
                return;
            }

            case 5: {
                FindAddressActivity host = activity;
                AppHelper.hideKeyboard(host);
                if (focused) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    builder.setTitle(host.getString(R.string.hint_SelectBlockType));
                    // The list is taken from the activity with no empty entry added, so an empty
                    // blockInput checks an item only if the list itself holds an empty string.
                    List choices = host.getRoomChoices();
                    int selected = choices.indexOf(host.blockInput.getText().toString());
                    builder.setSingleChoiceItems((String[]) choices.toArray(new String[choices.size()]), selected,
                    new AddressPickerDialogListener(host, 1));
                    Dialog dialog = builder.create();
                    dialog.setOnDismissListener(new DismissFocusListener(this, 3));
                    dialog.show();
                }
                return;
            }

            // Mirror of mode 0 for the block field.
            case 6:
                if (!focused) {
                    FindAddressActivity host = activity;
                    host.blockInput.setVisibility(View.VISIBLE);
                    host.blockSpinner.setVisibility(View.GONE);
                }
                return;

            case 7: {
                FindAddressActivity host = activity;
                if (focused) {
                    // Selecting all the text first lets the next keystroke replace the whole
                    // alternative name.
                    host.altNameText.selectAll();
                    host.altNameButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(host, host.altNameText);
                } else {
                    host.altNameButton.setVisibility(View.GONE);
                    host.altNameText.setCompoundDrawables(null, null, null, null);
                }
                return;
            }

            case 8: {
                FindAddressActivity host = activity;
                if (focused) {
                    // While focused the box is single-line text; the multi-line flag is added back
                    // when focus leaves. The cursor is placed after the last character.
                    host.searchText.setInputType(InputType.TYPE_CLASS_TEXT);
                    host.searchText.setSelection(host.searchText.getText().length());
                    AppHelper.setStartIcon(host, host.searchText);
                    AppHelper.toggleKeyboard(host);
                    View refView = host.errorText;
                    FrameLayout.LayoutParams listenerLP = new FrameLayout.LayoutParams(host.resultContainer.getLayoutParams());
                    // Target height is the scroll view height plus errorText's top offset. For
                    // example, 1200 px + 300 px gives 1500 px.
                    final int targetHeight = host.scrollView.getHeight() + refView.getTop();
                    listenerLP.height = targetHeight;
                    host.resultContainer.setLayoutParams(listenerLP);
                    host.resultContainer.requestLayout();
                    // A background ViewHeightWaiter receives errorText's top and the same target
                    // height given to resultContainer.
                    new Thread(new ViewHeightWaiter(host, refView.getTop(), targetHeight)).start();
                    host.searchButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(host, host.searchText);
                    // When u2.q returns false for the current search text, the overlay is enabled
                    // and moved under overlayLayout. It is detached first because a view that
                    // still has a parent cannot be added to another one, and addView would throw
                    // IllegalStateException.
                    if (!u2.q(host.searchText.getText().toString())) {
                        DetachableView listener = host.addressListener;
                        if (listener != null) {
                            listener.setUserInteractionEnabled(true);
                            listener.detachFromParent();
                            host.overlayLayout.addView(listener);
                        }
                    }
                } else {
                    host.searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    View listener = host.addressListener;
                    // Detaches only while the overlay is still attached to a parent.
                    if (listener != null && listener.getParent() != null) {
                        host.addressListener.detachFromParent();
                    }
                    // FindAddressActivity.resetResultContainer runs before the search button and
                    // icons are removed, reversing the rest of the focused branch.
                    FindAddressActivity.resetResultContainer(host);
                    host.searchButton.setVisibility(View.GONE);
                    host.searchText.setCompoundDrawables(null, null, null, null);
                }
                return;
            }

            default: {
                FindAddressActivity host = activity;
                AppHelper.hideKeyboard(host);
                if (focused) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    builder.setTitle(host.getString(R.string.hint_SelectStorey));
                    // As in mode 5, the list is the activity's own, and the checked item is the
                    // index of floorInput's text, or none when that text is absent. The choice
                    // goes to AddressPickerDialogListener in mode 0.
                    List choices = host.getFloorChoices();
                    int selected = choices.indexOf(host.floorInput.getText().toString());
                    builder.setSingleChoiceItems((String[]) choices.toArray(new String[choices.size()]), selected,
                    new AddressPickerDialogListener(host, 0));
                    Dialog dialog = builder.create();
                    dialog.setOnDismissListener(new DismissFocusListener(this, 4));
                    dialog.show();
                }
                return;
            }
        }
    }
}
