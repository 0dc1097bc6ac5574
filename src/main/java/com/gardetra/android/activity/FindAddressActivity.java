/*
 * Drives an address lookup screen. Typing in the search field clears the dependent floor, unit and
 * block inputs and debounces the search on a main-thread handler. Background threads load the
 * results, and the floor and room choice lists are then rebuilt from the `addressRecords` array.
 * When the launching intent carries corrected-address extras, the screen instead hides its entry
 * widgets, shows the correction panel, runs the search itself on each post-resume, and writes the
 * edited alternative name back to the `CorrectAddress` table on pause. Views sit in public fields
 * so that the listener objects built with `this` in `onCreate` can reach them.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.d_2;

import app.util.PostalLinks;
import com.gardetra.android.dao.CorrectAddress;
import com.gardetra.android.dto.EditTextBackEvent;
import com.gardetra.android.widget.LockedScrollView;
import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;
import com.tencent.turingfd.sdk.antibot_oversea.r0_2;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import app.viewmodel.ActionClickListener2;

import app.listeners.FindAddressLoader;
import app.listeners.FindAddressFocusListener;
import app.listeners.UppercaseTextWatcher;
import app.listeners.FindAddressEditorActionListener;
import app.listeners.BaseDrawerActivity;
import app.listeners.ClearTextClickListener;
import app.listeners.FindAddressSelectAllListener;
import app.listeners.FindAddressClearListener;
import app.listeners.SearchHistoryBackListener;
import app.listeners.FindAddressResetListener;
import app.listeners.CheckedChangeHandler;
import app.listeners.FindAddressCorrectionClickListener;
import app.listeners.FindAddressDialogClickListener;
import app.listeners.ShareAddressClickListener;
import app.listeners.FindAddressTask2;
import app.listeners.FindAddressClearListener2;
import app.listeners.ActivityTouchListener;
import app.listeners.FindAddressTextWatcher;
import app.listeners.FindAddressClearListener3;
import app.listeners.DetachableView;

import app.util2.SyncHelper;

import app.sync2.AddressLocation;
import app.sync2.LocationDetail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;

import org.json.JSONObject;

/**
 * Views must be bound in `onCreate` before any other method runs, because almost every method
 * dereferences the view fields without null checks.
 */
public class FindAddressActivity extends BaseDrawerActivity {

    public static final int noIdValue = 0;
    public final ArrayList tmpNameMaps = new ArrayList();
    public final StringBuilder tmpSb = new StringBuilder();
    /**
     * Source of every floor and room list built below; while it is null those lists hold only
     * their fixed final entry.
     */
    public AddressLocation[] addressRecords;
    public LockedScrollView scrollView;
    public LinearLayout resultContainer;
    public FrameLayout addressLayout;
    public EditText searchText, floorInput, unitTypeInput, unitNumberInput, blockInput, buildingInput, buildingNumberInput;

    public Button dynamicButton, nextButton, confirmButton;
    public ProgressDialog progressDialog;
    public RadioGroup choiceGroup;
    public FindAddressTextWatcher searchTextWatcher;
    public FrameLayout overlayLayout;
    /**
     * The search result list view; it counts as showing while it has a parent, which `onKeyDown`
     * checks and `resetSearchFields` ends by detaching it.
     */
    public DetachableView addressListener;
    public TextView addressSummary, statusText;
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;
    public TextView hintText, errorText;
    public Spinner floorSpinner;
    public LinearLayout floorLayout, flatLayout;
    public Spinner blockSpinner;
    public Button searchButton, unitTypeButton, buildingButton;
    public LinearLayout correctionPanel;
    public Button altNameButton;
    public EditTextBackEvent altNameText;
    public Button selectAddressButton, saveAddressButton, skipButton;
    public CheckedChangeHandler radioListener;
    public LocationDetail[] floorArray;
    public WebView webView;
    public DatabaseHelper databaseHelper;
    public Dao correctAddressDao;
    public JSONObject jsonResult;
    public r0_2 correctionInfo;
    /**
     * Static, so the value is shared by every instance of this screen for the life of the process;
     * it starts at -1.
     */
    public static long lastRequestTime = -1L;
    public static long lastTapTime;
    public final m1_2 requestTracker = new m1_2(1);

