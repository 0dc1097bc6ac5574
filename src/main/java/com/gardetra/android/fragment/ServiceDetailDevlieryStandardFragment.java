/*
 * Shows a service's delivery standards as a two-column table, followed by a block of remark text
 * read from the Remark table. onCreate gets the shared ORMLite helper and caches its Remark DAO,
 * and onCreateView queries that DAO. onDestroy releases the helper, matching the getHelper call.
 * The public serviceData field must be assigned before the view is created, because onCreateView
 * dereferences it without a check. For every table cell and the remark query, the string that
 * u2_2.s returns for the current context is used both as the JSON key and as the Language query
 * argument.
 */
package com.gardetra.android.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.customview.widget.a_2;
import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.dao.Remark;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import app.database.DatabaseHelper;

import listener.LinkMovementHandler;

import java.sql.SQLException;

import model.BilingualText;
import model.ServiceData;

import org.json.JSONException;

import ui.LayoutHelper;

public final class ServiceDetailDevlieryStandardFragment extends Fragment {
    public TableLayout remarkTable;
    public TextView linkText;
    public TextView headerText;
    public PostageServiceDetailActivity activity;
    public ServiceData serviceData;
    /**
     * Set in onCreate from the helper. It stays null if creating the DAO threw a SQLException.
     */
    public Dao remarkDao;
    /**
     * Only ever compared with "HK". Any other value, including null, lets the remark block show.
     */
    public String countryCode;

    public ServiceDetailDevlieryStandardFragment() {
        activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (PostageServiceDetailActivity) getActivity();
        DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
        try {
            // The DAO is created once and stored on the helper, so later users of the same helper
            // reuse it instead of creating another.
            if (helper.remarkDao == null) {
                helper.remarkDao = helper.getDao(Remark.class);
            }
            this.remarkDao = helper.remarkDao;
        } catch (SQLException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View returnView = inflater.inflate(2131558572, container, false);

        remarkTable = returnView.findViewById(2131362333);
        headerText = returnView.findViewById(2131362332);
        linkText = returnView.findViewById(2131362331);

        linkText.setMovementMethod(new LinkMovementHandler(this));

        ServiceData data = serviceData;

        // Collects the HTML of all non-blank remarks. It stays empty if the query fails or returns
        // nothing, and an empty value hides the remark views below.
        String bilingualValue_tc = "";

        // Adds one table row per delivery standard: the label goes in the left cell and the value
        // in the right. Both cells have weight 1, so they share the row's spare width equally.
        for (int i = 0; i < data.deliveryStandards.size(); i++) {
            BilingualText s = (BilingualText) data.deliveryStandards.get(i);

            String enName = "";
            String tcName = "";

            // If the label key is missing, neither string is read and both cells stay empty. If
            // only the value key is missing, the right cell stays empty. In both cases the row is
            // still added.
            try {
                enName = s.label.getString(u2_2.s(getContext()));
                tcName = s.value.getString(u2_2.s(getContext()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            TextView name = new TextView(getContext());
            name.setText(enName);
            name.setPadding(5, 5, 5, 5);
            name.setBackground(getResources().getDrawable(2131231014));
            name.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1));

            TextView note = new TextView(getContext());
            note.setText(tcName);
            note.setPadding(5, 5, 5, 5);
            note.setBackground(getResources().getDrawable(2131231014));
            note.setGravity(Gravity.CENTER);
            LayoutHelper.setWeightedLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1, note);

            row.addView(name);
            row.addView(note);

            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

            remarkTable.addView(row, params);
        }

        // Selects the DlvStd remarks for this service code and the current language, in Sequence
        // order, and casts each result to Remark. If remarkDao is null, the failing call is caught
        // by the general Exception handler below, so the remark block is hidden.
        try {
            // show remark
            GenericRawResults results = remarkDao.queryRaw(
                    "select RemarkID, TypeID, Sequence, Language, Value from Remark where RemarkID = 'DlvStd' and TypeID = ? and Language = ? order by Sequence",
                    new a_2(16), data.serviceCode, u2_2.s(getContext()));

            // Each non-blank remark is followed by two <br /> tags. For example, remarks A and B
            // give "A<br /><br />B<br /><br />", which renders as two paragraphs with a blank line
            // after each.
            for (Object result : results) {
                Remark r = (Remark) result;
                if (!text.TextHelper.isEmpty(r.getValue().trim())) {
                    bilingualValue_tc += r.getValue() + "<br /><br />";
                }
            }
        } catch (SQLException sqlExc) {
            sqlExc.getMessage();
        } catch (Exception exc) {
            exc.getMessage();
        }

        // The header and link views are made INVISIBLE rather than GONE, so they still take up
        // their space. This happens when the country code is HK or when no remark text was
        // collected.
        if ("HK".equals(countryCode) || text.TextHelper.isEmpty(bilingualValue_tc.trim())) {
            headerText.setVisibility(View.INVISIBLE);
            linkText.setVisibility(View.INVISIBLE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            linkText.setVisibility(View.VISIBLE);
            linkText.setText(Html.fromHtml(bilingualValue_tc));
        }

        return returnView;
    }

    @Override
    public void onDestroy() {
        // Each OpenHelperManager.getHelper call needs one matching releaseHelper, so this call
        // pairs with the one in onCreate.
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    public ServiceDetailDevlieryStandardFragment(int i) {}
}
