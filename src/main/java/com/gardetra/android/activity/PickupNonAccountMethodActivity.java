/*
 * Collects a non-account customer's pickup details in ten text fields and two pickers, then
 * forwards them, together with every extra this screen received, to the confirmation screen.
 * onCreate gives each field a select-all click listener, a focus listener with its own index and a
 * clear button. The title and district inputs take no keyboard text and work only through their
 * focus listeners. District names are read from the extras in the current language. When values
 * come back, onCreate restores the fields and finds the picker positions again by looking up the
 * shown names.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;
import app.listeners.ClearInputClickListener;
import app.listeners.ClearTextClickListener2;
import app.listeners.ClearTextClickListener3;
import app.listeners.NonAccountClearFieldListener;
import app.listeners.NonAccountClearListener;
import app.listeners.NonAccountFirstFieldSelectAllListener;
import app.listeners.NonAccountSelectAllClickListener;
import app.listeners.NonAccountSelectAllClickListener2;
import app.listeners.NonAccountSelectAllTextClickListener;
import app.listeners.PickupFirstFieldSelectAllListener;
import app.listeners.PickupFourthFieldSelectAllListener;
import app.listeners.PickupNonAccountClearListener;
import app.listeners.PickupNonAccountClearMClick;
import app.listeners.PickupNonAccountClearNClick;
import app.listeners.PickupNonAccountClearTwoListener;
import app.listeners.PickupNonAccountFieldClearListener;
import app.listeners.PickupNonAccountFocusListener;
import app.listeners.PickupNonAccountSelectAllListener;
import app.listeners.PickupSecondFieldSelectAllListener;
import app.listeners.PickupThirdFieldSelectAllListener;
import app.listeners.SelectAllClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import app.util2.SyncHelper;

/**
 * Customer form of a pickup without an account: company, phone, contact person and title, email,
 * address and district. The next button passes the values on to PickupNonAccount1MethodActivity,
 * which shows them for confirmation and comes back here with the same extras.
 */
public final class PickupNonAccountMethodActivity extends BaseDrawerActivity {
    // Company name, phone, person, email, flat, floor, block, building, estate, street, in the
    // order PickupNonAccount1MethodActivity shows them.
    public EditText firstField = null, secondField = null, thirdField = null, fourthField = null, fifthField = null,
            sixthField = null, seventhField = null, eighthField = null, ninthField = null, tenthField = null;
    /**
     * One clear button per field above, in the same order.
     */
    public Button firstFieldButton = null, secondFieldButton = null, thirdFieldButton = null, fourthFieldButton = null,
            fifthFieldButton = null, sixthFieldButton = null, seventhFieldButton = null, eighthFieldButton = null,
            ninthFieldButton = null, tenthFieldButton = null;
    // The person title picker
    public EditText personTitleInput = null;
    /**
     * Filled in onCreate as type1, type2, type3. personTitleIndex is a position in this list, or
     * -1 while none is known.
     */
    public ArrayList personTitleNames = null;
    public int personTitleIndex = -1;
    // The district picker; a district whose code is "-1" is out of the service area (OBC)
    public EditText districtInput = null;
    /**
     * Positions found in districtCodes, as in obcPositions, are taken to match the same positions
     * in districtNames, which is the list shown and searched.
     */
    public ArrayList districtNames = null;
    public ArrayList districtCodes = null;
    /**
     * Holds positions as strings; for example codes ["10","-1","12"] give ["1"]. It is final, so
     * it is filled in onCreate and never replaced.
     */
    public final ArrayList obcPositions = new ArrayList();
    public int districtIndex = -1;
    /**
     * Stays empty unless the returned values carry a districtcode extra.
     */
    public String districtCode = "";
    public LayoutInflater inflater = null;
    /**
     * The locale in effect when the screen was created; onConfigurationChanged puts it back.
     */
    public Locale savedLocale;
    /**
     * Selects which district-name extra is read: tc, sc or en.
     */
    public String language = "en";

