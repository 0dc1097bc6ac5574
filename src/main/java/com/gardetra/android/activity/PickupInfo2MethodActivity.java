/*
 * Runs the second step of a pickup booking: a date field, up to three session buttons and, in one
 * account-type branch, contact person, contact phone and a read-only third field, after which
 * control passes forward to PickupInfo3MethodActivity or back to PickupInfo1MethodActivity.
 * onCreate reads session windows, cutoff date lists and per-language labels from the incoming
 * intent extras, uses containsDate to decide which sessions apply to the chosen date, and
 * preselects the first one found. highlightSession keeps button styles in step with selectedTime,
 * and onClick validates the contact fields with weightedLength before moving on. Both navigation
 * paths copy the earlier steps' extras into the new intent, and onConfigurationChanged reapplies
 * the locale captured in onCreate.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ExtrasUtil;
import com.gardetra.android.R;
import com.gardetra.android.dto.EditTextBackEvent;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import app.listeners.PickupFocusChangeListener;
import app.listeners.PickupSelectAllClickListener;
import app.listeners.PickupClearFieldListener;
import app.listeners.PickupInfo2ClearClick;
import app.listeners.PickupInfo2DatePickerClick;
import app.listeners.PickupInfo2DatePickerOpener;
import app.listeners.BaseDrawerActivity;
import app.listeners.SelectAllClickListener2;

import app.format.DateFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Listeners built in onCreate receive this activity and can reach its public fields, so these
 * fields are shared state between the activity and those listener classes.
 */
public final class PickupInfo2MethodActivity extends BaseDrawerActivity {
    /**
     * Shows the chosen pickup date as yyyy-MM-dd text. onCreate sets it to today and replaces it
     * with the "date" extra when one is present.
     */
    public EditText dateInput = null;
    /**
     * Contact phone field. It is validated only in the account-type branch of onClick and hidden
     * in the other branch.
     */
    public EditTextBackEvent contactPhoneInput = null;
    /**
     * Contact person field, validated together with the phone field and hidden in the same branch.
     */
    public EditTextBackEvent contactPersonInput = null;
    /**
     * Third contact field. onCreate sets its input type to 0, so it is not typed into directly,
     * and onClick forwards its text as "ptvalue".
     */
    public EditText ptInput;
    public Button submitButton = null;
    public Button clearButton = null;
    /**
     * Locale captured in onCreate. onConfigurationChanged forces it back onto every new
     * configuration.
     */
    public Locale locale;

