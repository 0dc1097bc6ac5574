/*
 * Shows a supplies order form with fourteen product slots: six quantity spinners and eight numeric
 * text fields, each paired with a label built from intent data. A slot is shown only when its
 * product id appears in the incoming product list. onCreate splits the delimited intent extras
 * into arrays indexed by slot, picks description text by locale checks, restores earlier
 * quantities from extras, and hides unselected slots and any section left empty. The confirm click
 * rejects an order whose quantities are all "0"; otherwise it passes the quantities to the next
 * order screen, and back returns to the account screen. The locale read in onCreate is applied
 * again on every configuration change.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.gardetra.android.widget.LockedScrollView;
import com.gardetra.android.R;

import app.listeners.ExtrasUtil;
import app.listeners.BaseDrawerActivity;
import app.util2.SyncHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The layout is placed through the base drawer activity's inflateContent rather than
 * setContentView, so every findViewById lookup in onCreate must come after that call.
 */
public final class PickupOrderSuppliesMethodActivity extends BaseDrawerActivity {

    /**
     * Quantity spinners for slots 0 to 5. All six share quantityAdapter, so a selection position
     * always means the same option value in each of them.
     */
    public Spinner group1FirstSpinner = null;
    public Spinner group1SecondSpinner = null;
    public Spinner group2FirstSpinner = null;
    public Spinner group2SecondSpinner = null;
    public Spinner group2ThirdSpinner = null;
    public Spinner group2FourthSpinner = null;
    /**
     * Free-entry quantity fields for slots 6 to 13, restricted to numeric input in onCreate. An
     * empty field is read as "0" on confirm.
     */
    public EditText group3FirstEdit = null;
    public EditText group3SecondEdit = null;
    public EditText group3ThirdEdit = null;
    public EditText group4FirstEdit = null;
    public EditText group4SecondEdit = null;
    public EditText group4ThirdEdit = null;
    public EditText group4FourthEdit = null;
    public EditText group5FirstEdit = null;

    /**
     * labelN describes slot N and is hidden together with that slot's input when the product is
     * not selected.
     */
    public TextView label0 = null;
    public TextView label1 = null;
    public TextView label2 = null;
    public TextView label3 = null;
    public TextView label4 = null;
    public TextView label5 = null;
    public TextView label6 = null;
    public TextView label7 = null;
    public TextView label8 = null;
    public TextView label9 = null;
    public TextView label10 = null;
    public TextView label11 = null;
    public TextView label12 = null;
    public TextView label13 = null;

    /**
     * Each section has a header table and a detail table. A pair is hidden only when every slot in
     * its section is unselected.
     */
    public TableLayout sectionOneTable = null;
    public TableLayout sectionTwoTable = null;
    public TableLayout sectionThreeTable = null;
    public TableLayout sectionFourTable = null;
    public TableLayout sectionFiveTable = null;
    public TableLayout sectionOneDetailTable = null;
    public TableLayout sectionTwoDetailTable = null;
    public TableLayout sectionThreeDetailTable = null;
    public TableLayout sectionFourDetailTable = null;
    public TableLayout sectionFiveDetailTable = null;
    /**
     * Option strings shown by every spinner, in order "0", "20", "50", "100". Spinner positions
     * and indexOfValue results are indexes into this list.
     */
    public final ArrayList quantityOptions = new ArrayList<>();
    /**
     * Product ids in slot order: index i is matched against prodIdList to decide whether slot i is
     * shown.
     */
    public final ArrayList productIds = new ArrayList<>();
    /**
     * One flag per product id, true when that id occurs in the prodIdList extra. Index i controls
     * slot i's visibility.
     */
    public boolean[] productSelected = null;

    /**
     * Raw link fields from the "ordersupplieslink" extra, one per slot, empty where a slot has no
     * link.
     */
    public String[] orderSuppliesLinks = null;
    /**
     * The same fields as orderSuppliesLinks, with each empty field replaced by "#". Every label
     * treats "#" as the sign to render plain text instead of a clickable anchor.
     */
    public String[] displayLinks = null;
    /**
     * Per-slot values substituted for "xxxx" in the update-date strings of slots 6, 7 and 9 to 13.
     */
    public String[] upDates = null;
    /**
     * The de, dc and ds arrays hold per-slot text variants; one of them is chosen by locale into
     * descriptionsFirst. A "#" entry means no text.
     */
    public String[] deValues = null;
    public String[] dcValues = null;
    public String[] dsValues = null;
    public String[] neValues = null;
    public String[] ncValues = null;
    public String[] nsValues = null;
    /**
     * Locale-chosen text per slot taken from the de, dc and ds arrays, with "#" turned into an
     * empty string. It is appended after the linked text in labels 5 to 13.
     */
    public String[] descriptionsFirst = null;
    /**
     * Locale-chosen text per slot taken from the ne, nc and ns arrays. It is the main, possibly
     * linked, text of every label.
     */
    public String[] descriptionsSecond = null;

    /**
     * One adapter instance feeds all six spinners, so changing quantityOptions changes them all
     * together.
     */
    public ArrayAdapter quantityAdapter = null;
    /**
     * Locale read from the resources in onCreate. onConfigurationChanged writes it back into the
     * configuration and the process default.
     */
    public Locale savedLocale;

    /**
     * Linear search that returns the position of the first element whose toString equals value. It
     * returns 0 when nothing matches or the list is empty, so an unknown value selects the first
     * option. For example, "50" returns 2, while the default "N" returns 0, which shows "0". value
     * must not be null, since equals is called on it.
     */
    public static int indexOfValue(String value, ArrayList values) {
        // Starting at 0 rather than -1 makes "not found" the same as choosing the first entry. A
        // spinner can therefore never be given an invalid position.
        int targetIndex = 0;
        for (int i = 0; i < values.size(); i++) {
            if (value.equals(values.get(i).toString())) {
                targetIndex = i;
                break;
            }
        }
        return targetIndex;
    }

