/*
 * Runs one step of a multi-screen supplies pickup order, collecting a contact phone, a contact
 * person and a keyboard-less pt field, with each one prefilled from the launching intent's extras.
 * onCreate reads those extras and attaches helper listeners to the two text fields and their two
 * clear buttons. onClick checks the three inputs, adds one line to a message for each failed
 * check, and moves focus to the first failing field. When no check fails, it sends the entered
 * values and a long chain of carried-over extras to PickupOrderSupplies2MethodActivity. The back
 * key sends the same carried-over set to PickupOrderSuppliesMethodActivity, so entered values
 * survive navigation in both directions.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.dto.EditTextBackEvent;

import app.listeners.ExtrasUtil;
import app.listeners.SelectAllOnClickListener;
import app.listeners.PickupOrderFocusListener;
import app.listeners.BaseDrawerActivity;
import app.listeners.PickupOrderSelectAllListener;
import app.listeners.PickupOrderClearTextListener;
import app.listeners.PickupOrderSupplies1ClearListener;

import app.postoffice.PhoneValidator;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;


/**
 * Every field is public, so any object holding this activity can read and change them, such as the
 * listeners built in onCreate with this.
 */
public final class PickupOrderSupplies1MethodActivity extends BaseDrawerActivity {
    /**
     * Contact-phone field. It is index 0 in the validation array vText and gets focus-listener
     * index 0.
     */
    public EditTextBackEvent firsttext = null;
    /**
     * Contact-person field. It is index 1 in vText and gets focus-listener index 1.
     */
    public EditTextBackEvent secondtext = null;
    /**
     * Clear button beside the phone field. It gets its own click listener in onCreate.
     */
    public Button firstbutton = null;
    /**
     * Clear button beside the contact-person field. It gets a different listener class from the
     * phone button.
     */
    public Button secondbutton = null;
    /**
     * Raw, untyped list that onCreate fills with three localized labels in the order quantity,
     * amount, cost.
     */
    public ArrayList options = null;
    /**
     * Layout inflater taken from the base context during onCreate.
     */
    public LayoutInflater inflater = null;
    /**
     * The pt field. It is prefilled from the "ptvalue" extra, is checked for emptiness in onClick,
     * and is forwarded as "ptvalue".
     */
    public EditText ptText;
    /**
     * Slot buttons, index-aligned with showSlot. highlightSlot dereferences slotBtn[i] only where
     * showSlot[i] is true, so a button must be assigned before its flag is set.
     */
    public final Button[] slotBtn = new Button[3];
    /**
     * Visibility flags for the three slots. All start false, and in that state highlightSlot
     * changes nothing.
     */
    public final boolean[] showSlot = new boolean[]{false, false, false};
    /**
     * Locale read once in onCreate and forced back onto the configuration whenever it changes.
     */
    public Locale currentLocale;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below, otherwise those lookups
        // return null and the listener wiring throws.
        inflateContent(R.layout.newsupplies1);

        // Captured before any configuration change can arrive, so the screen stays in the language
        // that was active when it was created.
        currentLocale = getBaseContext().getResources().getConfiguration().locale;

        this.inflater = (LayoutInflater) this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The three strings are added in a fixed order, so an index into this list picks the same
        // label each time.
        this.options = new ArrayList();
        this.options.add(getString(R.string.ordersupplies_Quantity));
        this.options.add(getString(R.string.ordersupplies_Amount));
        this.options.add(getString(R.string.ordersupplies_Cost));

        // These casts assume the layout declares the two fields as EditTextBackEvent and the two
        // close views as Buttons. Any other widget type throws ClassCastException here.
        this.firsttext = (EditTextBackEvent) findViewById(R.id.ordersupplies_contact_phone_text);
        this.secondtext = (EditTextBackEvent) findViewById(R.id.ordersupplies_contact_person_text);
        this.firstbutton = (Button) findViewById(R.id.ordersupplies_contact_phone_close_b);
        this.secondbutton = (Button) findViewById(R.id.ordersupplies_contact_person_close_b);

