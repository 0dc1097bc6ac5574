/*
 * Builds a service's general-information tab from two parts. The first is a vertical list of fee
 * texts added into infoContainer. The second is a list of extra items bound through
 * ServiceAdapter, or hidden when there are none. onCreateView inflates the layout, looks up the
 * three views, and then fills the fee list and the extra list in that order. Both steps read the
 * public serviceData field, which must be set before the view is created.
 */
package com.gardetra.android.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.view.ExpandableHeightListView;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import java.util.ArrayList;

import model.FeeItem;
import model.ServiceData;

import org.json.JSONException;

import app.util.DisplayUtil;

import adapter.ServiceAdapter;

public final class ServiceDetailGeneralInfoFragment extends Fragment {
    public ServiceData serviceData;

    public LinearLayout infoContainer;
    public ExpandableHeightListView extraListView;
    public LinearLayout extraContainer;

    public ServiceDetailGeneralInfoFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View returnView = inflater.inflate(2131558573, container, false);

        infoContainer = returnView.findViewById(2131362864);
        extraListView = returnView.findViewById(2131362929);
        extraContainer = returnView.findViewById(2131362863);

        popuateFeeList();
        populateExtraList();

        return returnView;
    }

    /**
     * Puts all fees into one vertical LinearLayout, which is appended to infoContainer. With a
     * single fee, only its primary text is shown. With two or more, each fee's secondary text is
     * shown as a heading above its primary text. An empty fee list still appends an empty wrapper.
     */
    protected void popuateFeeList() {
        ViewGroup target = infoContainer;

        ServiceData data = serviceData;
        ArrayList<FeeItem> fees = data.fees;

        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < fees.size(); i++) {

            // This view is created for every fee, but it is only styled, filled and added when
            // there is more than one fee.
            TextView enTextView = new TextView(getContext());
            // with several fees, each fee gets a heading line above it
            if (fees.size() > 1) {
                enTextView.setTextColor(getResources().getColor(2131099792));
                enTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                enTextView.setPadding(
                        Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                        Math.round(DisplayUtil.dpToPx(getContext(), 5f)),
                        Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                        0);
            }

            TextView tcTextView = new TextView(getContext());
            tcTextView.setTextColor(getResources().getColor(2131099792));
            tcTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // The body has 5dp padding below and none above. Together with the heading's 5dp top
            // padding, this keeps each heading and body pair together and spaces it from the next
            // pair.
            tcTextView.setPadding(
                    Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                    0,
                    Math.round(DisplayUtil.dpToPx(getContext(), 0f)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5f)));


            try {
                // Html.fromHtml(...).toString() keeps only the plain text, so markup in the fee
                // text is removed rather than shown as styling. If the primary key is missing, the
                // heading is not read either, and both views are added empty.
                tcTextView.setText(
                        Html.fromHtml(
                                fees.get(i).primary.getString(u2_2.s(getContext()))
                        ).toString());

                if (fees.size() > 1) {
                    enTextView.setText(
                            Html.fromHtml(
                                    fees.get(i).secondary.getString(u2_2.s(getContext()))
                            ).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (fees.size() > 1) {
                parent.addView(enTextView);
            }
            parent.addView(tcTextView);
        }

        target.addView(parent);
    }

    protected void populateExtraList () {
        ServiceData data = serviceData;

        // With no extra items, the whole extra section is removed with GONE. Otherwise the items
        // are bound to the list view.
        if (data.extraItems.size() == 0) {
            extraContainer.setVisibility(View.GONE);
        } else {
            ArrayList ex = data.extraItems;
            ServiceAdapter adapter =
                    new ServiceAdapter(getContext(),
                            2131558587,
                            1,
                            ex);
            adapter.layoutResource = 2131558587;
            getContext();
            adapter.items = ex;
            extraListView.setAdapter(adapter);
            extraListView.setExpanded(true);
        }
    }

    public ServiceDetailGeneralInfoFragment(int i) {}
}
