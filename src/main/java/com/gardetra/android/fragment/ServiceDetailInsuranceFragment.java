/*
 * Shows a service's insurance tab. It lists the insurance items with their amounts, fills a
 * coverage spinner from a string-array resource, and wires a value input and a premium label that
 * starts at "HK$ 0". While building the item list it records the largest amount in maxValue. That
 * public field is on the fragment, and the fragment is passed to InsuranceButtonListener and
 * ValueTextWatcher. serviceData must be set before onCreateView runs.
 */
package com.gardetra.android.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import listener.InsuranceButtonListener;
import listener.ValueTextWatcher;

import java.util.ArrayList;

import model.InsuranceItem;
import model.ServiceData;

import org.json.JSONException;

import app.util.DisplayUtil;

public final class ServiceDetailInsuranceFragment extends Fragment {
    public PostageServiceDetailActivity activity;

    public ServiceData serviceData;

    public Spinner coverageSpinner;
    public LinearLayout sptContainer;
    public LinearLayout coverageContainer;
    public EditText valueInput;
    public TextView premiumText;
    public ImageView helpIcon;
    public double maxValue;

    public ServiceDetailInsuranceFragment() {
        activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView only ever raises maxValue, so it must start from 0 here.
        maxValue = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(2131558574, container, false);
        coverageSpinner = returnView.findViewById(2131363558);
        sptContainer = returnView.findViewById(2131362870);
        valueInput = returnView.findViewById(2131362576);
        helpIcon = returnView.findViewById(2131362793);
        premiumText = returnView.findViewById(2131363831);
        coverageContainer = returnView.findViewById(2131362866);

        premiumText.setText("HK$ 0");

        ViewGroup target = coverageContainer;

        ServiceData serviceData = this.serviceData;
        ArrayList<InsuranceItem> others = serviceData.insuranceItems;

        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        // Adds one line per item, in the form "name: HK$ amount". For example, items with amounts
        // 500 and 2000 leave maxValue at 2000.
        for (int i = 0; i < others.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(getResources().getColor(2131099792));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setPadding(
                    Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5f)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5f)));

            // If the name key is missing, the line stays blank, but its amount still counts toward
            // maxValue.
            try {
                tv.setText(
                        others.get(i).name.getString(u2_2.s(getContext()))
                                + ": HK$ "
                                + others.get(i).amount);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (others.get(i).amount > maxValue) {
                maxValue = others.get(i).amount;
            }

            parent.addView(tv);
        }
        target.addView(parent);

        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(getContext(),
                        2130903043,
                        2131558797);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        coverageSpinner.setAdapter(adapter);

        // The SPT-only section is hidden for every other service code.
        if (!serviceData.serviceCode.equals("SPT")) {
            sptContainer.setVisibility(View.GONE);
        }

        helpIcon.setOnClickListener(new InsuranceButtonListener(this));

        valueInput.addTextChangedListener(new ValueTextWatcher(this, 0));

        return returnView;
    }

    public ServiceDetailInsuranceFragment(int i) {}
}