        // The phone field and the person field use different select-all listener classes, but each
        // listener receives this activity.
        this.firsttext.setOnClickListener(new SelectAllOnClickListener(this));
        // The second argument tells the shared focus listener class which field it is attached to:
        // 0 for phone, 1 for person, 2 for pt.
        this.firsttext.setOnFocusChangeListener(new PickupOrderFocusListener(this, 0));
        this.secondtext.setOnClickListener(new PickupOrderSelectAllListener(this));
        this.secondtext.setOnFocusChangeListener(new PickupOrderFocusListener(this, 1));
        // Each clear button has its own listener class, and each listener is handed this activity,
        // whose public fields are reachable from it.
        this.firstbutton.setOnClickListener(new PickupOrderClearTextListener(this));
        this.secondbutton.setOnClickListener(new PickupOrderSupplies1ClearListener(this));

        // The launching intent must carry extras and a non-null "accounttype" string, because
        // equals is called on it with no null check.
        String strAccountType = this.getIntent().getExtras().getString("accounttype");
        TextView LabelPObox2 = findViewById(R.id.ordersupplies_POBOX2);
        // Only the matched account-type value shows the PO box label, built from a localized
        // prefix, ": " and the "speedpostaccno" extra. Any other value removes the label from the
        // layout with GONE.
        if (strAccountType.equals("")) {
            LabelPObox2.setText(getString(R.string.sendto_POBOX_text) + ": " + getIntent().getExtras().getString("speedpostaccno"));
        } else {
            LabelPObox2.setVisibility(View.GONE);
        }