    // Splits a list extra the way the other pickup screens do; a missing extra gives an empty list.
    public static ArrayList splitList(String value) {
        ArrayList list = new ArrayList();
        if (value != null && !value.equals("")) {
            // split takes a regular expression, but this separator has no special characters, so
            // it splits literally. "A@!@!;B" gives [A, B], and trailing empty pieces are dropped,
            // so "A@!@!;" gives [A].
            list.addAll(Arrays.asList(value.split("@!@!;")));
        }
        return list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.pickup_nonaccount_method);
        // Read before any configuration change, so it is the language the screen opened in.
        this.savedLocale = getBaseContext().getResources().getConfiguration().locale;
        this.inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Traditional Chinese is tested first. Anything that is neither Chinese variant falls back
        // to en.
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            language = "tc";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            language = "sc";
        } else {
            language = "en";
        }

        // Views are looked up once here; every later step and listener works through these fields.
        firstField = findViewById(R.id.pickup_nonaccount_companyname);
        secondField = findViewById(R.id.pickup_nonaccount_phone);
        thirdField = findViewById(R.id.pickup_nonaccount_person);
        fourthField = findViewById(R.id.pickup_nonaccount_email);
        fifthField = findViewById(R.id.pickup_nonaccount_flat);
        sixthField = findViewById(R.id.pickup_nonaccount_floor);
        seventhField = findViewById(R.id.pickup_nonaccount_block);
        eighthField = findViewById(R.id.pickup_nonaccount_building);
        ninthField = findViewById(R.id.pickup_nonaccount_estate);
        tenthField = findViewById(R.id.pickup_nonaccount_street);
        firstFieldButton = findViewById(R.id.pickup_nonaccount_companyname_clear);
        secondFieldButton = findViewById(R.id.pickup_nonaccount_phone_clear);
        thirdFieldButton = findViewById(R.id.pickup_nonaccount_person_clear);
        fourthFieldButton = findViewById(R.id.pickup_nonaccount_email_clear);
        fifthFieldButton = findViewById(R.id.pickup_nonaccount_flat_clear);
        sixthFieldButton = findViewById(R.id.pickup_nonaccount_floor_clear);
        seventhFieldButton = findViewById(R.id.pickup_nonaccount_block_clear);
        eighthFieldButton = findViewById(R.id.pickup_nonaccount_building_clear);
        ninthFieldButton = findViewById(R.id.pickup_nonaccount_estate_clear);
        tenthFieldButton = findViewById(R.id.pickup_nonaccount_street_clear);
        personTitleInput = findViewById(R.id.titleEditText);
        districtInput = findViewById(R.id.districtEditText);

        // Each field selects all on a click and has its own clear button.
        firstField.setOnClickListener(new NonAccountFirstFieldSelectAllListener(this));
        // Each focus listener gets its own index. The ten fields use 7, 10, 11 and 0 to 6, and the
        // two pickers below use 8 and 9, so each of 0 to 11 occurs exactly once.
        firstField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 7));
        firstFieldButton.setOnClickListener(new PickupNonAccountClearMClick(this));
        secondField.setOnClickListener(new NonAccountSelectAllClickListener(this));
        secondField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 10));
        secondFieldButton.setOnClickListener(new PickupNonAccountClearNClick(this));
        thirdField.setOnClickListener(new SelectAllClickListener(this));
        thirdField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 11));
        thirdFieldButton.setOnClickListener(new NonAccountClearFieldListener(this));
        fourthField.setOnClickListener(new PickupNonAccountSelectAllListener(this));
        fourthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 0));
        fourthFieldButton.setOnClickListener(new NonAccountClearListener(this));
        fifthField.setOnClickListener(new PickupFirstFieldSelectAllListener(this));
        fifthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 1));
        fifthFieldButton.setOnClickListener(new PickupNonAccountClearListener(this));
        sixthField.setOnClickListener(new PickupSecondFieldSelectAllListener(this));
        sixthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 2));
        sixthFieldButton.setOnClickListener(new PickupNonAccountFieldClearListener(this));
        seventhField.setOnClickListener(new PickupThirdFieldSelectAllListener(this));
        seventhField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 3));
        seventhFieldButton.setOnClickListener(new PickupNonAccountClearTwoListener(this));
        eighthField.setOnClickListener(new PickupFourthFieldSelectAllListener(this));
        eighthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 4));
        eighthFieldButton.setOnClickListener(new ClearTextClickListener3(this));
        ninthField.setOnClickListener(new NonAccountSelectAllClickListener2(this));
        ninthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 5));
        ninthFieldButton.setOnClickListener(new ClearTextClickListener2(this));
        tenthField.setOnClickListener(new NonAccountSelectAllTextClickListener(this));
        tenthField.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 6));
        tenthFieldButton.setOnClickListener(new ClearInputClickListener(this));

        // The two pickers are filled from a list dialog, never typed.
        personTitleNames = new ArrayList();
        personTitleNames.add(getString(R.string.scheduledpickup_nonaccountperson_type1));
        personTitleNames.add(getString(R.string.scheduledpickup_nonaccountperson_type2));
        personTitleNames.add(getString(R.string.scheduledpickup_nonaccountperson_type3));
        personTitleInput.setInputType(InputType.TYPE_NULL);
        personTitleInput.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 8));

        // Extras may be absent. Each lookup then passes null, and splitList returns an empty list.
        Bundle extras = getIntent().getExtras();
        districtCodes = splitList(extras == null ? null : extras.getString("distCodeList"));
        // The name list follows the language chosen above, while all three languages share one
        // code list.
        if (language.equals("tc")) {
            districtNames = splitList(extras == null ? null : extras.getString("distListC"));
        } else if (language.equals("sc")) {
            districtNames = splitList(extras == null ? null : extras.getString("distListS"));
        } else {
            districtNames = splitList(extras == null ? null : extras.getString("distListE"));
        }
        // Marks every position whose code is "-1"; several districts may be marked.
        for (int i = 0; i < districtCodes.size(); i++) {
            if (districtCodes.get(i).toString().equals("-1")) {
                // "" + i stores the position as a string, not as an Integer.
                obcPositions.add("" + i);
            }
        }
        districtInput.setInputType(InputType.TYPE_NULL);
        districtInput.setOnFocusChangeListener(new PickupNonAccountFocusListener(this, 9));

        // Coming back from PickupNonAccount1MethodActivity refills the form.
        if (extras != null && extras.getString("companynamevalue") != null) {
            // onClick always puts companynamevalue, so its presence marks extras that carry a full
            // set of returned values.
            firstField.setText(extras.getString("companynamevalue"));
            secondField.setText(extras.getString("phonevalue"));
            thirdField.setText(extras.getString("personvalue"));
            fourthField.setText(extras.getString("emailvalue"));
            fifthField.setText(extras.getString("flatvalue"));
            sixthField.setText(extras.getString("floorvalue"));
            seventhField.setText(extras.getString("blockvalue"));
            eighthField.setText(extras.getString("buildingvalue"));
            ninthField.setText(extras.getString("estatevalue"));
            tenthField.setText(extras.getString("streetvalue"));
            personTitleInput.setText(extras.getString("persontypevalue"));
            // The title position is found again by its shown text. Text not in the list, such as
            // an empty string, gives -1.
            personTitleIndex = personTitleNames.indexOf(personTitleInput.getText().toString());
            districtInput.setText(extras.getString("districtvalue"));
            // The district works the same way: a name missing from the current language's list
            // gives -1.
            districtIndex = districtNames.indexOf(districtInput.getText().toString());
            // Without a districtcode extra, the code keeps its empty default.
            if (extras.getString("districtcode") != null) {
                districtCode = extras.getString("districtcode");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        // With CLEAR_TOP, if PickupMethodActivity is already in the task, the screens above it are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, PickupMethodActivity.class);
        startActivity(intent);
        // This screen is closed too, so going back does not return to it.
        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Objects.toString(configuration.locale);
        Locale locale = this.savedLocale;
        Objects.toString(configuration.locale);
        Objects.toString(locale);
        // The new configuration is set back to savedLocale, both in place and in a copy that is
        // applied to the resources. A device language change therefore does not switch this
        // screen's texts.
        configuration.locale = locale;
        Locale.setDefault(locale);
        Configuration configuration1 = new Configuration(configuration);
        configuration1.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration1, getBaseContext().getResources().getDisplayMetrics());
        // When savedLocale is set, the original configuration object is applied once more with it.
        if (this.savedLocale != null) {
            configuration.locale = this.savedLocale;
            Locale.setDefault(this.savedLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(configuration.locale);
        Objects.toString(this.savedLocale);
    }

    // Handles the next button: the typed values go on to the confirmation screen together with
    // the extras this screen was started with.
    public void onClick(View v) {
        // One handler serves these clicks, and only the next button does anything.
        if (v.getId() != R.id.btn_scheduledpickupstep1) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, PickupNonAccount1MethodActivity.class);
        // All incoming extras, such as the district lists, are copied first so the confirmation
        // screen can hand them back. The putExtra calls below then overwrite any values left under
        // the same keys from an earlier round.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("companynamevalue", firstField.getText().toString());
        intent.putExtra("phonevalue", secondField.getText().toString());
        intent.putExtra("personvalue", thirdField.getText().toString());
        intent.putExtra("persontypevalue", personTitleInput.getText().toString());
        // Positions are sent as strings, and "-1" means nothing was picked.
        intent.putExtra("persontypepos", "" + personTitleIndex);
        intent.putExtra("emailvalue", fourthField.getText().toString());
        intent.putExtra("flatvalue", fifthField.getText().toString());
        intent.putExtra("floorvalue", sixthField.getText().toString());
        intent.putExtra("blockvalue", seventhField.getText().toString());
        intent.putExtra("buildingvalue", eighthField.getText().toString());
        intent.putExtra("estatevalue", ninthField.getText().toString());
        intent.putExtra("streetvalue", tenthField.getText().toString());
        intent.putExtra("districtvalue", districtInput.getText().toString());
        intent.putExtra("districtpos", "" + districtIndex);
        // Sent even when it is still the empty default.
        intent.putExtra("districtcode", districtCode);
        startActivity(intent);
        // With CLEAR_TOP and finish, this form does not stay on the stack. It is rebuilt from the
        // extras when the confirmation screen comes back.
        finish();
    }
}