    /**
     * Keeps the activity in the locale it had when created: the incoming configuration's locale is
     * replaced with savedLocale before the resources are updated. Without this, a system language
     * change while the screen is open would switch the strings shown.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Objects.toString(config.locale);

        Locale locale = savedLocale;
        Objects.toString(config.locale);
        Objects.toString(locale);

        // The incoming config object is changed in place as well as the copy below. Both the
        // process default locale and the passed configuration then carry savedLocale.
        config.locale = locale;
        Locale.setDefault(locale);

        // A copy carrying savedLocale is pushed into the base context's resources, so later
        // getString calls resolve in that locale.
        Configuration conf = new Configuration(config);
        conf.locale = locale;
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        // When a locale was saved, the original config object, now also holding savedLocale, is
        // applied a second time together with the default locale.
        if (savedLocale != null) {
            config.locale = savedLocale;
            Locale.setDefault(savedLocale);

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(config.locale);
        Objects.toString(savedLocale);
    }

    /**
     * Builds the whole form from intent extras in one pass. It parses the per-slot arrays, fills
     * labels, restores earlier quantities, and then hides unselected slots. The
     * "ordersupplieslink", "ordersuppliesup", de/dc/ds, ne/nc/ns, "prodIdList" and
     * "speedpostaccno" extras must all be present.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below; otherwise the lookups return null and the first
        // setAdapter call fails.
        inflateContent(R.layout.pickup_ordersuppliesmethod);

        // Read after the base onCreate and layout setup, so it captures the locale the screen was
        // first shown in. onConfigurationChanged depends on this value.
        savedLocale = getBaseContext().getResources().getConfiguration().locale;

        // Keeps the soft keyboard closed on entry even though the form has editable fields.
        // onResume also clears focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fifteen ids in slot order. Only indexes 0 to 13 have widgets, so the layout code below
        // reads productSelected up to index 13.
        productIds.add("5000000000001");
        productIds.add("5000000000002");
        productIds.add("5000000000003");
        productIds.add("5000000000004");
        productIds.add("5000000000005");
        productIds.add("5000000000006");
        productIds.add("4893170608192");
        productIds.add("4893170608185");
        productIds.add("5000000000009");
        productIds.add("4893170103451");
        productIds.add("4893170103468");
        productIds.add("4893170103475");
        productIds.add("4893170103482");
        productIds.add("4893170607546");
        productIds.add("5000000000010");

        // Every list extra is split on the literal "@!@!;" delimiter, and index i of each
        // resulting array belongs to product position i. The extra must be present, because split
        // on a missing string throws. The link string is split with a limit of -1 so trailing
        // empty fields are kept, and it must yield at least 14 fields, since labels below read
        // indices 0 to 13.
        orderSuppliesLinks = getIntent().getExtras().getString("ordersupplieslink").split("@!@!;", -1);
        // Every entry starts as "#", and only non-empty fields overwrite it. For example, fields
        // ["u", ""] become ["u", "#"], so slot 1 is later rendered without an anchor.
        displayLinks = new String[orderSuppliesLinks.length];
        for (int i = 0; i < orderSuppliesLinks.length; i++) {
            displayLinks[i] = "#";
        }
        // Because of the -1 limit above, trailing empty fields stay in the array and also become
        // "#".
        for (int i = 0; i < orderSuppliesLinks.length; i++) {
            if (!orderSuppliesLinks[i].equals("")) {
                displayLinks[i] = orderSuppliesLinks[i];
            }
        }
        // These splits use no limit, so trailing empty fields are dropped and the arrays can be
        // shorter than orderSuppliesLinks. The description loops below index them up to
        // orderSuppliesLinks.length - 1, so each must supply at least that many fields.
        upDates = getIntent().getExtras().getString("ordersuppliesup").split("@!@!;");
        deValues = getIntent().getExtras().getString("ordersuppliesde").split("@!@!;");
        dcValues = getIntent().getExtras().getString("ordersuppliesdc").split("@!@!;");
        dsValues = getIntent().getExtras().getString("ordersuppliesds").split("@!@!;");
        // The length follows the link array, not the source arrays, so the link extra fixes the
        // slot count for every description array.
        descriptionsFirst = new String[orderSuppliesLinks.length];
        for (int i = 0; i < descriptionsFirst.length; i++) {
            // Traditional Chinese is checked first, then Simplified, with the de array as the
            // fallback. In every branch a literal "#" becomes "". For example, dsValues[i] = "#"
            // under a Simplified locale gives an empty description.
            descriptionsFirst[i] = (SyncHelper.isTraditionalChineseLocale(this)) ?
                    (!dcValues[i].equals("#") ? dcValues[i] : "") :
                    (SyncHelper.isSimplifiedChineseLocale(this)) ? (!dsValues[i].equals("#") ? dsValues[i] : "") : (!deValues[i].equals("#") ? deValues[i] : "");
        }
        neValues = getIntent().getExtras().getString("ordersuppliesne").split("@!@!;");
        ncValues = getIntent().getExtras().getString("ordersuppliesnc").split("@!@!;");
        nsValues = getIntent().getExtras().getString("ordersuppliesns").split("@!@!;");
        // Same selection rule as descriptionsFirst, applied to the nc, ns and ne arrays. This text
        // becomes the main, possibly linked, part of each label.
        descriptionsSecond = new String[orderSuppliesLinks.length];
        for (int i = 0; i < descriptionsSecond.length; i++) {
            descriptionsSecond[i] = (SyncHelper.isTraditionalChineseLocale(this)) ?
                    (!ncValues[i].equals("#") ? ncValues[i] : "") :
                    (SyncHelper.isSimplifiedChineseLocale(this)) ? (!nsValues[i].equals("#") ? nsValues[i] : "") : (!neValues[i].equals("#") ? neValues[i] : "");
        }

        // A product counts as selected if its trimmed id equals any trimmed entry of prodIdList.
        // Duplicate entries and ids not in productIds change nothing.
        productSelected = new boolean[productIds.size()];
        String[] prodIDListArray = getIntent().getExtras().getString("prodIdList").split("@!@!;");
        for (int i = 0; i < productSelected.length; i++) {
            productSelected[i] = false;
        }
        // The inner loop does not stop at a match, so the cost is always the product of the two
        // list sizes. The result is the same as it would be with an early exit.
        for (int i = 0; i < productIds.size(); i++) {
            String idStr = productIds.get(i).toString();
            for (int j = 0; j < prodIDListArray.length; j++) {
                if (idStr.trim().equals(prodIDListArray[j].trim())) {
                    productSelected[i] = true;
                }
            }
        }

        // Option order matters: position 0 is "0". Reset and indexOfValue's not-found result both
        // rely on position 0 being zero.
        quantityOptions.add("0");
        quantityOptions.add("20");
        quantityOptions.add("50");
        quantityOptions.add("100");

        // Row and drop-down layouts are set once on the shared adapter, so all six spinners
        // display options the same way.
        quantityAdapter = new ArrayAdapter<>(this, R.layout.speedpost_details_row, quantityOptions);
        quantityAdapter.setDropDownViewResource(R.layout.speedpost_details_row_drop);

        final TextView speedPostAccNo = (TextView) findViewById(R.id.SpeedPostAccNotext);
        // The account number comes straight from the "speedpostaccno" extra and is placed after
        // the localized caption.
        speedPostAccNo.setText(getString(R.string.SpeedPost_Account_Number) + ": " + getIntent().getExtras().getString("speedpostaccno"));

        final LockedScrollView scrollView1 = (com.gardetra.android.widget.LockedScrollView) findViewById(R.id.scrollView);

        // Header and detail tables are looked up here so the visibility pass at the end of
        // onCreate can hide whole sections.
        sectionOneTable = (TableLayout) findViewById(R.id.sectionOneTable);
        sectionTwoTable = (TableLayout) findViewById(R.id.sectionTwoTable);
        sectionThreeTable = (TableLayout) findViewById(R.id.sectionThreeTable);
        sectionFourTable = (TableLayout) findViewById(R.id.sectionFourTable);
        sectionFiveTable = (TableLayout) findViewById(R.id.sectionFiveTable);
        sectionOneDetailTable = (TableLayout) findViewById(R.id.sectionOneDetailTable);
        sectionTwoDetailTable = (TableLayout) findViewById(R.id.sectionTwoDetailTable);
        sectionThreeDetailTable = (TableLayout) findViewById(R.id.sectionThreeDetailTable);
        sectionFourDetailTable = (TableLayout) findViewById(R.id.sectionFourDetailTable);
        sectionFiveDetailTable = (TableLayout) findViewById(R.id.sectionFiveDetailTable);

        group1FirstSpinner = (Spinner) this.findViewById(R.id.group1FirstSpinner);
        group1SecondSpinner = (Spinner) this.findViewById(R.id.group1SecondSpinner);

        // Spinners share the adapter but keep their own selections, which are restored later from
        // the groupX_Y_result extras.
        group1FirstSpinner.setAdapter(quantityAdapter);
        group1SecondSpinner.setAdapter(quantityAdapter);

        label0 = (TextView) this.findViewById(R.id.labelOne);
        label1 = (TextView) this.findViewById(R.id.labelTwo);
        // A slot whose link is not "#" gets LinkMovementMethod, which makes the anchor inside the
        // HTML clickable. Otherwise the description is passed through Html.fromHtml without an
        // anchor, so any markup in it is still interpreted.
        if (!displayLinks[0].equals("#")) {
            label0.setMovementMethod(LinkMovementMethod.getInstance());
            // The link and description are joined into the HTML without escaping. A quote in the
            // link or markup in the description therefore changes the parsed result.
            label0.setText(Html.fromHtml("<a href=\"" + displayLinks[0] + "\" target=\"_blank\">" + descriptionsSecond[0] + "</a>"));
        } else {
            label0.setText(Html.fromHtml(descriptionsSecond[0]));
        }
        if (!displayLinks[1].equals("#")) {
            label1.setMovementMethod(LinkMovementMethod.getInstance());
            label1.setText(Html.fromHtml("<a href=\"" + displayLinks[1] + "\" target=\"_blank\">" + descriptionsSecond[1] + "</a>"));
        } else {
            label1.setText(Html.fromHtml(descriptionsSecond[1]));
        }

        group2FirstSpinner = (Spinner) this.findViewById(R.id.group2FirstSpinner);
        group2SecondSpinner = (Spinner) this.findViewById(R.id.group2SecondSpinner);
        group2ThirdSpinner = (Spinner) this.findViewById(R.id.group2ThirdSpinner);
        group2FourthSpinner = (Spinner) this.findViewById(R.id.group2FourthSpinner);

        group2FirstSpinner.setAdapter(quantityAdapter);
        group2SecondSpinner.setAdapter(quantityAdapter);
        group2ThirdSpinner.setAdapter(quantityAdapter);
        group2FourthSpinner.setAdapter(quantityAdapter);

        label2 = (TextView) this.findViewById(R.id.labelThree);
        label3 = (TextView) this.findViewById(R.id.labelFour);
        label4 = (TextView) this.findViewById(R.id.labelFive);
        label5 = (TextView) this.findViewById(R.id.labelSix);

        if (!displayLinks[2].equals("#")) {
            label2.setMovementMethod(LinkMovementMethod.getInstance());
            label2.setText(Html.fromHtml("<a href=\"" + displayLinks[2] + "\" target=\"_blank\">" + descriptionsSecond[2] + "</a>"));
        } else {
            label2.setText(Html.fromHtml(descriptionsSecond[2]));
        }
        if (!displayLinks[3].equals("#")) {
            label3.setMovementMethod(LinkMovementMethod.getInstance());
            label3.setText(Html.fromHtml("<a href=\"" + displayLinks[3] + "\" target=\"_blank\">" + descriptionsSecond[3] + "</a>"));
        } else {
            label3.setText(Html.fromHtml(descriptionsSecond[3]));
        }
        if (!displayLinks[4].equals("#")) {
            label4.setMovementMethod(LinkMovementMethod.getInstance());
            label4.setText(Html.fromHtml("<a href=\"" + displayLinks[4] + "\" target=\"_blank\">" + descriptionsSecond[4] + "</a>"));
        } else {
            label4.setText(Html.fromHtml(descriptionsSecond[4]));
        }
        if (!displayLinks[5].equals("#")) {
            label5.setMovementMethod(LinkMovementMethod.getInstance());
            // Slot 5 is the only spinner slot whose label also appends descriptionsFirst after the
            // linked text.
            label5.setText(Html.fromHtml("<a href=\"" + displayLinks[5] + "\" target=\"_blank\">" + descriptionsSecond[5] + "</a>" + " " + descriptionsFirst[5]));
        } else {
            label5.setText(Html.fromHtml(descriptionsSecond[5] + " " + descriptionsFirst[5]));
        }

        group3FirstEdit = (EditText) this.findViewById(R.id.group3FirstEdit);
        group3SecondEdit = (EditText) this.findViewById(R.id.group3SecondEdit);
        group3ThirdEdit = (EditText) this.findViewById(R.id.group3ThirdEdit);
        group4FirstEdit = (EditText) this.findViewById(R.id.group4FirstEdit);
        group4SecondEdit = (EditText) this.findViewById(R.id.group4SecondEdit);
        group4ThirdEdit = (EditText) this.findViewById(R.id.group4ThirdEdit);
        group4FourthEdit = (EditText) this.findViewById(R.id.group4FourthEdit);
        group5FirstEdit = (EditText) this.findViewById(R.id.group5FirstEdit);

        // Numeric input keeps keyboard entry to digits for the eight text slots. The confirm check
        // still compares the text as a string.
        group3FirstEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group3SecondEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group3ThirdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group4FirstEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group4SecondEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group4ThirdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group4FourthEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        group5FirstEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        label6 = (TextView) this.findViewById(R.id.labelSeven);
        label7 = (TextView) this.findViewById(R.id.labelEight);
        label8 = (TextView) this.findViewById(R.id.labelNine);


        // The "En" variants wrap the description in an anchor. Each also substitutes the slot's
        // upDates entry for "xxxx"; replaceAll treats that entry as a regex replacement, so "$" or
        // "\" in it has special meaning.
        String labelSeveStrEn = "<a href=\"" + displayLinks[6] + "\" target=\"_blank\">" + descriptionsSecond[6] + "</a>" + " " + descriptionsFirst[6] + " " + getString(R.string.Update_Date_On).replaceAll("xxxx", upDates[6]);
        String labelEightStrEn = "<a href=\"" + displayLinks[7] + "\" target=\"_blank\">" + descriptionsSecond[7] + "</a>" + " " + descriptionsFirst[7] + " " + getString(R.string.Update_Date_On_onestep).replaceAll("xxxx", upDates[7]);
        String labelNineStrEn = "<a href=\"" + displayLinks[8] + "\" target=\"_blank\">" + descriptionsSecond[8] + "</a>" + " " + descriptionsFirst[8];


        // The "Zh" variants hold the same text without the anchor. Which variant is used depends
        // only on whether the slot has a link, not on the language.
        String labelSeveStrZh = descriptionsSecond[6] + " " + descriptionsFirst[6] + " " + getString(R.string.Update_Date_On).replaceAll("xxxx", upDates[6]);
        String labelEightStrZh = descriptionsSecond[7] + " " + descriptionsFirst[7] + " " + getString(R.string.Update_Date_On_onestep).replaceAll("xxxx", upDates[7]);
        String labelNineStrZh = descriptionsSecond[8] + " " + descriptionsFirst[8];


        // For slots 6 to 13 the plain variant is chosen when the link is "#". This avoids an
        // anchor whose target would be "#".
        if (!displayLinks[6].equals("#")) {
            label6.setMovementMethod(LinkMovementMethod.getInstance());
            label6.setText(Html.fromHtml(labelSeveStrEn));
        } else {
            label6.setText(Html.fromHtml(labelSeveStrZh));
        }
        if (!displayLinks[7].equals("#")) {
            label7.setMovementMethod(LinkMovementMethod.getInstance());
            label7.setText(Html.fromHtml(labelEightStrEn));
        } else {
            label7.setText(Html.fromHtml(labelEightStrZh));
        }
        if (!displayLinks[8].equals("#")) {
            label8.setMovementMethod(LinkMovementMethod.getInstance());
            label8.setText(Html.fromHtml(labelNineStrEn));
        } else {
            label8.setText(Html.fromHtml(labelNineStrZh));
        }

        label9 = (TextView) this.findViewById(R.id.labelTen);
        label10 = (TextView) this.findViewById(R.id.labelEleven);
        label11 = (TextView) this.findViewById(R.id.labelTwelve);
        label12 = (TextView) this.findViewById(R.id.labelThirteen);

        // Slots 9 to 12 take their date caption from resources referenced by numeric id rather
        // than by R.string name. The "xxxx" substitution with upDates works the same way as for
        // the other slots.
        String labelTenStrEn = "<a href=\"" + displayLinks[9] + "\" target=\"_blank\">" + descriptionsSecond[9] + "</a>" + " " + descriptionsFirst[9] + " " + getString(2131953179).replaceAll("xxxx", upDates[9]);
        String labelElevenStrEn = "<a href=\"" + displayLinks[10] + "\" target=\"_blank\">" + descriptionsSecond[10] + "</a>" + " " + descriptionsFirst[10] + " " + getString(2131953181).replaceAll("xxxx", upDates[10]);
        String labelTwelveStrEn = "<a href=\"" + displayLinks[11] + "\" target=\"_blank\">" + descriptionsSecond[11] + "</a>" + " " + descriptionsFirst[11] + " " + getString(2131953183).replaceAll("xxxx", upDates[11]);
        String labelThirteenStrEn = "<a href=\"" + displayLinks[12] + "\" target=\"_blank\">" + descriptionsSecond[12] + "</a>" + " " + descriptionsFirst[12] + " " + getString(2131953185).replaceAll("xxxx", upDates[12]);

        String labelTenStrZh = descriptionsSecond[9] + " " + descriptionsFirst[9] + " " + getString(2131953179).replaceAll("xxxx", upDates[9]);
        String labelElevenStrZh = descriptionsSecond[10] + " " + descriptionsFirst[10] + " " + getString(2131953181).replaceAll("xxxx", upDates[10]);
        String labelTwelveStrZh = descriptionsSecond[11] + " " + descriptionsFirst[11] + " " + getString(2131953183).replaceAll("xxxx", upDates[11]);
        String labelThirteenStrZh = descriptionsSecond[12] + " " + descriptionsFirst[12] + " " + getString(2131953185).replaceAll("xxxx", upDates[12]);


        if (!displayLinks[9].equals("#")) {
            label9.setMovementMethod(LinkMovementMethod.getInstance());
            label9.setText(Html.fromHtml(labelTenStrEn));
        } else {
            label9.setText(Html.fromHtml(labelTenStrZh));
        }
        if (!displayLinks[10].equals("#")) {
            label10.setMovementMethod(LinkMovementMethod.getInstance());
            label10.setText(Html.fromHtml(labelElevenStrEn));
        } else {
            label10.setText(Html.fromHtml(labelElevenStrZh));
        }
        if (!displayLinks[11].equals("#")) {
            label11.setMovementMethod(LinkMovementMethod.getInstance());
            label11.setText(Html.fromHtml(labelTwelveStrEn));
        } else {
            label11.setText(Html.fromHtml(labelTwelveStrZh));
        }
        if (!displayLinks[12].equals("#")) {
            label12.setMovementMethod(LinkMovementMethod.getInstance());
            label12.setText(Html.fromHtml(labelThirteenStrEn));
        } else {
            label12.setText(Html.fromHtml(labelThirteenStrZh));
        }

        label13 = (TextView) this.findViewById(R.id.labelFourteen);

        // Slot 13 uses the Update_Date_On_twostep caption for both variants, so only the anchor
        // differs between them.
        String labelFourteenStrEn = "<a href=\"" + displayLinks[13] + "\" target=\"_blank\">" + descriptionsSecond[13] + "</a>" + " " + descriptionsFirst[13] + " " + getString(R.string.Update_Date_On_twostep).replaceAll("xxxx", upDates[13]);
        String labelFourteenStrZh = descriptionsSecond[13] + " " + descriptionsFirst[13] + " " + getString(R.string.Update_Date_On_twostep).replaceAll("xxxx", upDates[13]);

        if (!displayLinks[13].equals("#")) {
            label13.setMovementMethod(LinkMovementMethod.getInstance());
            label13.setText(Html.fromHtml(labelFourteenStrEn));
        } else {
            label13.setText(Html.fromHtml(labelFourteenStrZh));
        }

        // Preserve input from going back layout
        String group1FirstSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group1_1_result") != null) ? ExtrasUtil.getIntentExtra(this, "group1_1_result") : "N";
        // A missing result extra defaults to "N". Because "N" is not an option, indexOfValue maps
        // it to position 0, the "0" option.
        String group1SecondSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group1_2_result") != null) ? ExtrasUtil.getIntentExtra(this, "group1_2_result") : "N";
        String group2FirstSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group2_1_result") != null) ? ExtrasUtil.getIntentExtra(this, "group2_1_result") : "N";
        String group2SecondSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group2_2_result") != null) ? ExtrasUtil.getIntentExtra(this, "group2_2_result") : "N";
        String group2ThirdSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group2_3_result") != null) ? ExtrasUtil.getIntentExtra(this, "group2_3_result") : "N";
        String group2FourthSpinnerResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group2_4_result") != null) ? ExtrasUtil.getIntentExtra(this, "group2_4_result") : "N";

        // Text fields default to "0" rather than "", so a first visit shows zeros. These fields
        // are filled as stored, without checking.
        String group3FirstEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group3_1_value") != null) ? ExtrasUtil.getIntentExtra(this, "group3_1_value") : "0";
        String group3SecondEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group3_2_value") != null) ? ExtrasUtil.getIntentExtra(this, "group3_2_value") : "0";
        String group3ThirdEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group3_3_value") != null) ? ExtrasUtil.getIntentExtra(this, "group3_3_value") : "0";
        String group4FirstEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group4_1_value") != null) ? ExtrasUtil.getIntentExtra(this, "group4_1_value") : "0";
        String group4SecondEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group4_2_value") != null) ? ExtrasUtil.getIntentExtra(this, "group4_2_value") : "0";
        String group4FirstEditResult1 = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group4_3_value") != null) ? ExtrasUtil.getIntentExtra(this, "group4_3_value") : "0";
        String group4FourthEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group4_4_value") != null) ? ExtrasUtil.getIntentExtra(this, "group4_4_value") : "0";
        String group5FirstEditResult = (getIntent() != null && getIntent().getExtras() != null && ExtrasUtil.getIntentExtra(this, "group5_1_value") != null) ? ExtrasUtil.getIntentExtra(this, "group5_1_value") : "0";
        // Converts each restored option string to a spinner position. For example, a stored "100"
        // gives 3 and "20" gives 1; any unknown string gives 0.
        int spinnerPosition1_1 = indexOfValue(group1FirstSpinnerResult, quantityOptions);
        int spinnerPosition1_2 = indexOfValue(group1SecondSpinnerResult, quantityOptions);

        int spinnerPosition2_1 = indexOfValue(group2FirstSpinnerResult, quantityOptions);
        int spinnerPosition2_2 = indexOfValue(group2SecondSpinnerResult, quantityOptions);
        int spinnerPosition2_3 = indexOfValue(group2ThirdSpinnerResult, quantityOptions);
        int spinnerPosition2_4 = indexOfValue(group2FourthSpinnerResult, quantityOptions);

        // Selections are restored before the visibility pass, so hidden spinners still hold a
        // value. Confirm reads and forwards that value.
        group1FirstSpinner.setSelection(spinnerPosition1_1);
        group1SecondSpinner.setSelection(spinnerPosition1_2);
        group2FirstSpinner.setSelection(spinnerPosition2_1);
        group2SecondSpinner.setSelection(spinnerPosition2_2);
        group2ThirdSpinner.setSelection(spinnerPosition2_3);
        group2FourthSpinner.setSelection(spinnerPosition2_4);

        // Text fields take the restored strings as they are; the confirm handler is what turns
        // blanks into "0".
        group3FirstEdit.setText(group3FirstEditResult);
        group3SecondEdit.setText(group3SecondEditResult);
        group3ThirdEdit.setText(group3ThirdEditResult);
        group4FirstEdit.setText(group4FirstEditResult);
        group4SecondEdit.setText(group4SecondEditResult);
        group4ThirdEdit.setText(group4FirstEditResult1);
        group4FourthEdit.setText(group4FourthEditResult);
        group5FirstEdit.setText(group5FirstEditResult);

        // Each unselected slot hides both its input and its label with GONE, so it takes no space
        // in the table.
        if (!productSelected[0]) {
            group1FirstSpinner.setVisibility(View.GONE);
            label0.setVisibility(View.GONE);
        }
        if (!productSelected[1]) {
            group1SecondSpinner.setVisibility(View.GONE);
            label1.setVisibility(View.GONE);
        }
        if (!productSelected[2]) {
            group2FirstSpinner.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
        }
        if (!productSelected[3]) {
            group2SecondSpinner.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
        }
        if (!productSelected[4]) {
            group2ThirdSpinner.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);
        }
        if (!productSelected[5]) {
            group2FourthSpinner.setVisibility(View.GONE);
            label5.setVisibility(View.GONE);
        }
        if (!productSelected[6]) {
            group3FirstEdit.setVisibility(View.GONE);
            label6.setVisibility(View.GONE);
        }
        if (!productSelected[7]) {
            group3SecondEdit.setVisibility(View.GONE);
            label7.setVisibility(View.GONE);
        }
        if (!productSelected[8]) {
            group3ThirdEdit.setVisibility(View.GONE);
            label8.setVisibility(View.GONE);
        }
        if (!productSelected[9]) {
            group4FirstEdit.setVisibility(View.GONE);
            label9.setVisibility(View.GONE);
        }
        if (!productSelected[10]) {
            group4SecondEdit.setVisibility(View.GONE);
            label10.setVisibility(View.GONE);
        }
        if (!productSelected[11]) {
            group4ThirdEdit.setVisibility(View.GONE);
            label11.setVisibility(View.GONE);
        }
        if (!productSelected[12]) {
            group4FourthEdit.setVisibility(View.GONE);
            label12.setVisibility(View.GONE);
        }

        if (!productSelected[13]) {
            group5FirstEdit.setVisibility(View.GONE);
            label13.setVisibility(View.GONE);
        }
        // Sections map to slots as follows: one is 0–1, two is 2–5, three is 6–8, four is 9–12,
        // five is 13. A section's tables are hidden only when all of its slots are unselected.
        if (!productSelected[0] && !productSelected[1]) {
            sectionOneTable.setVisibility(View.GONE);
            sectionOneDetailTable.setVisibility(View.GONE);
        }
        if (!productSelected[2] && !productSelected[3] && !productSelected[4] && !productSelected[5]) {
            sectionTwoTable.setVisibility(View.GONE);
            sectionTwoDetailTable.setVisibility(View.GONE);
        }
        if (!productSelected[6] && !productSelected[7] && !productSelected[8]) {
            sectionThreeTable.setVisibility(View.GONE);
            sectionThreeDetailTable.setVisibility(View.GONE);
        }
        if (!productSelected[9] && !productSelected[10] && !productSelected[11] && !productSelected[12]) {
            sectionFourTable.setVisibility(View.GONE);
            sectionFourDetailTable.setVisibility(View.GONE);
        }
        if (!productSelected[13]) {
            sectionFiveTable.setVisibility(View.GONE);
            sectionFiveDetailTable.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to the account screen instead of relying only on the back stack. It starts
     * PickupAccount1MethodActivity with the account number and a chained value, then finishes this
     * screen.
     */
    @Override
    public final void onBackPressed() {
        // The base back handling runs first; the explicit navigation below still starts the
        // account screen afterwards.
        super.onBackPressed();

        Intent backIntent = new Intent();
        // CLEAR_TOP makes an account screen already in the task come to the front, with the
        // activities above it removed.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.setClass(this, PickupAccount1MethodActivity.class);

        backIntent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
        // The nested ExtrasUtil.getExtraSupplies calls run innermost first: the call that receives
        // the "phone" extra is evaluated before all the others. Each result becomes the value
        // argument of the next call outward, and the outermost result is stored under
        // "accounttype". Adding a key means inserting a call into this chain and its matching
        // trailing arguments.
        backIntent.putExtra("accounttype", ExtrasUtil.getExtraSupplies(backIntent, "districtpos", ExtrasUtil.getExtraSupplies(backIntent, "districtvalue", ExtrasUtil.getExtraSupplies(backIntent, "streetvalue", ExtrasUtil.getExtraSupplies(backIntent, "estatevalue", ExtrasUtil.getExtraSupplies(backIntent, "buildingvalue", ExtrasUtil.getExtraSupplies(backIntent, "blockvalue", ExtrasUtil.getExtraSupplies(backIntent, "floorvalue", ExtrasUtil.getExtraSupplies(backIntent, "flatvalue", ExtrasUtil.getExtraSupplies(backIntent, "emailvalue", ExtrasUtil.getExtraSupplies(backIntent, "persontypepos", ExtrasUtil.getExtraSupplies(backIntent, "persontypevalue", ExtrasUtil.getExtraSupplies(backIntent, "personvalue", ExtrasUtil.getExtraSupplies(backIntent, "phonevalue", ExtrasUtil.getExtraSupplies(backIntent, "companynamevalue", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesservtype", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesns", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesnc", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesne", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesds", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesdc", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesde", ExtrasUtil.getExtraSupplies(backIntent, "ordersuppliesup", ExtrasUtil.getExtraSupplies(backIntent, "ordersupplieslink", ExtrasUtil.getExtraSupplies(backIntent, "prodIdList", ExtrasUtil.getExtraSupplies(backIntent, "n_cutoff", ExtrasUtil.getExtraSupplies(backIntent, "n_end", ExtrasUtil.getExtraSupplies(backIntent, "n_start", ExtrasUtil.getExtraSupplies(backIntent, "p_cutoff", ExtrasUtil.getExtraSupplies(backIntent, "p_end", ExtrasUtil.getExtraSupplies(backIntent, "p_start", ExtrasUtil.getExtraSupplies(backIntent, "a_cutoff", ExtrasUtil.getExtraSupplies(backIntent, "a_end", ExtrasUtil.getExtraSupplies(backIntent, "a_start", ExtrasUtil.getExtraSupplies(backIntent, "n_sess_msg_en", ExtrasUtil.getExtraSupplies(backIntent, "n_sess_msg_cn", ExtrasUtil.getExtraSupplies(backIntent, "n_sess_msg_zh", ExtrasUtil.getExtraSupplies(backIntent, "p_sess_msg_en", ExtrasUtil.getExtraSupplies(backIntent, "p_sess_msg_cn", ExtrasUtil.getExtraSupplies(backIntent, "p_sess_msg_zh", ExtrasUtil.getExtraSupplies(backIntent, "a_sess_msg_en", ExtrasUtil.getExtraSupplies(backIntent, "a_sess_msg_cn", ExtrasUtil.getExtraSupplies(backIntent, "a_sess_msg_zh", ExtrasUtil.getExtraSupplies(backIntent, "arrLCP_STD", ExtrasUtil.getExtraSupplies(backIntent, "arrSPT_STD", ExtrasUtil.getExtraSupplies(backIntent, "arrSPT_ECON", ExtrasUtil.getExtraSupplies(backIntent, "arrSPT_ECPOST", ExtrasUtil.getExtraSupplies(backIntent, "arrSPT_FRE", ExtrasUtil.getExtraSupplies(backIntent, "availsessstr", ExtrasUtil.getExtraSupplies(backIntent, "phone", getIntent().getExtras().getString("phone"), this, "availsessstr"), this, "arrSPT_FRE"), this, "arrSPT_ECPOST"), this, "arrSPT_ECON"), this, "arrSPT_STD"), this, "arrLCP_STD"), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"), this, "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this, "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"), this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"), this, "n_cutoff"), this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this, "ordersuppliesde"), this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"), this, "ordersuppliesnc"), this, "ordersuppliesns"), this, "ordersuppliesservtype"), this, "companynamevalue"), this, "phonevalue"), this, "personvalue"), this, "persontypevalue"), this, "persontypepos"), this, "emailvalue"), this, "flatvalue"), this, "floorvalue"), this, "blockvalue"), this, "buildingvalue"), this, "estatevalue"), this, "streetvalue"), this, "districtvalue"), this, "districtpos"), this, "accounttype"));


        // finish removes this form, so quantities entered here are not kept unless the flow
        // carries them back in extras.
        startActivity(backIntent);
        finish();
	}

	/**
	 * Handles the reset and confirm buttons by view id. Clicks from any other view fall through
	 * without effect.
	 */
	public void onClick(View clickedView) {

		Intent myIntent = new Intent();
		new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		int idValue = clickedView.getId();
		// Only the confirm button takes the else branch; any id that is neither confirm nor reset
		// does nothing.
		if (idValue != R.id.confirm_button) {
			if (idValue == R.id.reset_button) {
				// Reset moves every spinner to position 0, the "0" option, and empties the text
				// fields. Blank fields are read as "0" on confirm.
				group1FirstSpinner.setSelection(0);
				group1SecondSpinner.setSelection(0);
				group2FirstSpinner.setSelection(0);
				group2SecondSpinner.setSelection(0);
				group2ThirdSpinner.setSelection(0);
				group2FourthSpinner.setSelection(0);

				// Clearing to "" rather than "0" leaves the fields empty; confirm later treats
				// them as zero quantities.
				group3FirstEdit.setText("");
				group3SecondEdit.setText("");
				group3ThirdEdit.setText("");
				group4FirstEdit.setText("");
				group4SecondEdit.setText("");
				group4ThirdEdit.setText("");
				group4FourthEdit.setText("");
				group5FirstEdit.setText("");
			}
		} else {
			// Values are read from every slot, including hidden ones, so restored or default
			// values of unselected products are forwarded too.
			String group1FirstSpinnerData = group1FirstSpinner.getSelectedItem().toString();
			String group1SecondSpinnerData = group1SecondSpinner.getSelectedItem().toString();
			String group2FirstSpinnerData = group2FirstSpinner.getSelectedItem().toString();
			String group2SecondSpinnerData = group2SecondSpinner.getSelectedItem().toString();
			String group2ThirdSpinnerData = group2ThirdSpinner.getSelectedItem().toString();
			String group2FourthSpinnerData = group2FourthSpinner.getSelectedItem().toString();

			String group3FirstEditData = group3FirstEdit.getText().toString();
			String group3SecondEditData = group3SecondEdit.getText().toString();
			String group3ThirdEditData = group3ThirdEdit.getText().toString();
			String group4FirstEditData = group4FirstEdit.getText().toString();
			String group4SecondEditData = group4SecondEdit.getText().toString();
			String group4ThirdEditData = group4ThirdEdit.getText().toString();
			String group4FourthEditData = group4FourthEdit.getText().toString();
			String group5FirstEditData = group5FirstEdit.getText().toString();

			// Whitespace-only or empty text becomes "0", so the all-zero check and the forwarded
			// extras always see a value.
			if (group3FirstEditData.trim().equals("")) {
				group3FirstEditData = "0";
			}
			if (group3SecondEditData.trim().equals("")) {
				group3SecondEditData = "0";
			}
			if (group3ThirdEditData.trim().equals("")) {
				group3ThirdEditData = "0";
			}
			if (group4FirstEditData.trim().equals("")) {
				group4FirstEditData = "0";
			}
			if (group4SecondEditData.trim().equals("")) {
				group4SecondEditData = "0";
			}
			if (group4ThirdEditData.trim().equals("")) {
				group4ThirdEditData = "0";
			}
			if (group4FourthEditData.trim().equals("")) {
				group4FourthEditData = "0";
			}
			if (group5FirstEditData.trim().equals("")) {
				group5FirstEditData = "0";
			}

			String errStr = "";

			// Rejects the order only when every slot's string equals "0" exactly. The comparison
			// is textual, so an entry such as "00" is not treated as zero here.
			if (group1FirstSpinnerData.equals("0") && group1SecondSpinnerData.equals("0") &&
					group2FirstSpinnerData.equals("0") && group2SecondSpinnerData.equals("0") &&
					group2ThirdSpinnerData.equals("0") && group2FourthSpinnerData.equals("0") &&
					group3FirstEditData.equals("0") && group3SecondEditData.equals("0") && group3ThirdEditData.equals("0") &&
					group4FirstEditData.equals("0") && group4SecondEditData.equals("0") && group4ThirdEditData.equals("0") &&
					group4FourthEditData.equals("0") && group5FirstEditData.equals("0")) {
				errStr = getString(R.string.Order_quantity_cannot_be_zero);
			}

			// An empty errStr means at least one slot is not "0"; only then does the flow move
			// forward.
			if (errStr.equals("")) {
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myIntent.setClass(this, PickupOrderSupplies1MethodActivity.class);
				myIntent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
				// Same chaining pattern as in onBackPressed: the innermost call gets the "phone"
				// extra, and the outermost result is stored under "n_cutoff".
				myIntent.putExtra("n_cutoff", ExtrasUtil.getExtraSupplies(myIntent, "n_end", ExtrasUtil.getExtraSupplies(myIntent, "n_start", ExtrasUtil.getExtraSupplies(myIntent, "p_cutoff", ExtrasUtil.getExtraSupplies(myIntent, "p_end", ExtrasUtil.getExtraSupplies(myIntent, "p_start", ExtrasUtil.getExtraSupplies(myIntent, "a_cutoff", ExtrasUtil.getExtraSupplies(myIntent, "a_end", ExtrasUtil.getExtraSupplies(myIntent, "a_start", ExtrasUtil.getExtraSupplies(myIntent, "n_sess_msg_en", ExtrasUtil.getExtraSupplies(myIntent, "n_sess_msg_cn", ExtrasUtil.getExtraSupplies(myIntent, "n_sess_msg_zh", ExtrasUtil.getExtraSupplies(myIntent, "p_sess_msg_en", ExtrasUtil.getExtraSupplies(myIntent, "p_sess_msg_cn", ExtrasUtil.getExtraSupplies(myIntent, "p_sess_msg_zh", ExtrasUtil.getExtraSupplies(myIntent, "a_sess_msg_en", ExtrasUtil.getExtraSupplies(myIntent, "a_sess_msg_cn", ExtrasUtil.getExtraSupplies(myIntent, "a_sess_msg_zh", ExtrasUtil.getExtraSupplies(myIntent, "arrLCP_STD", ExtrasUtil.getExtraSupplies(myIntent, "arrSPT_STD", ExtrasUtil.getExtraSupplies(myIntent, "arrSPT_ECON", ExtrasUtil.getExtraSupplies(myIntent, "arrSPT_ECPOST", ExtrasUtil.getExtraSupplies(myIntent, "arrSPT_FRE", ExtrasUtil.getExtraSupplies(myIntent, "availsessstr", ExtrasUtil.getExtraSupplies(myIntent, "ptvalue", ExtrasUtil.getExtraSupplies(myIntent, "contactphone", ExtrasUtil.getExtraSupplies(myIntent, "contactperson", ExtrasUtil.getExtraSupplies(myIntent, "phone", getIntent().getExtras().getString("phone"), PickupOrderSuppliesMethodActivity.this, "contactperson"), PickupOrderSuppliesMethodActivity.this, "contactphone"), PickupOrderSuppliesMethodActivity.this, "ptvalue"), PickupOrderSuppliesMethodActivity.this, "availsessstr"), PickupOrderSuppliesMethodActivity.this, "arrSPT_FRE"), PickupOrderSuppliesMethodActivity.this, "arrSPT_ECPOST"), PickupOrderSuppliesMethodActivity.this, "arrSPT_ECON"), PickupOrderSuppliesMethodActivity.this, "arrSPT_STD"), PickupOrderSuppliesMethodActivity.this, "arrLCP_STD"), PickupOrderSuppliesMethodActivity.this, "a_sess_msg_zh"), PickupOrderSuppliesMethodActivity.this, "a_sess_msg_cn"), PickupOrderSuppliesMethodActivity.this, "a_sess_msg_en"), PickupOrderSuppliesMethodActivity.this, "p_sess_msg_zh"), PickupOrderSuppliesMethodActivity.this, "p_sess_msg_cn"), PickupOrderSuppliesMethodActivity.this, "p_sess_msg_en"), PickupOrderSuppliesMethodActivity.this, "n_sess_msg_zh"), PickupOrderSuppliesMethodActivity.this, "n_sess_msg_cn"), PickupOrderSuppliesMethodActivity.this, "n_sess_msg_en"), PickupOrderSuppliesMethodActivity.this, "a_start"), PickupOrderSuppliesMethodActivity.this, "a_end"), PickupOrderSuppliesMethodActivity.this, "a_cutoff"), PickupOrderSuppliesMethodActivity.this, "p_start"), PickupOrderSuppliesMethodActivity.this, "p_end"), PickupOrderSuppliesMethodActivity.this, "p_cutoff"), PickupOrderSuppliesMethodActivity.this, "n_start"), PickupOrderSuppliesMethodActivity.this, "n_end"), PickupOrderSuppliesMethodActivity.this, "n_cutoff"));
				// Spinner results are forwarded under the same groupX_Y_result keys that onCreate
				// reads. When these extras come back, the previous selections are restored.
				myIntent.putExtra("group1_1_result", group1FirstSpinnerData);
				myIntent.putExtra("group1_2_result", group1SecondSpinnerData);
				myIntent.putExtra("group2_1_result", group2FirstSpinnerData);
				myIntent.putExtra("group2_2_result", group2SecondSpinnerData);
				myIntent.putExtra("group2_3_result", group2ThirdSpinnerData);
				myIntent.putExtra("group2_4_result", group2FourthSpinnerData);

				myIntent.putExtra("group3_1_value", group3FirstEditData);
				myIntent.putExtra("group3_2_value", group3SecondEditData);
				myIntent.putExtra("group3_3_value", group3ThirdEditData);
				myIntent.putExtra("group4_1_value", group4FirstEditData);
				myIntent.putExtra("group4_2_value", group4SecondEditData);
				myIntent.putExtra("group4_3_value", group4ThirdEditData);
				myIntent.putExtra("group4_4_value", group4FourthEditData);

				// The slot 13 value enters this chain innermost, under "group5_1_value", and the
				// chain's outermost result is stored under "accounttype".
				myIntent.putExtra("accounttype", ExtrasUtil.getExtraSupplies(myIntent, "districtpos", ExtrasUtil.getExtraSupplies(myIntent, "districtvalue", ExtrasUtil.getExtraSupplies(myIntent, "streetvalue", ExtrasUtil.getExtraSupplies(myIntent, "estatevalue", ExtrasUtil.getExtraSupplies(myIntent, "buildingvalue", ExtrasUtil.getExtraSupplies(myIntent, "blockvalue", ExtrasUtil.getExtraSupplies(myIntent, "floorvalue", ExtrasUtil.getExtraSupplies(myIntent, "flatvalue", ExtrasUtil.getExtraSupplies(myIntent, "emailvalue", ExtrasUtil.getExtraSupplies(myIntent, "persontypepos", ExtrasUtil.getExtraSupplies(myIntent, "persontypevalue", ExtrasUtil.getExtraSupplies(myIntent, "personvalue", ExtrasUtil.getExtraSupplies(myIntent, "phonevalue", ExtrasUtil.getExtraSupplies(myIntent, "companynamevalue", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesservtype", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesns", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesnc", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesne", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesds", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesdc", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesde", ExtrasUtil.getExtraSupplies(myIntent, "ordersuppliesup", ExtrasUtil.getExtraSupplies(myIntent, "ordersupplieslink", ExtrasUtil.getExtraSupplies(myIntent, "prodIdList", ExtrasUtil.getExtraSupplies(myIntent, "group5_1_value", group5FirstEditData, PickupOrderSuppliesMethodActivity.this, "prodIdList"), PickupOrderSuppliesMethodActivity.this, "ordersupplieslink"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesup"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesde"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesdc"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesds"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesne"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesnc"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesns"), PickupOrderSuppliesMethodActivity.this, "ordersuppliesservtype"), PickupOrderSuppliesMethodActivity.this, "companynamevalue"), PickupOrderSuppliesMethodActivity.this, "phonevalue"), PickupOrderSuppliesMethodActivity.this, "personvalue"), PickupOrderSuppliesMethodActivity.this, "persontypevalue"), PickupOrderSuppliesMethodActivity.this, "persontypepos"), PickupOrderSuppliesMethodActivity.this, "emailvalue"), PickupOrderSuppliesMethodActivity.this, "flatvalue"), PickupOrderSuppliesMethodActivity.this, "floorvalue"), PickupOrderSuppliesMethodActivity.this, "blockvalue"), PickupOrderSuppliesMethodActivity.this, "buildingvalue"), PickupOrderSuppliesMethodActivity.this, "estatevalue"), PickupOrderSuppliesMethodActivity.this, "streetvalue"), PickupOrderSuppliesMethodActivity.this, "districtvalue"), PickupOrderSuppliesMethodActivity.this, "districtpos"), PickupOrderSuppliesMethodActivity.this, "accounttype"));

				startActivity(myIntent);
				finish();
			}else{
				// Any exception from building or showing the dialog is caught and printed. The
				// user then stays on the form with no message.
				try {

					AppHelper.createDialog(
							PickupOrderSuppliesMethodActivity.this, null,
							errStr, getString(R.string.OK), null).show();

				} catch (Exception e) {
					System.out.println("Exception: " + e);
				}
			}
		}

	}

	/**
	 * Runs on every return to the screen, not only the first, so focus and keyboard are reset each
	 * time.
	 */
	@Override
    public final void onResume() {
        super.onResume();
        // Together with the hidden soft-input mode set in onCreate, this keeps the keyboard closed
        // until the user taps a field.
        AppHelper.hideKeyboardClearFocus(this);
    }

}