    /**
     * Holds the last delayed runnable posted to `mainHandler`, so a newer keystroke can cancel it
     * before it runs.
     */
    public d_2 pendingRunnable;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Word-wraps text at separator boundaries so no line exceeds `width` pixels as measured by
     * `textPaint`. Example: "A, B, C" with separator ", " splits on "," into "A", " B", " C".
     * Suppose the test string "A, B, C, " is too wide. Then a break goes before "C", giving "A, B,
     * \nC". The final replace turns ", \n" into "\n", so the result is "A, B\nC". Returns "" for
     * null text.
     */
    public static String wrapAddressText(String text, String separator, TextPaint textPaint, int width) {
        StringBuffer result = new StringBuffer();
        if (text != null) {
            // Splitting uses the trimmed separator, so the spaces around each part are trimmed
            // away below and the full separator is re-added when joining.
            String trimmedSeparator = separator.trim();
            String[] lines = text.split("\n");
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                String line = lines[lineIndex];
                StringBuffer lineBuffer = new StringBuffer();
                if (lineIndex > 0)
                    lineBuffer.append("\n");
                // `String.split` takes a regular expression, so a separator containing regex
                // metacharacters splits differently from its literal text.
                String[] parts = line.split(trimmedSeparator);
                if (parts.length >= 1) {
                    String first = parts[0];
                    // A part that is exactly one space is kept as is; any other part is trimmed.
                    if (!" ".equals(first))
                        first = first.trim();
                    lineBuffer.append(first);
                }
                if (parts.length >= 2) {
                    // The first part is never preceded by a break; wrapping is only considered
                    // from the second part onward.
                    lineBuffer.append(separator);
                    int partIndex;
                    for (partIndex = 1; partIndex < parts.length; partIndex++) {
                        String part = parts[partIndex];
                        if (!" ".equals(part))
                            part = part.trim();
                        // The candidate holds the buffered text since the last break plus this
                        // part.
                        StringBuffer candidate = new StringBuffer(lineBuffer.substring(lineBuffer.lastIndexOf("\n") + 1) + part);
                        if (partIndex < parts.length)
                            candidate.append(separator);
                        Rect rect = new Rect();
                        textPaint.getTextBounds(candidate.toString(), 0, candidate.length(), rect);
                        // break the line when the next part would not fit
                        if (rect.width() > width)
                            lineBuffer.append("\n");
                        lineBuffer.append(part);
                        // No separator follows the last part of a line.
                        if (partIndex < parts.length - 1)
                            lineBuffer.append(separator);
                    }
                }
                // Removes the separator left dangling before each inserted break. `replaceAll`
                // also treats its pattern as a regex.
                result.append(new StringBuffer(lineBuffer.toString().replaceAll(separator.concat("\n"), "\n")));
            }
        }
        return result.toString();
    }

    /**
     * Clears everything derived from the previous search and then debounces a new one. Each call
     * with non-empty text cancels the pending runnable and posts a fresh one 700 ms later. Only
     * the last edit in a burst of typing therefore reaches the posted work. Empty text only clears
     * the fields and, if the search field is empty, detaches the result list.
     */
    public static void resetSearchFields(FindAddressActivity activity, CharSequence searchText) {

        if (activity.searchText.getText().length() == 0 && activity.addressListener != null)
            activity.addressListener.detachFromParent();
        // The floor and block inputs are disabled here and their text emptied, because their
        // choices depend on the results being replaced.
        activity.floorInput.setEnabled(false);
        AppHelper.applyEnabledBackground(activity.floorInput);
        activity.floorInput.setText("");
        activity.hideFloorPanel();
        activity.unitTypeInput.setText("");
        activity.unitNumberInput.setText("");
        activity.blockInput.setEnabled(false);
        AppHelper.applyEnabledBackground(activity.blockInput);
        activity.blockInput.setText("");
        activity.hideFlatPanel();
        activity.buildingInput.setText("");
        activity.buildingNumberInput.setText("");
        // Shows the content area again in case `searchAddress` had swapped in the loading layout.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.addressSummary.setText("");
        activity.statusText.setText("");
        if (searchText.length() > 0) {
            AppHelper.showLoadingIcon(activity, activity.searchText);
            if (activity.pendingRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.pendingRunnable);
            }
            activity.pendingRunnable = new d_2(activity, 14);
            activity.mainHandler.postDelayed(activity.pendingRunnable, 700L);
        }
    }

    /**
     * Scrolls back to the top and lets the result container size itself to its content again. A
     * copy of its layout params is set back so that the container picks up the new height.
     */
    public static void resetResultContainer(FindAddressActivity activity) {
        activity.scrollResultsTo(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(activity.resultContainer.getLayoutParams());
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        activity.resultContainer.setLayoutParams(layoutParams);
        activity.resultContainer.requestLayout();
    }

    /**
     * The `isShown` check skips the visibility change when the panel is already hidden or off
     * screen.
     */
    public final void hideFlatPanel() {
        if (this.flatLayout.isShown())
            this.flatLayout.setVisibility(View.GONE);
    }

    public final void hideFloorPanel() {
        if (this.floorLayout.isShown())
            this.floorLayout.setVisibility(View.GONE);
    }

    /**
     * Starts the background load only when both the network check and the background-data setting
     * pass. Otherwise it shows error 901 for no network. Error 902 is shown only when the network
     * is available but background data is off, so 901 wins when both fail.
     */
    public final void queryAddress(String query, boolean flag) {
        boolean isNetworkAvailable = PostalLinks.isNetworkAvailable(this);
        boolean isBackgroundDataEnabled = SyncHelper.isBackgroundDataEnabled(this);
        if (isNetworkAvailable && isBackgroundDataEnabled) {
            try {
                // If creating the dialog throws, the field is left null, so later code cannot
                // assume a dialog exists.
                this.progressDialog = AppHelper.createProgressDialog(this, getString(2131952989) + "...");

            } catch (Exception e) {
                this.progressDialog = null;
            }
            Thread thread = new Thread(new FindAddressLoader(this, query, flag));
            thread.start();
        } else if (!isNetworkAvailable)
            AppHelper.showErrorDialog(this, 901, null, true);
        else if (!isBackgroundDataEnabled)
            AppHelper.showErrorDialog(this, 902, null, true);
    }

    /**
     * Builds the room choices: a leading "" entry, then the floor-filtered room labels, then one
     * fixed resource string that is always last. With rooms "1A" and "1B" this gives "", "1A",
     * "1B" and the final entry. With no rooms only the final entry remains.
     */
    public final ArrayList getRoomChoices() {

        ArrayList data = new ArrayList();
        List _list = getRoomNames(true);
        if (_list.size() > 0) {
            data.add("");
            data.addAll(_list);
        }
        data.add(getString(2131952177));
        return data;
    }


    public final void scrollResultsTo(int y) {
        this.scrollView.smoothScrollTo(0, y);
    }

    /**
     * Returns a list holding the one floor-type label taken from the single "FLOOR" map.
     */
    public final ArrayList getFloorTypeNames() {

        ArrayList<String> data = new ArrayList<>();
        ArrayList floorTypeMaps = new ArrayList();
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("FLOOR", getString(2131952149));
        floorTypeMaps.add(hashMap);
        for (Object obj : floorTypeMaps) {
            Map<String, String> item = (Map) obj;
            for (String str : item.keySet())
                data.add(item.get(str));
        }
        return data;
    }

    /**
     * Flattens the type maps in list order. Each map holds one key, so the seven labels keep the
     * order BOX, FLAT, NUMBER, ROOM, SHOP, SUITE, UNIT.
     */
    public final ArrayList getUnitTypeNames() {

        ArrayList<String> data = new ArrayList<String>();
        for (Object obj : getUnitTypeMaps()) {
            Map<String, String> item = (Map) obj;
            for (String str : item.keySet())
                data.add(item.get(str));
        }
        return data;
    }

    /**
     * Each key is kept in its own `HashMap` inside an ordered list, so iteration order never
     * depends on hashing.
     */
    public final ArrayList getUnitTypeMaps() {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("BOX", this.getString(2131952150));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("FLAT", this.getString(2131952151));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("NUMBER", this.getString(2131952152));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("ROOM", this.getString(2131952153));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("SHOP", this.getString(2131952154));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("SUITE", this.getString(2131952155));
        arrayList.add(hashMap);
        hashMap = new HashMap();
        hashMap.put("UNIT", this.getString(2131952156));
        arrayList.add(hashMap);
        return arrayList;
    }

    /**
     * Collects the distinct floor labels from `addressRecords` in first-seen order. The same
     * labels are matched against the floor input by the room methods below.
     */
    public final ArrayList getFloorNames() {
        ArrayList data = new ArrayList();
        if (this.addressRecords != null) {
            for (AddressLocation rec : addressRecords) {

                // Only records for which `u2.q` is false on at least one of the two floor fields
                // contribute a label.
                if (!u2.q(rec.getFlrE()) || !u2.q(rec.getFlrC())) {
                    String floorLabel = formatStreetAddress(rec.getStrNoFr(), rec.getFlrE(), rec.getFlrC());
                    String roomLabel = formatRoomAddress(rec.getRmE(), rec.getRmC());
                    // Deduplication is by the formatted label, so records with the same street
                    // number and floor names collapse into one entry.
                    if (!data.contains(floorLabel)) {
                        data.add(floorLabel);
                    }
                }

            }
            data.size();
        }
        return data;
    }

    /**
     * Lists the distinct room labels from `addressRecords`. When `floorFiltered` is true, records
     * are filtered by the floor input text through the condition below. The result holds labels
     * only, with none of the blank or final entries that `getRoomChoices` adds.
     */
    public final List getRoomNames(boolean floorFiltered) {
        List data = new ArrayList();
        // The floor choices are rebuilt so that the input can be compared with their fixed final
        // entry.
        ArrayList _list = getFloorChoices();
        /* the last floor choice is selected */
        if (_list.size() > 1 &&
                _list.indexOf(floorInput.getText().toString()) == _list.size() - 1)
            return data;

        if (this.addressRecords != null) {
            for (AddressLocation rec : addressRecords) {

                if (!u2.q(rec.getRmE()) || !u2.q(rec.getRmC())) {
                    String floorTxt = formatStreetAddress(rec.getStrNoFr(), rec.getFlrE(), rec.getFlrC());
                    String label = formatRoomAddress(rec.getRmE(), rec.getRmC());
                    // A record passes when filtering is off, or when the `u2.q` check on the floor
                    // input holds, or when its formatted floor label equals the floor input
                    // exactly.
                    if ((!floorFiltered ||
                            floorTxt == null ||
                            u2.q(floorInput.getText().toString()) ||
                            floorTxt.equals(floorInput.getText().toString()))
                            && !data.contains(label)) {
                        data.add(label);
                    }
                }
            }
            /* no room on the selected floor: list the rooms of every floor */
            if (data.size() <= 0 && floorFiltered) {
                // When the filtered pass found nothing and the floor input equals the final floor
                // choice, the rooms of all floors are listed. That happens here only if the early
                // return above did not fire.
                ArrayList tmpdata = getFloorChoices();
                if (tmpdata.size() > 0 &&
                        ((String) tmpdata.get(tmpdata.size() - 1)).equals(floorInput.getText().toString()))
                    data = getRoomNames(false);
            }

        }
        return data;
    }

    /**
     * Uses the same loop, filter and label deduplication as `getRoomNames`, but collects `getRmC`
     * values. For the same flag and input, the i-th entry therefore comes from the same record
     * that produced the i-th label there.
     */
    public final List getRoomCodes(boolean floorFiltered) {
        List data = new ArrayList();
        ArrayList floorTxts = new ArrayList();
        ArrayList _list = getFloorChoices();
        /* the last floor choice is selected */
        if (_list.size() > 1 &&
                _list.indexOf(floorInput.getText().toString()) == _list.size() - 1)
            return floorTxts;

        if (this.addressRecords != null) {
            for (AddressLocation rec : addressRecords) {
                if (!u2.q(rec.getRmE()) || !u2.q(rec.getRmC())) {
                    String floorLabel = formatStreetAddress(rec.getStrNoFr(), rec.getFlrE(), rec.getFlrC());
                    String roomLabel = formatRoomAddress(rec.getRmE(), rec.getRmC());
                    if ((!floorFiltered ||
                            floorLabel == null ||
                            u2.q(floorInput.getText().toString()) ||
                            floorLabel.equals(floorInput.getText().toString()))
                            && !floorTxts.contains(roomLabel)) {
                        floorTxts.add(roomLabel);
                        // Deduplication is on the display label, not on the collected value, so
                        // equal values from different labels are kept twice.
                        data.add(rec.getRmC());
                    }
                }
            }
            /* no room on the selected floor: list the rooms of every floor */
            if (floorTxts.size() <= 0 && floorFiltered) {
                ArrayList tmpdata = getFloorChoices();
                if (tmpdata.size() > 0 &&
                        ((String) tmpdata.get(tmpdata.size() - 1)).equals(floorInput.getText().toString())) {
                    getRoomNames(false);
                    data = getRoomCodes(false);
                }
            }
        }
        return data;
    }

    /**
     * Same pattern as `getRoomCodes`, but collects `getRmE` values, index-aligned with the labels
     * from `getRoomNames` for the same flag.
     */
    public final List getRoomEnglishNames(boolean floorFiltered) {
        List data = new ArrayList();
        ArrayList floorTxts = new ArrayList();
        ArrayList _list = getFloorChoices();
        if (_list.size() > 1 &&
                _list.indexOf(floorInput.getText().toString()) == _list.size() - 1)
            return floorTxts;
        if (this.addressRecords != null) {
            for (AddressLocation rec : addressRecords) {

                if (!u2.q(rec.getRmE()) || !u2.q(rec.getRmC())) {
                    String floorLabel = formatStreetAddress(rec.getStrNoFr(), rec.getFlrE(), rec.getFlrC());
                    String roomLabel = formatRoomAddress(rec.getRmE(), rec.getRmC());
                    if ((!floorFiltered ||
                            floorLabel == null ||
                            u2.q(floorInput.getText().toString()) ||
                            floorLabel.equals(floorInput.getText().toString()))
                            && !floorTxts.contains(roomLabel)) {
                        floorTxts.add(roomLabel);
                        data.add(rec.getRmE());
                    }
                }

            }
            if (floorTxts.size() <= 0 && floorFiltered) {
                ArrayList tmpdata = getFloorChoices();
                if (tmpdata.size() > 0 &&
                        ((String) tmpdata.get(tmpdata.size() - 1)).equals(floorInput.getText().toString())) {
                    getRoomNames(false);
                    data = getRoomEnglishNames(false);
                }
            }
        }
        return data;
    }

    /**
     * Builds the floor choices with the same layout as the room choices: "" first when floors
     * exist, the labels, then the same fixed resource string last. The room methods treat that
     * last entry as a special selection.
     */
    public final ArrayList getFloorChoices() {
        ArrayList getFloorChoice = new ArrayList();
        ArrayList floorNames = getFloorNames();
        if (floorNames.size() > 0) {
            getFloorChoice.add("");
            getFloorChoice.addAll(floorNames);
        }
        getFloorChoice.add(getString(2131952177));
        return getFloorChoice;
    }

    /**
     * Formats a floor label shaped "Street No <no> <floorE> (<no>門牌<floorC>)". Parts for which
     * `u2.q` is true are dropped. A street number alone still produces the bracket, holding only
     * the number and "門牌". The result is never null, at worst "".
     */
    public static String formatStreetAddress(String streetNo, String floorE, String floorC) {
        StringBuffer floorTxt = new StringBuffer();

        if (!u2.q(streetNo)) {
            if (floorTxt.length() > 0)
                floorTxt.append(" ");
            floorTxt.append("Street No ");
            floorTxt.append(streetNo);
        }
        if (!u2.q(floorE)) {
            if (floorTxt.length() > 0)
                floorTxt.append(" ");
            floorTxt.append(floorE);
        }
        if (!u2.q(floorC) || !u2.q(streetNo)) {
            if (floorTxt.length() > 0)
                floorTxt.append(" ");

            floorTxt.append("(");
            if (!u2.q(streetNo)) {
                floorTxt.append(streetNo);
                floorTxt.append("門牌");
            }
            if (!u2.q(floorC)) {
                floorTxt.append(floorC);
            }
            floorTxt.append(")");

        }

        return floorTxt.toString();
    }

    /**
     * Formats a room label shaped "<roomE> (<roomC>)", with either part optional. The room lists
     * compare these labels for deduplication.
     */
    public static String formatRoomAddress(String roomE, String roomC) {
        StringBuffer roomTxt = new StringBuffer();
        if (!u2.q(roomE)) {
            if (roomTxt.length() > 0)
                roomTxt.append(" ");
            roomTxt.append(roomE);
        }
        if (!u2.q(roomC)) {
            if (roomTxt.length() > 0)
                roomTxt.append(" ");
            roomTxt.append("(");
            roomTxt.append(roomC);
            roomTxt.append(")");
        }
        return roomTxt.toString();
    }

    /**
     * Swaps the content area for the loading layout, then runs the lookup on a new thread so the
     * UI thread is not blocked. Any view changes from that task have to be posted back to the UI
     * thread.
     */
    public final void searchAddress(boolean flag) {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.requestLayout();
        new Thread(new FindAddressTask2(3, this, flag)).start();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(2131558556);
        this.webView = (WebView) super.findViewById(2131363665);
        // `OpenHelperManager` hands out a shared helper; it is released in `onDestroy`.
        this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // The DAO is cached on the shared helper, so it is created once and reused by later
            // screens. On `SQLException` the field here stays null.
            if (this.databaseHelper.correctAddressDao == null) {
                databaseHelper.correctAddressDao = databaseHelper.getDao(CorrectAddress.class);
            }
            this.correctAddressDao = databaseHelper.correctAddressDao;
        } catch (SQLException e) {
        }
        this.correctionPanel = (LinearLayout) super.findViewById(2131363434);

        this.altNameText = (EditTextBackEvent) super.findViewById(2131363435);
        this.altNameButton = (Button) super.findViewById(2131363436);
        this.altNameText.setOnClickListener(new FindAddressSelectAllListener(this));
        this.altNameText.setOnFocusChangeListener(new FindAddressFocusListener(this, 7));
        altNameButton.setOnClickListener(new FindAddressClearListener2(this));

        this.scrollView = (LockedScrollView) super.findViewById(R.id.scrollView);
        this.scrollView.setIsInterceptTouchEnabled(false);

        this.overlayLayout = (FrameLayout) super.findViewById(2131363480);
        this.resultContainer = (LinearLayout) super.findViewById(2131363481);

        this.overlayLayout.setOnTouchListener(new ActivityTouchListener(this, 0));

        this.hintText = (TextView) super.findViewById(2131362345);
        this.errorText = (TextView) super.findViewById(2131362927);
        this.searchText = (EditText) super.findViewById(2131362923);
        this.searchButton = (Button) super.findViewById(2131362924);
        this.addressLayout = (FrameLayout) super.findViewById(2131362925);
        // The search field stays editable. The floor, unit type, block and building inputs below
        // get input type 0 (`TYPE_NULL`), so typing there is suppressed and their values arrive
        // through the focus listeners and spinners.
        AppHelper.applyEnabledBackground(this.searchText);
        // Removing the previous watcher first keeps at most one `FindAddressTextWatcher` attached
        // to the search field.
        if (this.searchTextWatcher != null) {
            this.searchText.removeTextChangedListener(searchTextWatcher);
        }
        this.searchTextWatcher = new FindAddressTextWatcher(this);
        this.searchText.addTextChangedListener(searchTextWatcher);
        this.searchText.setOnEditorActionListener(new FindAddressEditorActionListener(this, 2));
        this.searchText.setOnFocusChangeListener(new FindAddressFocusListener(this, 8));
        searchButton.setOnClickListener(new FindAddressClearListener3(this));

        this.floorInput = (EditText) super.findViewById(2131362631);
        this.floorSpinner = (Spinner) super.findViewById(2131362633);
        AppHelper.applyEnabledBackground(this.floorInput);
        this.floorInput.setInputType(0);
        this.floorInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 9));
        this.floorSpinner.setOnFocusChangeListener(new FindAddressFocusListener(this, 0));
        this.floorLayout = (LinearLayout) super.findViewById(2131362303);

        this.unitTypeInput = (EditText) super.findViewById(2131362306);
        this.unitNumberInput = (EditText) super.findViewById(2131362304);
        this.unitTypeButton = (Button) super.findViewById(2131362305);

        this.unitTypeInput.setInputType(0);
        this.unitTypeInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 1));
        this.unitNumberInput.addTextChangedListener(new UppercaseTextWatcher(this, 0));
        this.unitNumberInput.setOnEditorActionListener(new FindAddressEditorActionListener(this, 0));
        this.unitNumberInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 2));
        this.unitTypeButton.setOnClickListener(new ClearTextClickListener(this));

        this.blockInput = (EditText) super.findViewById(2131363420);
        this.blockSpinner = (Spinner) super.findViewById(2131363421);
        AppHelper.applyEnabledBackground(this.blockInput);
        this.blockInput.setInputType(0);
        this.blockInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 5));
        this.blockSpinner.setOnFocusChangeListener(new FindAddressFocusListener(this, 6));
        this.flatLayout = (LinearLayout) super.findViewById(2131362308);

        this.buildingInput = (EditText) super.findViewById(2131362311);
        this.buildingNumberInput = (EditText) super.findViewById(2131362309);
        this.buildingButton = (Button) super.findViewById(2131362310);
        this.buildingInput.setInputType(0);
        this.buildingInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 3));
        this.buildingNumberInput.addTextChangedListener(new UppercaseTextWatcher(this, 1));
        this.buildingNumberInput.setOnEditorActionListener(new FindAddressEditorActionListener(this, 1));
        this.buildingNumberInput.setOnFocusChangeListener(new FindAddressFocusListener(this, 4));
        this.buildingButton.setOnClickListener(new FindAddressClearListener(this));

        // Built in code rather than from the layout, so it gets a generated id. It starts
        // disabled.
        this.dynamicButton = new Button(this);
        this.dynamicButton.setId(AppHelper.newViewId());
        this.dynamicButton.setBackgroundResource(2131230938);
        this.dynamicButton.setEnabled(false);
        this.dynamicButton.setOnClickListener(new SearchHistoryBackListener(this));

        this.nextButton = (Button) super.findViewById(2131363484);
        this.nextButton.setOnClickListener(new ActionClickListener2(this, 6));

        this.loadingLayout = (RelativeLayout) super.findViewById(2131363514);
        this.contentLayout = (LinearLayout) super.findViewById(2131363486);
        this.confirmButton = (Button) super.findViewById(2131363508);
        this.choiceGroup = (RadioGroup) super.findViewById(2131363512);
        this.addressSummary = (TextView) super.findViewById(2131363518);
        this.statusText = (TextView) super.findViewById(2131363509);
        this.selectAddressButton = ((Button)super.findViewById(2131363515));
        this.saveAddressButton = ((Button)super.findViewById(2131363516));
        this.skipButton = ((Button)super.findViewById(2131363517));
        this.confirmButton.setOnClickListener(new FindAddressResetListener(this));
        // Clearing the listener first keeps `radioListener` as the only one registered on the
        // group.
        this.choiceGroup.setOnCheckedChangeListener(null);
        this.radioListener = new CheckedChangeHandler(this, 0);
        this.choiceGroup.setOnCheckedChangeListener(radioListener);

        this.selectAddressButton.setOnClickListener(new FindAddressCorrectionClickListener(this));
        this.saveAddressButton.setOnClickListener(new FindAddressDialogClickListener(this));
        this.skipButton.setOnClickListener(new ShareAddressClickListener(this));

    }

    /**
     * Releases the helper only if `onCreate` obtained one, keeping the `getHelper`/`releaseHelper`
     * pair balanced. Failures are ignored so that teardown always completes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (this.databaseHelper != null) {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A non-null parent means the result list is attached on screen. In that case the back key
        // does not reach the base class, and the event is not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.addressListener != null && this.addressListener.getParent() != null) {
            /* while the address list is shown, back only clears the search field focus */
            this.searchText.clearFocus();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }


    /**
     * While the correction panel is visible, the alternative name is saved to the `CorrectAddress`
     * row whose Idx comes from the intent. This runs on every pause, so edits survive leaving the
     * screen. A null text is saved as "", and any database failure is swallowed so that pausing
     * never fails.
     */
    @Override
    public final void onPause() {

        super.onPause();
        if (this.correctionPanel.isShown()) {
            AppHelper.hideKeyboard(this);
            Intent intent = super.getIntent();
            if (intent != null) {
                String altName = (this.altNameText.getText() != null) ? this.altNameText.getText().toString() : "";
                try {
                    UpdateBuilder updateBuilder = correctAddressDao.updateBuilder();
                    updateBuilder.updateColumnValue("AltName", altName);
                    updateBuilder.where().eq("Idx", intent.getStringExtra("DB_CORRECTADDRESS_IDX"));
                    correctAddressDao.update(updateBuilder.prepare());
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Takes the correction path only when the intent carries at least one corrected-address extra;
     * otherwise the normal search screen is left as built in `onCreate`.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        Intent intent = super.getIntent();
        if (intent != null && (!u2.q(intent.getStringExtra("DB_CORRECTADDRESS_CORRADDRE")) || !u2.q(intent.getStringExtra("DB_CORRECTADDRESS_CORRADDRC")))) {

            this.hintText.setVisibility(View.GONE);
            this.errorText.setVisibility(View.GONE);
            this.addressLayout.setVisibility(View.GONE);
            this.floorInput.setVisibility(View.GONE);
            this.floorLayout.setVisibility(View.GONE);
            this.blockInput.setVisibility(View.GONE);
            this.flatLayout.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            this.confirmButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) this.loadingLayout.getLayoutParams());
            // Reuses the left margin as the top margin so the loading layout keeps some spacing
            // now that the widgets above it are hidden.
            layoutParams.topMargin = layoutParams.leftMargin;
            this.loadingLayout.setLayoutParams(layoutParams);
            if (Boolean.TRUE.toString().equals(intent.getStringExtra("IS_HIDE_SELECTED_ADDRESS_SAVE_ADDRESS_BUTTON"))) {
                this.saveAddressButton.setVisibility(View.GONE);
            }
            // `correctionInfo` is null only before the first pass here, so the alternative name is
            // copied from the intent just once. Later resumes keep whatever the user typed.
            boolean firstResume = this.correctionInfo == null;
            r0_2 result = new r0_2();
            result.c = intent.getStringExtra("DB_CORRECTADDRESS_CORRADDRE");
            result.d = intent.getStringExtra("DB_CORRECTADDRESS_CORRADDRC");
            result.e = intent.getStringExtra("DB_CORRECTADDRESS_DBI");
            this.correctionInfo = result;
            if (!u2.q(intent.getStringExtra("DB_CORRECTADDRESS_IDX"))) {
                this.correctionPanel.setVisibility(View.VISIBLE);
                if (firstResume)
                    this.altNameText.setText(intent.getStringExtra("DB_CORRECTADDRESS_ALTNAME"));
            }
            // Runs on every post-resume in correction mode, so each return to the screen repeats
            // the lookup.
            searchAddress(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }
}