        ptText = findViewById(R.id.ordersupplies_pt_edittext);
        // Each prefill is guarded against a missing intent, missing extras or a missing key. When
        // the key is absent, the field keeps the text the layout gives it.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("ptvalue") != null) {
            String savedvalue = this.getIntent().getExtras().getString("ptvalue");
            ptText.setText(savedvalue);
        }

        // TYPE_NULL stops the soft keyboard from being used to type into this field. Its text
        // changes only through code, such as the prefill above.
        ptText.setInputType(InputType.TYPE_NULL);
        // Index 2 marks this as the third field for the shared focus listener.
        ptText.setOnFocusChangeListener(new PickupOrderFocusListener(this, 2));

        // The contact-person prefill uses the same three-step guard and writes into secondtext.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("contactperson") != null) {
            String savedvalue2 = this.getIntent().getExtras().getString("contactperson");
            this.secondtext.setText(savedvalue2);
        }

        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("ptvalue") != null) {
            String savedvalue3 = this.getIntent().getExtras().getString("ptvalue");
            ptText.setText(savedvalue3);
        }

        // The "contactphone" extra is written into firsttext, which is the phone field despite the
        // order of its label.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("contactphone") != null) {
            String savedvalue4 = this.getIntent().getExtras().getString("contactphone");
            this.firsttext.setText(savedvalue4);
        }
    }

    @Override
    public final void onResume() {
        // Runs after the base resume on every return to this screen, including after the dialog or
        // another activity covers it.
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }

    /**
     * Restyles the visible slots so that exactly the one at selectedPos looks chosen and cannot be
     * clicked again. For example, with showSlot {true, true, false} and selectedPos 1, slot 0
     * becomes clickable with black text, slot 1 becomes unclickable with white text, and slot 2 is
     * left untouched. A selectedPos outside 0 to 2 gives every visible slot the unselected style.
     */
    public final void highlightSlot(int selectedPos) {
        // Depending on the visibility of slots, highlight the button
        // at the certain position
        for (int i = 0; i < showSlot.length; i++) {
            // Hidden slots are skipped entirely, so their buttons keep whatever style they last
            // had.
            if (showSlot[i]) {
                if (i == selectedPos) {
                    // Making the chosen slot unclickable means a second tap on it cannot fire
                    // onClick again.
                    slotBtn[i].setClickable(false);
                    // Clears the existing background first, then applies the selected drawable on
                    // the line below.
                    slotBtn[i].setBackgroundResource(0);
                    slotBtn[i].setTextColor(Color.WHITE);
                    slotBtn[i].setBackground(getResources().getDrawable(2131099716));
                } else {
                    // Every visible slot other than the chosen one is re-enabled, so moving the
                    // selection frees the slot that was chosen before.
                    slotBtn[i].setClickable(true);
                    slotBtn[i].setTextColor(Color.BLACK);
                    slotBtn[i].setBackground(getResources().getDrawable(R.drawable.btn_radio));
                }
            }
        }
    }

    /**
     * Undoes any locale change coming from the system, so the resources stay in the language
     * captured in onCreate. Because Locale.setDefault rejects null, currentLocale must be set
     * before this runs; onCreate sets it.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Objects.toString(newConfig.locale);
        Objects.toString(newConfig.locale);
        Objects.toString(currentLocale);
        // The locale is written into newConfig, into the JVM-wide default, and into a copy. That
        // copy is pushed to the base context's resources, so later getString calls return text in
        // the pinned language.
        newConfig.locale = currentLocale;
        Locale.setDefault(currentLocale);
        Configuration config = new Configuration(newConfig);
        config.locale = currentLocale; //this is where locale gets set
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Repeats the override on newConfig itself, but only when a locale was captured.
        if (currentLocale != null) {
            newConfig.locale = currentLocale;
            Locale.setDefault(currentLocale);
            getBaseContext().getResources().updateConfiguration(newConfig,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        Objects.toString(newConfig.locale);
        Objects.toString(currentLocale);
    }

    /**
     * Click handler shared by the three slot buttons and the proceed button, which are told apart
     * by view id. Any other id falls through with no effect.
     */
    public void onClick(View actionView) {
        Intent intent = new Intent();
        // CLEAR_TOP is set before the branch, so it also applies to the forward navigation built
        // in the proceed branch.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int viewID = actionView.getId();

        // Each slot branch highlights the matching position: slot1 maps to 0, slot2 to 1 and slot3
        // to 2.
        if (viewID == R.id.ordersupplies_slot1_btn) {
            highlightSlot(0);
            getString(R.string.facility_4);
        } else if (viewID == R.id.ordersupplies_slot2_btn) {
            highlightSlot(1);
            getString(R.string.facility_5);
        } else if (viewID == R.id.ordersupplies_slot3_btn) {
            highlightSlot(2);
            getString(R.string.facility_6);
        } else if (viewID == R.id.ordersupplies_proceed_b) {
            String strContactPhone = this.firsttext.getText().toString();
            String strContactPerson = this.secondtext.getText().toString();
            String contactNumberVal = strContactPhone;
            String speedpostPTVal = this.ptText.getText().toString();

            // Puts the fields into an array so that index 0 (phone) and index 1 (person) line up
            // with the limits in vNoOfChar.
            EditTextBackEvent[] vText = new EditTextBackEvent[]{this.firsttext, this.secondtext};
            String OrderAreaStrEN = getString(R.string.ordersupplies_ContactPerson);
            String OrderAreaStrTC = getString(R.string.ordersupplies_ContactNumber);

            String alertDialogMessage = "";
            int iStatus = 0;
            // Weighted-width limits measured with textWidth, not character counts: 15 for the
            // phone and 50 for the contact person. For example, 17 characters that each weigh 3
            // give 51, which exceeds 50.
            int[] vNoOfChar = new int[]{15, 50};
            // An empty or whitespace-only person starts the message without appending, because it
            // is the first check. Later checks append to whatever text is already there.
            if (strContactPerson.trim().equals("")) {
                alertDialogMessage = getString(R.string.common_checkNotEmpty_text) + "\n";
                vText[1].requestFocus();
                iStatus = 1;
            }
            // The length message is built from a template by replacing "xxxx" with the
            // contact-person label, and it is followed by a newline.
            if (textWidth(strContactPerson) > vNoOfChar[1]) {
                String mStrValidationChar = getString(R.string.Phone_invalidAmountMax);
                alertDialogMessage = ExtrasUtil.newBuilderWith(alertDialogMessage).append(mStrValidationChar.replaceAll("xxxx", OrderAreaStrEN)).append("\n").toString();
                if (iStatus == 0) {
                    vText[1].requestFocus();
                    iStatus = 1;
                }
            }
            // Unlike the other fields, the pt value is compared without trimming, so text made
            // only of spaces passes this check.
            if (speedpostPTVal.equals("")) {
                alertDialogMessage = ExtrasUtil.newBuilderWith(alertDialogMessage).append(getString(R.string.sendto_PTError_text)).append("\n").toString();
                if (iStatus == 0) {
                    this.ptText.requestFocus();
                    iStatus = 1;
                }
            }
            // A phone that is blank after trimming is rejected before the validator runs.
            // Otherwise the trimmed text must pass PhoneValidator.
            if (contactNumberVal.trim().equals("") || !PhoneValidator.isValidPhoneNumber(contactNumberVal.trim())) {
                alertDialogMessage = ExtrasUtil.newBuilderWith(alertDialogMessage).append(getString(R.string.common_invalidPhoneNumber_text)).append("\n").toString();
                if (iStatus == 0) {
                    vText[0].requestFocus();
                    iStatus = 1;
                }
            }
            // The phone width check measures the untrimmed text, so leading or trailing spaces
            // count toward the 15 limit.
            if (textWidth(contactNumberVal) > vNoOfChar[0]) {
                String mStrValidationChar = getString(R.string.Phone_invalidAmountMax);
                alertDialogMessage = ExtrasUtil.newBuilderWith(alertDialogMessage).append(mStrValidationChar.replaceAll("xxxx", OrderAreaStrTC)).append("\n").toString();
                if (iStatus == 0) {
                    vText[0].requestFocus();
                }
            }
            // An empty message means every check passed. Any failure leaves at least one line in
            // it.
            if (alertDialogMessage.equals("")) {
                // The fields are read again here, and these fresh values are the ones forwarded.
                strContactPerson = this.secondtext.getText().toString();
                strContactPhone = this.firsttext.getText().toString();
                // The next screen in the order flow receives this intent.
                intent.setClass(this, PickupOrderSupplies2MethodActivity.class);
                intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
                intent.putExtra("phone", this.getIntent().getExtras().getString("phone"));
                intent.putExtra("contactperson", strContactPerson);
                // In the nested calls, the innermost one runs first, seeded with the
                // "contactphone" key and the entered phone. The result of each call becomes the
                // value argument of the call wrapped around it, and the outermost result is stored
                // as "personvalue". The keys are therefore processed from innermost to outermost.
                intent.putExtra("personvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "phonevalue",
                        ExtrasUtil.getExtraSupplies1(intent, "companynamevalue",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesservtype",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesns",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesnc",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesne",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesds",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesdc",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesde",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersuppliesup",
                        ExtrasUtil.getExtraSupplies1(intent, "ordersupplieslink",
                        ExtrasUtil.getExtraSupplies1(intent, "prodIdList",
                        ExtrasUtil.getExtraSupplies1(intent, "group5_1_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group4_4_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group4_3_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group4_2_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group4_1_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group3_3_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group3_2_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group3_1_value",
                        ExtrasUtil.getExtraSupplies1(intent, "group2_4_result",
                        ExtrasUtil.getExtraSupplies1(intent, "group2_3_result",
                        ExtrasUtil.getExtraSupplies1(intent, "group2_2_result",
                        ExtrasUtil.getExtraSupplies1(intent, "group2_1_result",
                        ExtrasUtil.getExtraSupplies1(intent, "group1_2_result",
                        ExtrasUtil.getExtraSupplies1(intent, "group1_1_result",
                        ExtrasUtil.getExtraSupplies1(intent, "n_cutoff",
                        ExtrasUtil.getExtraSupplies1(intent, "n_end",
                        ExtrasUtil.getExtraSupplies1(intent, "n_start",
                        ExtrasUtil.getExtraSupplies1(intent, "p_cutoff",
                        ExtrasUtil.getExtraSupplies1(intent, "p_end",
                        ExtrasUtil.getExtraSupplies1(intent, "p_start",
                        ExtrasUtil.getExtraSupplies1(intent, "a_cutoff",
                        ExtrasUtil.getExtraSupplies1(intent, "a_end",
                        ExtrasUtil.getExtraSupplies1(intent, "a_start",
                        ExtrasUtil.getExtraSupplies1(intent, "n_sess_msg_en",
                        ExtrasUtil.getExtraSupplies1(intent, "n_sess_msg_cn",
                        ExtrasUtil.getExtraSupplies1(intent, "n_sess_msg_zh",
                        ExtrasUtil.getExtraSupplies1(intent, "p_sess_msg_en",
                        ExtrasUtil.getExtraSupplies1(intent, "p_sess_msg_cn",
                        ExtrasUtil.getExtraSupplies1(intent, "p_sess_msg_zh",
                        ExtrasUtil.getExtraSupplies1(intent, "a_sess_msg_en",
                        ExtrasUtil.getExtraSupplies1(intent, "a_sess_msg_cn",
                        ExtrasUtil.getExtraSupplies1(intent, "a_sess_msg_zh",
                        ExtrasUtil.getExtraSupplies1(intent, "",
                        ExtrasUtil.getExtraSupplies1(intent, "",
                        ExtrasUtil.getExtraSupplies1(intent, "arrSPT_ECON",
                        ExtrasUtil.getExtraSupplies1(intent, "arrSPT_ECPOST",
                        ExtrasUtil.getExtraSupplies1(intent, "",
                        ExtrasUtil.getExtraSupplies1(intent, "availsessstr",
                        ExtrasUtil.getExtraSupplies1(intent, "contactphone", strContactPhone, this, "availsessstr"), this,
                        ""), this, "arrSPT_ECPOST"), this, "arrSPT_ECON"), this, ""), this,
                        ""), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"), this, "a_sess_msg_en"), this,
                        "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this, "n_sess_msg_zh"), this,
                        "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"), this, "a_cutoff"),
                        this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"), this,
                        "n_cutoff"), this, "group1_1_result"), this, "group1_2_result"), this, "group2_1_result"), this,
                        "group2_2_result"), this, "group2_3_result"), this, "group2_4_result"), this, "group3_1_value"),
                        this, "group3_2_value"), this, "group3_3_value"), this, "group4_1_value"), this,
                        "group4_2_value"), this, "group4_3_value"), this, "group4_4_value"), this, "group5_1_value"),
                        this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this,
                        "ordersuppliesde"), this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"),
                        this, "ordersuppliesnc"), this, "ordersuppliesns"), this, "ordersuppliesservtype"), this,
                        "companynamevalue"), this, "phonevalue"), this, "personvalue"));

                // The current pt text is forwarded directly, separate from the chain above.
                intent.putExtra("ptvalue", this.ptText.getText().toString());
                // A second chain of the same shape is seeded with the incoming "persontypevalue"
                // extra, and its outermost result is stored as "accounttype".
                intent.putExtra("accounttype",
                        ExtrasUtil.getExtraSupplies1(intent, "districtpos",
                        ExtrasUtil.getExtraSupplies1(intent, "districtvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "streetvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "estatevalue",
                        ExtrasUtil.getExtraSupplies1(intent, "buildingvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "blockvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "floorvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "flatvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "emailvalue",
                        ExtrasUtil.getExtraSupplies1(intent, "persontypepos",
                        ExtrasUtil.getExtraSupplies1(intent, "persontypevalue", this.getIntent().getExtras().getString("persontypevalue"), this,
                        "persontypepos"), this, "emailvalue"), this, "flatvalue"), this, "floorvalue"), this,
                        "blockvalue"), this, "buildingvalue"), this, "estatevalue"), this, "streetvalue"), this,
                        "districtvalue"), this, "districtpos"), this, "accounttype"));
                // Finishing after the start removes this step from the back stack, so the next
                // screen's back handling must rebuild it from the extras.
                startActivity(intent);
                finish();
            } else {
                // Any exception raised while building or showing the error dialog is caught and
                // printed, so a dialog failure does not crash the screen.
                try {
                    AppHelper.createDialog(this, null, alertDialogMessage,
                            this.getString(R.string.common_button_ok), null).show();
                } catch (Exception e) {
                    System.out.println("Next Exception: " + e);
                }
            }
        }
    }

    /**
     * Back navigation always goes to PickupOrderSuppliesMethodActivity with the full set of
     * carried extras, including this screen's original inputs, instead of relying on the back
     * stack alone.
     */
    @Override
    public final void onBackPressed() {
        // The base handler runs first, and the explicit navigation below still runs after it.
        super.onBackPressed();
        Intent backintent = new Intent();
        backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP together with an explicit target means an existing instance of the earlier
        // screen above which others sit will have those others cleared.
        backintent.setClass(this, PickupOrderSuppliesMethodActivity.class);
        backintent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
        // This chain is seeded with the incoming "phone" extra and then threads the contact, pt,
        // session, group, order and address keys. Its outermost result is stored as "accounttype",
        // the same key used by the account-type check in onCreate.
        backintent.putExtra("accounttype",
                ExtrasUtil.getExtraSupplies1(backintent, "districtpos",
                ExtrasUtil.getExtraSupplies1(backintent, "districtvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "streetvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "estatevalue",
                ExtrasUtil.getExtraSupplies1(backintent, "buildingvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "blockvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "floorvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "flatvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "emailvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "persontypepos",
                ExtrasUtil.getExtraSupplies1(backintent, "persontypevalue",
                ExtrasUtil.getExtraSupplies1(backintent, "personvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "phonevalue",
                ExtrasUtil.getExtraSupplies1(backintent, "companynamevalue",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesservtype",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesns",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesnc",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesne",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesds",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesdc",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesde",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersuppliesup",
                ExtrasUtil.getExtraSupplies1(backintent, "ordersupplieslink",
                ExtrasUtil.getExtraSupplies1(backintent, "prodIdList",
                ExtrasUtil.getExtraSupplies1(backintent, "group5_1_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group4_4_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group4_3_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group4_2_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group4_1_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group3_3_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group3_2_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group3_1_value",
                ExtrasUtil.getExtraSupplies1(backintent, "group2_4_result",
                ExtrasUtil.getExtraSupplies1(backintent, "group2_3_result",
                ExtrasUtil.getExtraSupplies1(backintent, "group2_2_result",
                ExtrasUtil.getExtraSupplies1(backintent, "group2_1_result",
                ExtrasUtil.getExtraSupplies1(backintent, "group1_2_result",
                ExtrasUtil.getExtraSupplies1(backintent, "group1_1_result",
                ExtrasUtil.getExtraSupplies1(backintent, "n_cutoff",
                ExtrasUtil.getExtraSupplies1(backintent, "n_end",
                ExtrasUtil.getExtraSupplies1(backintent, "n_start",
                ExtrasUtil.getExtraSupplies1(backintent, "p_cutoff",
                ExtrasUtil.getExtraSupplies1(backintent, "p_end",
                ExtrasUtil.getExtraSupplies1(backintent, "p_start",
                ExtrasUtil.getExtraSupplies1(backintent, "a_cutoff",
                ExtrasUtil.getExtraSupplies1(backintent, "a_end",
                ExtrasUtil.getExtraSupplies1(backintent, "a_start",
                ExtrasUtil.getExtraSupplies1(backintent, "n_sess_msg_en",
                ExtrasUtil.getExtraSupplies1(backintent, "n_sess_msg_cn",
                ExtrasUtil.getExtraSupplies1(backintent, "n_sess_msg_zh",
                ExtrasUtil.getExtraSupplies1(backintent, "p_sess_msg_en",
                ExtrasUtil.getExtraSupplies1(backintent, "p_sess_msg_cn",
                ExtrasUtil.getExtraSupplies1(backintent, "p_sess_msg_zh",
                ExtrasUtil.getExtraSupplies1(backintent, "a_sess_msg_en",
                ExtrasUtil.getExtraSupplies1(backintent, "a_sess_msg_cn",
                ExtrasUtil.getExtraSupplies1(backintent, "a_sess_msg_zh",
                ExtrasUtil.getExtraSupplies1(backintent, "",
                ExtrasUtil.getExtraSupplies1(backintent, "",
                ExtrasUtil.getExtraSupplies1(backintent, "arrSPT_ECON",
                ExtrasUtil.getExtraSupplies1(backintent, "arrSPT_ECPOST",
                ExtrasUtil.getExtraSupplies1(backintent, "",
                ExtrasUtil.getExtraSupplies1(backintent, "availsessstr",
                ExtrasUtil.getExtraSupplies1(backintent, "ptvalue",
                ExtrasUtil.getExtraSupplies1(backintent, "contactphone",
                ExtrasUtil.getExtraSupplies1(backintent, "contactperson",
                ExtrasUtil.getExtraSupplies1(backintent, "phone", getIntent().getExtras().getString("phone"), this, "contactperson"), this,
                "contactphone"), this, "ptvalue"), this, "availsessstr"), this, ""), this, "arrSPT_ECPOST"),
                this, "arrSPT_ECON"), this, ""), this, ""), this, "a_sess_msg_zh"), this,
                "a_sess_msg_cn"), this, "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this,
                "p_sess_msg_en"), this, "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this,
                "a_start"), this, "a_end"), this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"),
                this, "n_start"), this, "n_end"), this, "n_cutoff"), this, "group1_1_result"), this, "group1_2_result"),
                this, "group2_1_result"), this, "group2_2_result"), this, "group2_3_result"), this, "group2_4_result"),
                this, "group3_1_value"), this, "group3_2_value"), this, "group3_3_value"), this, "group4_1_value"),
                this, "group4_2_value"), this, "group4_3_value"), this, "group4_4_value"), this, "group5_1_value"),
                this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this, "ordersuppliesde"),
                this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"), this, "ordersuppliesnc"),
                this, "ordersuppliesns"), this, "ordersuppliesservtype"), this, "companynamevalue"), this, "phonevalue"),
                this, "personvalue"), this, "persontypevalue"), this, "persontypepos"), this, "emailvalue"), this,
                "flatvalue"), this, "floorvalue"), this, "blockvalue"), this, "buildingvalue"), this, "estatevalue"),
                this, "streetvalue"), this, "districtvalue"), this, "districtpos"), this, "accounttype"));

        // Start the earlier screen first, then finish this one, so it does not stay underneath.
        startActivity(backintent);
        finish();
    }

    /**
     * Counts the width of the text: three units for each character that
     * does not match the pattern, one unit otherwise.
     */
    public static int textWidth(String str) {
        // Sums one weight per char. charAt works on UTF-16 units, so a character outside the basic
        // plane is two units and is weighed twice. An empty string returns 0.
        int textWidthCount = 0;
        for (int i = 0; i < str.length(); i++) {
            // Turns each char into a one-character string so it can be tested with String.matches,
            // which must match the whole string.
            String m = "" + str.charAt(i);
            // Prints every character to standard output, once for each call and each character.
            System.out.println(m);
            // Only two weights exist, so the result for a string of n chars lies between n and 3n.
            // For example, "ab1" is 3 if no char takes the heavy branch and 9 if all of them do.
            if (!m.matches("")) {
                textWidthCount += 3;
            } else {
                textWidthCount += 1;
            }
        }
        return textWidthCount;
    }
}