    public LayoutInflater inflater = null;
    public TextView messageView = null;
    /**
     * Indexes 0, 1 and 2 hold the a, p and n session buttons; sessionAvailable uses the same
     * indexes.
     */
    public final Button[] sessionButtons = new Button[3];
    /**
     * Set to true in onCreate only for sessions offered on the current date. highlightSession
     * restyles only the buttons marked true here.
     */
    public final boolean[] sessionAvailable = {false, false, false};
    /**
     * Dash-separated date entries parsed from the "a_cutoff" extra; pCutoffList and nCutoffList
     * come from "p_cutoff" and "n_cutoff". containsDate reads all three.
     */
    public String[] aCutoffList = null;
    public String[] pCutoffList = null;
    public String[] nCutoffList = null;
    /**
     * Session labels for the app language, taken from the *_sess_msg_* extras. They are used as
     * button text and as the value stored in selectedTime.
     */
    public String aSessionLabel = "";
    public String pSessionLabel = "";
    public String nSessionLabel = "";
    /**
     * Session value sent forward as "time". It first holds the formatted a-session time range,
     * then the label of the preselected or clicked session.
     */
    public String selectedTime = "";
    /**
     * Date value sent forward as "date". It is today in yyyy-MM-dd form, or the incoming "date"
     * extra when present.
     */
    public String selectedDate = "";
    /**
     * Tokens parsed from the "availsessstr" extra. The three loops in onCreate check each token
     * against one session at a time.
     */
    public String[] availSessions = null;
    /**
     * Returns true as soon as one cutoff entry names the same day as dateNumist. Each entry is
     * split on "-", and its third, second and first parts are joined in that order before parsing.
     * For example "05-03-2024" becomes 20240305, which equals the number onCreate derives from a
     * "2024-03-05" date extra. An empty array returns false. An entry with fewer than three parts
     * throws ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
     */
    public static boolean containsDate(int dateNumist, String[] cutoffList) {
        String[] dateArr;
        int dt;
        boolean hasDate = false;
        for (int p = 0; p < cutoffList.length; p++) {
            dateArr = cutoffList[p].split("-");
            // Joining the parts as strings keeps any leading zeros in the month and day, so the
            // digits line up with a yyyyMMdd number.
            dt = Integer.parseInt(dateArr[2]+dateArr[1]+dateArr[0]);
            if (dateNumist == dt) {
                hasDate = true;
                break;
            }
        }
        return hasDate;
    }
    /**
     * True once at least one session button is shown. onClick refuses to continue without it and
     * shows the pickup alert instead.
     */
    public boolean hasSession = false;
    public TextView summaryView = null;
    /**
     * Filled in onCreate with the three session names in a, p, n order.
     */
    public ArrayList sessionNames = null;
    // Characters that do not match the pattern count three times.
    public static int weightedLength(String text) {

        // Adds a per-character weight so that onClick can compare the result with its limits of 15
        // and 50. An empty string weighs 0.
        int totalWidth = 0;
        for(int i=0; i<text.length(); i++) {

            // Each char is turned into a one-character string so that String.matches can test it.
            // A character outside the Basic Multilingual Plane is therefore visited as two chars
            // and counted twice.
            String currLetter = ""+text.charAt(i);
            System.out.println(currLetter);

            if (!currLetter.matches("")) {
                totalWidth+=3;
            } else {
                totalWidth+=1;
            }
        }

        return totalWidth;
    }
    /**
     * Applies the selected style to session j and the unselected style to every other available
     * session. Buttons whose sessionAvailable flag is false are left untouched. If j is outside
     * 0..2, no button is marked as selected, but every available button is still reset to the
     * unselected style.
     */
    public final void highlightSession(final int j) {

        for (int i = 0; i < sessionAvailable.length; i++) {
            if (sessionAvailable[i]) {
                if (i == j) {
                    // The selected button is made non-clickable, so tapping it again does nothing;
                    // the others become clickable again.
                    sessionButtons[i].setClickable(false);
                    // Clearing the background resource before setting the primary-colour drawable
                    // means that colour is the only background the button shows.
                    sessionButtons[i].setBackgroundResource(0);
                    sessionButtons[i].setTextColor(Color.WHITE);
                    sessionButtons[i].setBackground(getResources().getDrawable(R.color.colorPrimary));
                } else {
                    sessionButtons[i].setClickable(true);
                    sessionButtons[i].setTextColor(Color.BLACK);
                    sessionButtons[i].setBackground(getResources().getDrawable(R.drawable.borderbox2));
                }
            }
        }
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP lets an existing PickupInfo1MethodActivity instance be reused,
        // and the activities above it are closed, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass( PickupInfo2MethodActivity.this , PickupInfo1MethodActivity.class);
        // The nested calls below run from the inside out. The innermost call stores "phone" using
        // the value read here, and the outermost call returns the "distListS" value for this
        // putExtra. The chain lists "ptvalue" twice; the second store writes the same incoming
        // value again.
        intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
        // Each call stores one extra and returns the next one from the incoming intent.
        intent.putExtra("distListS",
                ExtrasUtil.getExtraInfo2(intent, "distListC",
                ExtrasUtil.getExtraInfo2(intent, "distListE",
                ExtrasUtil.getExtraInfo2(intent, "distCodeList",
                ExtrasUtil.getExtraInfo2(intent, "accounttype",
                ExtrasUtil.getExtraInfo2(intent, "districtcode",
                ExtrasUtil.getExtraInfo2(intent, "regionpos",
                ExtrasUtil.getExtraInfo2(intent, "regionvalue",
                ExtrasUtil.getExtraInfo2(intent, "districtpos",
                ExtrasUtil.getExtraInfo2(intent, "districtvalue",
                ExtrasUtil.getExtraInfo2(intent, "streetvalue",
                ExtrasUtil.getExtraInfo2(intent, "estatevalue",
                ExtrasUtil.getExtraInfo2(intent, "buildingvalue",
                ExtrasUtil.getExtraInfo2(intent, "blockvalue",
                ExtrasUtil.getExtraInfo2(intent, "floorvalue",
                ExtrasUtil.getExtraInfo2(intent, "flatvalue",
                ExtrasUtil.getExtraInfo2(intent, "emailvalue",
                ExtrasUtil.getExtraInfo2(intent, "persontypepos",
                ExtrasUtil.getExtraInfo2(intent, "persontypevalue",
                ExtrasUtil.getExtraInfo2(intent, "ptvalue",
                ExtrasUtil.getExtraInfo2(intent, "personvalue",
                ExtrasUtil.getExtraInfo2(intent, "phonevalue",
                ExtrasUtil.getExtraInfo2(intent, "companynamevalue",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesservtype",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesns",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesnc",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesne",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesds",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesdc",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesde",
                ExtrasUtil.getExtraInfo2(intent, "ordersuppliesup",
                ExtrasUtil.getExtraInfo2(intent, "ordersupplieslink",
                ExtrasUtil.getExtraInfo2(intent, "prodIdList",
                ExtrasUtil.getExtraInfo2(intent, "n_cutoff",
                ExtrasUtil.getExtraInfo2(intent, "n_end",
                ExtrasUtil.getExtraInfo2(intent, "n_start",
                ExtrasUtil.getExtraInfo2(intent, "p_cutoff",
                ExtrasUtil.getExtraInfo2(intent, "p_end",
                ExtrasUtil.getExtraInfo2(intent, "p_start",
                ExtrasUtil.getExtraInfo2(intent, "a_cutoff",
                ExtrasUtil.getExtraInfo2(intent, "a_end",
                ExtrasUtil.getExtraInfo2(intent, "a_start",
                ExtrasUtil.getExtraInfo2(intent, "n_sess_msg_en",
                ExtrasUtil.getExtraInfo2(intent, "n_sess_msg_cn",
                ExtrasUtil.getExtraInfo2(intent, "n_sess_msg_zh",
                ExtrasUtil.getExtraInfo2(intent, "p_sess_msg_en",
                ExtrasUtil.getExtraInfo2(intent, "p_sess_msg_cn",
                ExtrasUtil.getExtraInfo2(intent, "p_sess_msg_zh",
                ExtrasUtil.getExtraInfo2(intent, "a_sess_msg_en",
                ExtrasUtil.getExtraInfo2(intent, "a_sess_msg_cn",
                ExtrasUtil.getExtraInfo2(intent, "a_sess_msg_zh",
                ExtrasUtil.getExtraInfo2(intent, "",
                ExtrasUtil.getExtraInfo2(intent, "",
                ExtrasUtil.getExtraInfo2(intent, "arrSPT_ECON",
                ExtrasUtil.getExtraInfo2(intent, "arrSPT_ECPOST",
                ExtrasUtil.getExtraInfo2(intent, "",
                ExtrasUtil.getExtraInfo2(intent, "pickupinfo2",
                ExtrasUtil.getExtraInfo2(intent, "pickupinfo1",
                ExtrasUtil.getExtraInfo2(intent, "ptvalue",
                ExtrasUtil.getExtraInfo2(intent, "time",
                ExtrasUtil.getExtraInfo2(intent, "date",
                ExtrasUtil.getExtraInfo2(intent, "contactphone",
                ExtrasUtil.getExtraInfo2(intent, "contactperson",
                ExtrasUtil.getExtraInfo2(intent, "availsessstr",
                ExtrasUtil.getExtraInfo2(intent, "phone", getIntent().getExtras().getString("phone"), this, "availsessstr"), this,
                "contactperson"), this, "contactphone"), this, "date"), this, "time"), this, "ptvalue"), this,
                "pickupinfo1"), this, "pickupinfo2"), this, ""), this, "arrSPT_ECPOST"), this, "arrSPT_ECON"),
                this, ""), this, ""), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"), this,
                "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this,
                "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"),
                this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"),
                this, "n_cutoff"), this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this,
                "ordersuppliesde"), this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"), this,
                "ordersuppliesnc"), this, "ordersuppliesns"), this, "ordersuppliesservtype"), this, "companynamevalue"),
                this, "phonevalue"), this, "personvalue"), this, "ptvalue"), this, "persontypevalue"), this,
                "persontypepos"), this, "emailvalue"), this, "flatvalue"), this, "floorvalue"), this, "blockvalue"),
                this, "buildingvalue"), this, "estatevalue"), this, "streetvalue"), this, "districtvalue"), this,
                "districtpos"), this, "regionvalue"), this, "regionpos"), this, "districtcode"), this, "accounttype"),
                this, "distCodeList"), this, "distListE"), this, "distListC"), this, "distListS"));
        // All extras are already stored on the intent at this point, so the previous screen starts
        // with the full set of values.
        startActivity(intent);
        // finish removes this step from the back stack, so returning from the earlier step does
        // not show a stale copy of this screen.
        finish();
    }

    /**
     * Handles the three session buttons and the action-bar button. Session taps only change the
     * selection; the action-bar button validates the fields and moves forward.
     */
    public void onClick(View view) {

        // One intent is created per click, but it is used only when the action-bar button passes
        // validation.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (view.getId()) {

            case R.id.session1containbutton:

                highlightSession(0);
                // The stored label becomes the "time" extra, so the next screen receives the
                // session text rather than a time range.
                selectedTime = aSessionLabel;
                break;

            case R.id.session2containbutton:

                highlightSession(1);
                selectedTime = pSessionLabel;
                break;

            case R.id.session3containbutton:

                highlightSession(2);
                selectedTime = nSessionLabel;
                break;

            case R.id.actionbar_right:

                // Without any offered session the user cannot continue, and only the pickup alert
                // dialog is shown.
                if (hasSession) {
                    String accType = getIntent().getExtras().getString("accounttype");
                    String error = "";
                    // Field checks run only in this account-type branch. In the other branch error
                    // stays equal to its initial value and the flow goes straight to forwarding.
                    if (accType.equals("")) {
                        String contactPhone = contactPhoneInput.getText().toString();
                        String contactPerson = contactPersonInput.getText().toString();
                        String pt = ptInput.getText().toString();
                        EditTextBackEvent[] textViewArray = {contactPhoneInput, contactPersonInput};
                        // Index 0 refers to the phone field and index 1 to the contact person
                        // field in textViewArray, contentArray and limitArray alike.
                        String[] contentArray = {getString(R.string.com_phonenumber),
                                getString(R.string.com_contactperson_1)
                        };

                        // The limits are compared with weightedLength results, not with plain
                        // character counts.
                        int[] limitArray = {15, 50};
                        StringBuilder errorBuilder = new StringBuilder(error);
                        // hasFocus makes sure that focus lands on the first failing field, in this
                        // order: contact person empty, contact person too long, third field empty,
                        // phone empty, phone too long. All failing messages are still collected.
                        boolean hasFocus = false;
                        if (contactPerson.trim().equals("")) {
                            errorBuilder.append(getString(R.string.alert_pici_contactperson)).append("\n");
                            contactPersonInput.requestFocus();
                            hasFocus = true;
                        }
                        // For a contact person whose weighted length is 51 or more, the too-long
                        // message with the field label put in place of "xxxx" is appended.
                        if (weightedLength(textViewArray[1].getText().toString()) > limitArray[1]) {
                            errorBuilder.append(getString(R.string.alert_pici_xxxxlong).replaceAll("xxxx", contentArray[1])).append("\n");
                            if (!hasFocus) {
                                textViewArray[1].requestFocus();
                                hasFocus = true;
                            }
                        }
                        if (pt.equals("")) {
                            errorBuilder.append(getString(R.string.alert_ibi_pt)).append("\n");
                            if (!hasFocus) {
                                ptInput.requestFocus();
                                hasFocus = true;
                            }
                        }
                        if (contactPhone.trim().equals("")) {
                            errorBuilder.append(getString(R.string.alert_sibi_phone)).append("\n");
                            if (!hasFocus) {
                                contactPhoneInput.requestFocus();
                                hasFocus = true;
                            }
                        }
                        // This is the last check, so hasFocus is not updated after it.
                        if (weightedLength(textViewArray[0].getText().toString()) > limitArray[0]) {
                            errorBuilder.append(getString(R.string.alert_pici_xxxxlong).replaceAll("xxxx", contentArray[0])).append("\n");
                            if (!hasFocus) {
                                textViewArray[0].requestFocus();
                            }
                        }
                        // The messages are joined by newlines and shown together in one dialog if
                        // any check failed.
                        error = errorBuilder.toString();
                    }
                    if (error.equals("")) {
                        // The intent reuses FLAG_ACTIVITY_CLEAR_TOP, which was set when it was
                        // created at the top of onClick.
                        intent.setClass(this, PickupInfo3MethodActivity.class);
                        // The nested calls below run from the inside out, starting with "phone"
                        // and ending with "phonevalue". The final getString call takes
                        // "personvalue" from the returned extras. Keys that appear again later,
                        // such as contactperson, contactphone, date and time, are copied here from
                        // the incoming intent.
                        intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
                        // Each call copies one extra and returns the incoming extras again.
                        intent.putExtra("personvalue",
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(
                                ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(ExtrasUtil.forwardExtrasInfo2(getIntent()
                                .getExtras(), "phone", intent, "phone", this), "availsessstr", intent, "availsessstr", this),
                                "contactperson", intent, "contactperson", this), "contactphone", intent, "contactphone", this),
                                "date", intent, "date", this), "time", intent, "time", this), "pickupinfo1", intent,
                                "pickupinfo1", this), "pickupinfo2", intent, "pickupinfo2", this), "", intent,
                                "", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this), "arrSPT_ECON", intent,
                                "arrSPT_ECON", this), "", intent, "", this), "", intent,
                                "", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this), "a_sess_msg_cn", intent,
                                "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this), "p_sess_msg_zh",
                                intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this),
                                "p_sess_msg_en", intent, "p_sess_msg_en", this), "n_sess_msg_zh", intent, "n_sess_msg_zh", this),
                                "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this),
                                "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent,
                                "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this),
                                "p_cutoff", intent, "p_cutoff", this), "n_start", intent, "n_start", this), "n_end", intent,
                                "n_end", this), "n_cutoff", intent, "n_cutoff", this), "prodIdList", intent, "prodIdList", this),
                                "ordersupplieslink", intent, "ordersupplieslink", this), "ordersuppliesup", intent,
                                "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde", this),
                                "ordersuppliesdc", intent, "ordersuppliesdc", this), "ordersuppliesds", intent,
                                "ordersuppliesds", this), "ordersuppliesne", intent, "ordersuppliesne", this),
                                "ordersuppliesnc", intent, "ordersuppliesnc", this), "ordersuppliesns", intent,
                                "ordersuppliesns", this), "ordersuppliesservtype", intent, "ordersuppliesservtype", this),
                                "companynamevalue", intent, "companynamevalue", this), "phonevalue", intent, "phonevalue", this)
                                .getString("personvalue"));
                        // The third field's current text replaces any forwarded "ptvalue".
                        intent.putExtra("ptvalue", ptInput.getText().toString());
                        // This second chain copies the address and account extras. Like the first,
                        // it runs from the inside out, from "persontypevalue" to "distListS".
                        intent.putExtra("distListS",
                                ExtrasUtil.getExtraInfo2(intent, "distListC",
                                ExtrasUtil.getExtraInfo2(intent, "distListE",
                                ExtrasUtil.getExtraInfo2(intent, "distCodeList",
                                ExtrasUtil.getExtraInfo2(intent, "accounttype",
                                ExtrasUtil.getExtraInfo2(intent, "districtcode",
                                ExtrasUtil.getExtraInfo2(intent, "regionpos",
                                ExtrasUtil.getExtraInfo2(intent, "regionvalue",
                                ExtrasUtil.getExtraInfo2(intent, "districtpos",
                                ExtrasUtil.getExtraInfo2(intent, "districtvalue",
                                ExtrasUtil.getExtraInfo2(intent, "streetvalue",
                                ExtrasUtil.getExtraInfo2(intent, "estatevalue",
                                ExtrasUtil.getExtraInfo2(intent, "buildingvalue",
                                ExtrasUtil.getExtraInfo2(intent, "blockvalue",
                                ExtrasUtil.getExtraInfo2(intent, "floorvalue",
                                ExtrasUtil.getExtraInfo2(intent, "flatvalue",
                                ExtrasUtil.getExtraInfo2(intent, "emailvalue",
                                ExtrasUtil.getExtraInfo2(intent, "persontypepos",
                                ExtrasUtil.getExtraInfo2(intent, "persontypevalue", getIntent().getExtras().getString("persontypevalue"), this,
                                "persontypepos"), this, "emailvalue"), this, "flatvalue"), this, "floorvalue"), this,
                                "blockvalue"), this, "buildingvalue"), this, "estatevalue"), this, "streetvalue"), this,
                                "districtvalue"), this, "districtpos"), this, "regionvalue"), this, "regionpos"), this,
                                "districtcode"), this, "accounttype"), this, "distCodeList"), this, "distListE"), this,
                                "distListC"), this, "distListS"));
                        // The current field values are put after both chains, so they replace the
                        // incoming "contactperson" and "contactphone" that the first chain copied.
                        // With the order reversed, the next screen would receive the old values.
                        String contactPerson = contactPersonInput.getText().toString();
                        String contactPhone = contactPhoneInput.getText().toString();
                        intent.putExtra("contactperson", contactPerson);
                        intent.putExtra("contactphone", contactPhone);
                        // The same override applies to "date" and "time": the screen's own
                        // selection wins over the copied extras.
                        intent.putExtra("date", selectedDate);
                        intent.putExtra("time", selectedTime);
                        startActivity(intent);
                        // This step is finished after starting the next one, so the back action
                        // from there does not return to this instance.
                        finish();
                    } else {
                        try {
                            // The dialog lists every failed check at once. Any exception while
                            // building or showing it is caught and printed, so the click handler
                            // never throws.
                            AppHelper.createDialog(this,
                                    null,
                                    error,
                                    getString(R.string.app_ok),
                                    null).show();
                        } catch (Exception e) {
                            System.out.println("Exception: " + e);
                        }
                    }
                } else {
                    try {
                        // This alert is shown when no session is offered for the chosen date.
                        AppHelper.createDialog(this,
                                null,
                                getString(R.string.alert_pickup),
                                getString(R.string.app_ok),
                                null).show();
                    } catch (Exception e) {
                        System.out.println("Exception: " + e);
                    }
                }
                break;

            default: break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        Objects.toString(newConfig.locale);
        Locale locale = this.locale;
        Objects.toString(newConfig.locale);
        Objects.toString(locale);
        newConfig.locale = locale;
        // Setting the JVM default locale as well means that code reading Locale.getDefault sees
        // the same language as the resources.
        Locale.setDefault(locale);
        // A copy is updated first, and then, if the locale is set, the incoming configuration
        // itself is used for a second update.
        Configuration configuration = new Configuration(newConfig);
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics()
        );
        if (locale != null) {
            newConfig.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(newConfig.locale);
        Objects.toString(locale);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_ibi_pickup_2);
        // The locale is captured before any configuration change so that onConfigurationChanged
        // has a fixed language to restore.
        this.locale = getBaseContext().getResources().getConfiguration().locale;
        this.inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sessionNames = new ArrayList<>();
        sessionNames.add(getString(R.string.pickup_session_a));
        sessionNames.add(getString(R.string.pickup_session_p));
        sessionNames.add(getString(R.string.pickup_session_n));
        messageView = findViewById(R.id.instruction);
        contactPhoneInput  = findViewById(R.id.contactphone);
        contactPhoneInput.setOnClickListener(new SelectAllClickListener2(this));
        // The second argument is the index of the field (0 phone, 1 contact person, 2 third field)
        // that the shared focus listener class receives.
        contactPhoneInput.setOnFocusChangeListener(new PickupFocusChangeListener(this, 0));
        contactPersonInput  = findViewById(R.id.contactperson);
        contactPersonInput.setOnClickListener(new PickupSelectAllClickListener(this));
        contactPersonInput.setOnFocusChangeListener(new PickupFocusChangeListener(this, 1));
        // Both this button and the next one are looked up by raw resource IDs rather than by R.id
        // names.
        submitButton = findViewById(2131363268);
        submitButton.setOnClickListener(new PickupClearFieldListener(this));
        clearButton = findViewById(2131363266);
        clearButton.setOnClickListener(new PickupInfo2ClearClick(this));
        summaryView = findViewById(R.id.acc);
        // onClick reads the same account-type extra again and makes the same comparison, so the
        // branch chosen here matches the validation branch there.
        String accType = getIntent().getExtras().getString("accounttype");
        ImageView iconView = findViewById(R.id.imageView1);
        View servTypeView = findViewById(R.id.servicetypeitems);
        TextView iconText = findViewById(R.id.rg);

        // In this branch the account number is shown with the account icon and the service-type
        // items are hidden. In the other branch the walk-in icon is shown and, near the end of
        // onCreate, the contact fields are hidden.
        if (accType.equals("")) {

            iconText.setText(getString(R.string.btn_use_account) + ": "+getIntent().getExtras().getString("speedpostaccno"));
            iconView.setImageResource(R.drawable.account_icon_light);
            servTypeView.setVisibility(View.GONE);
        } else {
            iconText.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.walkin_icon_light);
        }
        dateInput = findViewById(R.id.pickupday);
        dateInput.setOnClickListener(new PickupInfo2DatePickerClick(this));

        // Today's date is shown first. The "date" extra, when present, replaces it further down.
        Date date1l = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = sdf1.format(date1l);
        dateInput.setText(date1);

        Button pickataButton = findViewById(R.id.pickupdatebutton);
        pickataButton.setOnClickListener(new PickupInfo2DatePickerOpener(this));
        // Start and end values for each session feed the parseInt checks below and the default
        // time range. Cutoff values feed the cutoff lists, and the message extras become the
        // button labels.
        String aStart = getIntent().getExtras().getString("a_start");
        String aEnd = ExtrasUtil.getIntentExtra(this, "a_end");
        String aCutoff = ExtrasUtil.getIntentExtra(this, "a_cutoff");
        String pStart = ExtrasUtil.getIntentExtra(this, "p_start");
        String pEnd = ExtrasUtil.getIntentExtra(this, "p_end");
        String pCutoff = ExtrasUtil.getIntentExtra(this, "p_cutoff");
        String nStart = ExtrasUtil.getIntentExtra(this, "n_start");
        String nEnd = ExtrasUtil.getIntentExtra(this, "n_end");
        String nCutoff = ExtrasUtil.getIntentExtra(this, "n_cutoff");
        String aSessMsgZh = ExtrasUtil.getIntentExtra(this, "a_sess_msg_zh");
        String aSessMsgCn = ExtrasUtil.getIntentExtra(this, "a_sess_msg_cn");
        String aSessMsgEn = ExtrasUtil.getIntentExtra(this, "a_sess_msg_en");
        String pSessMsgZh = ExtrasUtil.getIntentExtra(this, "p_sess_msg_zh");
        String pSessMsgCn = ExtrasUtil.getIntentExtra(this, "p_sess_msg_cn");
        String pSessMsgEn = ExtrasUtil.getIntentExtra(this, "p_sess_msg_en");
        String nSessMsgZh = ExtrasUtil.getIntentExtra(this, "n_sess_msg_zh");
        String nSessMsgCn = ExtrasUtil.getIntentExtra(this, "n_sess_msg_cn");
        String nSessMsgEn = getIntent().getExtras().getString("n_sess_msg_en");

        AppHelper.getLanguage(this);
        // The language setting chooses which of the three message sets becomes the session labels.
        // If none of the comparisons matches, the labels keep their empty initial values.
        if (AppHelper.getLanguage(this).equals("")) {
            aSessionLabel = aSessMsgZh;
            pSessionLabel = pSessMsgZh;
            nSessionLabel = nSessMsgZh;
        } else if (AppHelper.getLanguage(this).equals("")) {
            aSessionLabel = aSessMsgCn;
            pSessionLabel = pSessMsgCn;
            nSessionLabel = nSessMsgCn;
        } else if (AppHelper.getLanguage(this).equals("")) {
            aSessionLabel = aSessMsgEn;
            pSessionLabel = pSessMsgEn;
            nSessionLabel = nSessMsgEn;
        }

        // The split results become the arrays that containsDate searches, so every piece must be a
        // dash-separated entry of at least three numeric parts.
        aCutoffList = aCutoff.split("");
        pCutoffList = pCutoff.split("");
        nCutoffList = nCutoff.split("");
        // These parseInt calls throw NumberFormatException on a non-numeric start or end extra,
        // which stops onCreate before any session is shown.
        Integer.parseInt(aStart);
        Integer.parseInt(pStart);
        Integer.parseInt(nStart);
        Integer.parseInt(aEnd);
        Integer.parseInt(pEnd);
        Integer.parseInt(nEnd);
        DateFormat dateFormat = new SimpleDateFormat("");
        DateFormat timeFormat = new SimpleDateFormat("");
        DateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String time1 = dateFormat.format(date);
        String time2 = timeFormat.format(date);
        // currentTime is the date number that containsDate compares with the cutoff entries. It
        // starts from this formatted value.
        int currentTime = Integer.parseInt(time1);
        Integer.parseInt(time2);
        // selectedDate defaults to today in yyyy-MM-dd form, matching the format of the date
        // field.
        selectedDate = displayFormat.format(date);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // A "date" extra overrides both the shown date and the number used for the session
                // checks. For example "2024-03-05" gives currentTime 20240305.
                if (ExtrasUtil.getIntentExtra(this, "date") != null) {
                    String contactdate1 = ExtrasUtil.getIntentExtra(this, "date");
                    dateInput.setText(contactdate1);
                    selectedDate = contactdate1;
                    currentTime = Integer.parseInt(contactdate1.replaceAll("-", ""));
                }
            }
        }
        // All three buttons start hidden, white and non-clickable. Only the loops below make a
        // button visible and style it.
        sessionButtons[0] = findViewById(R.id.session1containbutton);
        sessionButtons[1] = findViewById(R.id.session2containbutton);
        sessionButtons[2] = findViewById(R.id.session3containbutton);
        sessionButtons[0].setBackgroundColor(Color.WHITE);
        sessionButtons[1].setBackgroundColor(Color.WHITE);
        sessionButtons[2].setBackgroundColor(Color.WHITE);
        sessionButtons[0].setClickable(false);
        sessionButtons[1].setClickable(false);
        sessionButtons[2].setClickable(false);

        sessionButtons[0].setVisibility(View.GONE);
        sessionButtons[1].setVisibility(View.GONE);
        sessionButtons[2].setVisibility(View.GONE);
        // Labels are set before the availability checks so that the last loop in onCreate can
        // inspect each button's text.
        sessionButtons[0].setText(aSessionLabel);
        sessionButtons[1].setText(pSessionLabel);
        sessionButtons[2].setText(nSessionLabel);

        // This default is kept only if no session is preselected below and no "time" extra matches
        // a label.
        selectedTime = DateFormatter.formatTimeRange(this, aStart, aEnd);

        String availsess = ExtrasUtil.getIntentExtra(this, "availsessstr");
        System.out.println("availsessstr: " + availsess);
        System.out.println("a_cutoff: " + aCutoff);
        System.out.println("p_cutoff: " + pCutoff);
        System.out.println("n_cutoff: " + nCutoff);
        // "availsessstr" is also read without a null check, so the previous step must provide it.
        availSessions = availsess.split("");
        // highest stays true until the first offered session is styled as selected. The checks run
        // in a, p, n order, so the a session takes precedence when several are offered.
        boolean highest = true;

        for (int i = 0; i < availSessions.length; ++i) {
            if (availSessions[i].equals("")) {
                // A session is offered only when one of the availability tokens matches it and the
                // current date appears in that session's cutoff list.
                if (containsDate(currentTime, aCutoffList)) {
                    sessionAvailable[0] = true;
                    if (highest) {
                        sessionButtons[0].setClickable(false);
                        sessionButtons[0].setBackgroundResource(0);
                        sessionButtons[0].setBackground(getResources().getDrawable(R.color.colorPrimary));
                        sessionButtons[0].setTextColor(Color.WHITE);
                        selectedTime = aSessionLabel;
                        highest = false;
                    } else {
                        sessionButtons[0].setClickable(true);
                        sessionButtons[0].setTextColor(Color.BLACK);
                        sessionButtons[0].setBackground(getResources().getDrawable(R.drawable.borderbox2));
                    }
                    sessionButtons[0].setVisibility(View.VISIBLE);
                    // Any shown session lets the action-bar button proceed in onClick.
                    hasSession = true;
                }
            }
        }
        // Same check as above for the p session, using pCutoffList and index 1.
        for (int i = 0; i < availSessions.length; ++i) {
            if (availSessions[i].equals("")) {
                if (containsDate(currentTime, pCutoffList)) {
                    sessionAvailable[1] = true;
                    if (highest) {
                        sessionButtons[1].setClickable(false);
                        sessionButtons[1].setBackgroundResource(0);
                        sessionButtons[1].setBackground(getResources().getDrawable(R.color.colorPrimary));
                        sessionButtons[1].setTextColor(Color.WHITE);
                        selectedTime = pSessionLabel;
                        highest = false;
                    } else {
                        sessionButtons[1].setClickable(true);
                        sessionButtons[1].setTextColor(Color.BLACK);
                        sessionButtons[1].setBackground(getResources().getDrawable(R.drawable.borderbox2));
                    }
                    sessionButtons[1].setVisibility(View.VISIBLE);
                    hasSession = true;
                }
            }
        }
        // Same check for the n session, using nCutoffList and index 2.
        for (int i = 0; i < availSessions.length; ++i) {
            if (availSessions[i].equals("")) {
                if (containsDate(currentTime, nCutoffList)) {
                    sessionAvailable[2] = true;
                    if (highest) {
                        sessionButtons[2].setClickable(false);
                        sessionButtons[2].setBackgroundResource(0);
                        sessionButtons[2].setBackground(getResources().getDrawable(R.color.colorPrimary));
                        sessionButtons[2].setTextColor(Color.WHITE);
                        selectedTime = nSessionLabel;
                        highest = false;
                    } else {
                        sessionButtons[2].setClickable(true);
                        sessionButtons[2].setTextColor(Color.BLACK);
                        sessionButtons[2].setBackground(getResources().getDrawable(R.drawable.borderbox2));
                    }
                    sessionButtons[2].setVisibility(View.VISIBLE);
                    hasSession = true;
                }
            }
        }

        // A "time" extra, for example one set when returning from a later step, replaces the
        // default preselection. The label comparisons run in a, p, n order and the first match
        // wins.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (ExtrasUtil.getIntentExtra(this, "time") != null) {
                    String contacttime1 = ExtrasUtil.getIntentExtra(this, "time");
                    // The label checks come before the comparison, and the comparison is called on
                    // the extra, so a label that is null does not cause an exception here.
                    if (!u2.q(aSessionLabel) && contacttime1.equals(aSessionLabel)) {
                        highlightSession(0);
                        selectedTime = aSessionLabel;
                    } else if (!u2.q(pSessionLabel) && contacttime1.equals(pSessionLabel)) {
                        highlightSession(1);
                        selectedTime = pSessionLabel;
                    } else if (!u2.q(nSessionLabel) && contacttime1.equals(nSessionLabel)) {
                        highlightSession(2);
                        selectedTime = nSessionLabel;
                    }
                }
            }
        }
        // highest is still true only when no session was shown. In that case the pickup alert text
        // is added to the instructions.
        if (highest) {
            messageView.setText(Html.fromHtml(getString(R.string.alert_ibi_instruction1) + "" + getString(R.string.alert_pickup)));
        } else {
            messageView.setText(Html.fromHtml(getString(R.string.alert_ibi_instruction1)));
        }
        ptInput = findViewById(R.id.pt);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (ExtrasUtil.getIntentExtra(this, "ptvalue") != null) {
                    String contactpt1 = ExtrasUtil.getIntentExtra(this, "ptvalue");
                    ptInput.setText(contactpt1);
                }
            }
        }
        // Input type 0 means the soft keyboard does not type into this field. Its text comes from
        // the "ptvalue" extra or from elsewhere, through the focus listener created with index 2.
        ptInput.setInputType(0);
        ptInput.setOnFocusChangeListener(new PickupFocusChangeListener(this, 2));
        // Each restore step checks the extra through ExtrasUtil but reads the value directly from
        // the extras. "ptvalue" is restored twice with the same value.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (ExtrasUtil.getIntentExtra(this, "contactperson") != null) {
                    String contactperson1 = getIntent().getExtras().getString("contactperson");
                    contactPersonInput.setText(contactperson1);
                }
            }
        }
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (ExtrasUtil.getIntentExtra(this, "ptvalue") != null) {
                    String contactpt1 = getIntent().getExtras().getString("ptvalue");
                    ptInput.setText(contactpt1);
                }
            }
        }
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (ExtrasUtil.getIntentExtra(this, "contactphone") != null) {
                    String contactphone1 = getIntent().getExtras().getString("contactphone");
                    contactPhoneInput.setText(contactphone1);
                }
            }
        }
        // Outside the validated account-type branch, the summary, contact fields and both buttons
        // are hidden, which matches onClick skipping validation for that branch.
        if (!accType.equals("")) {
            summaryView.setVisibility(View.GONE);
            contactPhoneInput.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            contactPersonInput.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            ptInput.setVisibility(View.GONE);
        }
        // Final pass over the three session buttons, using each button's label text.
        for (int i = 0; i < 3; ++i) {
            try {
                // getText returns a CharSequence, and the cast to String throws ClassCastException
                // if the text is some other type. The catch prints the error and leaves that
                // button as it is.
                if (u2.q((String) sessionButtons[i].getText())) {
                    sessionButtons[i].setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so any field focus and soft keyboard left over from earlier are
        // cleared when the screen comes back.
        AppHelper.hideKeyboardClearFocus(this);
    }

}
