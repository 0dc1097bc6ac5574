/*
 * Focus handler for the non-account pickup form, where the mode fixed at construction decides
 * which field it serves. For text fields, gaining focus selects the text, shows the field's
 * companion button and sets an end icon; losing focus hides the button and clears all four
 * compound drawables. For the title and district pickers, focus opens a single-choice dialog. Its
 * clicks go to PickupDialogClickListener, and its dismissal goes to DismissFocusListener, which
 * receives this listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.dialog.AppHelper;
import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupNonAccountFocusListener implements View.OnFocusChangeListener {
   /**
    * Modes 0 to 6 drive the fourth to tenth fields, 7 the first, 10 the second and 8 and 9 the
    * pickers. Any other value drives the third field.
    */
   public final int mode;

   public final PickupNonAccountMethodActivity activity;

   public PickupNonAccountFocusListener(PickupNonAccountMethodActivity m, int mode) {
      super();
      this.mode = mode;
      this.activity = m;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {

      switch(this.mode) {
         case 0:
            // Selecting all on focus lets the next keystroke replace the whole value.
            if (hasFocus) {
               this.activity.fourthField.selectAll();
               this.activity.fourthFieldButton.setVisibility(View.VISIBLE);
               // The end icon exists only while the field is focused. The drawable removal on blur
               // undoes it, so the two steps must change together.
               AppHelper.setEndIcon(this.activity, this.activity.fourthField);
               return;
            }

            // GONE rather than INVISIBLE, so the hidden button gives its space back to the layout.
            this.activity.fourthFieldButton.setVisibility(View.GONE);
            this.activity.fourthField.setCompoundDrawables(null, null, null, null);
            return;
         case 1:
            if (hasFocus) {
               this.activity.fifthField.selectAll();
               this.activity.fifthFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.fifthField);
               return;
            }

            this.activity.fifthFieldButton.setVisibility(View.GONE);
            this.activity.fifthField.setCompoundDrawables(null, null, null, null);
            return;
         case 2:
            if (hasFocus) {
               this.activity.sixthField.selectAll();
               this.activity.sixthFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.sixthField);
               return;
            }

            this.activity.sixthFieldButton.setVisibility(View.GONE);
            this.activity.sixthField.setCompoundDrawables(null, null, null, null);
            return;
         case 3:
            if (hasFocus) {
               this.activity.seventhField.selectAll();
               this.activity.seventhFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.seventhField);
               return;
            }

            this.activity.seventhFieldButton.setVisibility(View.GONE);
            this.activity.seventhField.setCompoundDrawables(null, null, null, null);
            return;
         case 4:
            if (hasFocus) {
               this.activity.eighthField.selectAll();
               this.activity.eighthFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.eighthField);
               return;
            }

            this.activity.eighthFieldButton.setVisibility(View.GONE);
            this.activity.eighthField.setCompoundDrawables(null, null, null, null);
            return;
         case 5:
            if (hasFocus) {
               this.activity.ninthField.selectAll();
               this.activity.ninthFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.ninthField);
               return;
            }

            this.activity.ninthFieldButton.setVisibility(View.GONE);
            this.activity.ninthField.setCompoundDrawables(null, null, null, null);
            return;
         case 6:
            if (hasFocus) {
               this.activity.tenthField.selectAll();
               this.activity.tenthFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.tenthField);
               return;
            }

            this.activity.tenthFieldButton.setVisibility(View.GONE);
            this.activity.tenthField.setCompoundDrawables(null, null, null, null);
            return;
         case 7:
            if (hasFocus) {
               this.activity.firstField.selectAll();
               this.activity.firstFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.firstField);
               return;
            }

            this.activity.firstFieldButton.setVisibility(View.GONE);
            this.activity.firstField.setCompoundDrawables(null, null, null, null);
            return;
         case 8:
            // Runs before the focus check, so the keyboard is hidden whether focus arrives or
            // leaves.
            AppHelper.hideKeyboard(this.activity);
            if (hasFocus) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
               builder.setTitle(this.activity.getString(2131953159));
               // The checked row is the index of personTitleInput's current text in
               // personTitleNames. Text not in the list gives -1, so no row starts checked. The
               // adapter and the click listener both take kind 0 for the title list.
               builder.setSingleChoiceItems(new PickupNonAccountAdapter(this.activity, this.activity, this.activity.personTitleNames, 0), this.activity.personTitleNames.indexOf(this.activity.personTitleInput.getText().toString()), new PickupDialogClickListener(this.activity, 0));
               Dialog dialog = builder.create();
               // DismissFocusListener gets this listener and kind 6; the district picker passes 7
               // instead.
               dialog.setOnDismissListener(new DismissFocusListener(this, 6));
               dialog.show();
            }
            return;
         case 9:
            AppHelper.hideKeyboard(this.activity);
            if (hasFocus) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
               builder.setTitle(this.activity.getString(2131953128));
               String[] options = new String[this.activity.districtNames.size()];
               this.activity.districtNames.toArray(options);
               // Same pattern as mode 8, over districtNames: kind 1 for the adapter and click
               // listener, with districtInput's text choosing the checked row.
               builder.setSingleChoiceItems(new PickupNonAccountAdapter(this.activity, this.activity, this.activity.districtNames, 1), this.activity.districtNames.indexOf(this.activity.districtInput.getText().toString()), new PickupDialogClickListener(this.activity, 1));
               Dialog dialog = builder.create();
               dialog.setOnDismissListener(new DismissFocusListener(this, 7));
               dialog.show();
            }
            return;
         case 10:
            if (hasFocus) {
               this.activity.secondField.selectAll();
               this.activity.secondFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.secondField);
               return;
            }

            this.activity.secondFieldButton.setVisibility(View.GONE);
            this.activity.secondField.setCompoundDrawables(null, null, null, null);
            return;
         // Covers every mode not listed, including negative values.
         default:
            if (hasFocus) {
               this.activity.thirdField.selectAll();
               this.activity.thirdFieldButton.setVisibility(View.VISIBLE);
               AppHelper.setEndIcon(this.activity, this.activity.thirdField);
               return;
            }

            this.activity.thirdFieldButton.setVisibility(View.GONE);
            this.activity.thirdField.setCompoundDrawables(null, null, null, null);
            return;
      }
   }
}
