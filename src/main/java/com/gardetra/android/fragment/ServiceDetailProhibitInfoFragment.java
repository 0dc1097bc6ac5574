/*
 * Shows up to four sections of goods rules for a service: restricted, prohibited, special
 * prohibited and special restricted items. Each section is a ProhibitEaseInOutView taken from the
 * inflated layout. For each non-empty list, buildProhibitList turns the items into a vertical list
 * of icon-and-text rows, and that list is added to the section's contentLayout under a title
 * string. An empty list hides its section with GONE. serviceData must be set before onCreateView
 * runs. The order in which the sections are filled does not change their positions on screen,
 * which come from the layout.
 */
package com.gardetra.android.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.view.ProhibitEaseInOutView;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import java.util.ArrayList;

import model.ProhibitItem;
import model.ServiceData;

import org.json.JSONException;

import app.util.DisplayUtil;

public final class ServiceDetailProhibitInfoFragment extends Fragment {
    public ServiceData serviceData;

    public ProhibitEaseInOutView prohibitedView;
    public ProhibitEaseInOutView restrictedView;
    public ProhibitEaseInOutView specialView;
    public ProhibitEaseInOutView otherRestrictedView;

    public ServiceDetailProhibitInfoFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // define ease in out view
        View returnView = inflater.inflate(2131558576, container, false);
        prohibitedView = returnView.findViewById(2131362557);
        restrictedView = returnView.findViewById(2131362559);
        specialView = returnView.findViewById(2131362558);
        otherRestrictedView = returnView.findViewById(2131362560);

        // show content
        ServiceData serviceData = this.serviceData;

        // Every section follows the same pattern: the list's size decides visibility, and a
        // non-empty list gets a title and its built rows.
        if (serviceData.restrictedItems.size() > 0) {
            ProhibitEaseInOutView prohibitEaseInOutView = restrictedView;
            String title = getResources().getString(2131952927);

            LinearLayout content = buildProhibitList(serviceData.restrictedItems);
            prohibitEaseInOutView.setTitle(title);
            prohibitEaseInOutView.contentLayout.addView(content);
        } else {
            restrictedView.setVisibility(View.GONE);
        }
      
        if (serviceData.prohibitedItems.size() > 0) {
            ProhibitEaseInOutView prohibitEaseInOutView = prohibitedView;
            String title = getResources().getString(2131952926);

            LinearLayout content = buildProhibitList(serviceData.prohibitedItems);
            prohibitEaseInOutView.setTitle(title);
            prohibitEaseInOutView.contentLayout.addView(content);
        } else {
            prohibitedView.setVisibility(View.GONE);
        }

        // The two special sections reuse the main sections' title strings. Special prohibited
        // shares the prohibited title, and special restricted shares the restricted title.
        if (serviceData.specialProhibitedItems.size() > 0) {
            ProhibitEaseInOutView prohibitEaseInOutView = specialView;
            String title = getResources().getString(2131952926);

            LinearLayout content = buildProhibitList(serviceData.specialProhibitedItems);
            prohibitEaseInOutView.setTitle(title);
            prohibitEaseInOutView.contentLayout.addView(content);
        } else {
            specialView.setVisibility(View.GONE);
        }

        if (serviceData.specialRestrictedItems.size() > 0) {
            ProhibitEaseInOutView prohibitEaseInOutView = otherRestrictedView;
            String title = getResources().getString(2131952927);

            LinearLayout content = buildProhibitList(serviceData.specialRestrictedItems);
            prohibitEaseInOutView.setTitle(title);
            prohibitEaseInOutView.contentLayout.addView(content);
        } else {
            otherRestrictedView.setVisibility(View.GONE);
        }

        return returnView;
    }

    /**
     * Returns a new vertical LinearLayout for the caller to attach, with one horizontal row per
     * item: a small icon followed by the item's text. An empty list gives an empty layout.
     */
    public final LinearLayout buildProhibitList (ArrayList<ProhibitItem> contents) {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.setOrientation(LinearLayout.VERTICAL);


        for (int i = 0; i < contents.size(); i++) {
            LinearLayout li = new LinearLayout(getContext());
            li.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            li.setOrientation(LinearLayout.HORIZONTAL);

            ImageView img = new ImageView(getContext());
            // The icon box is fixed at 6dp wide by 16dp high, and FIT_XY stretches the drawable to
            // fill it. The 10dp top padding set below leaves a 6dp by 6dp area for the drawable at
            // the bottom of the box.
            img.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            Math.round(DisplayUtil.dpToPx(getContext(), 6)),
                            Math.round(DisplayUtil.dpToPx(getContext(), 16))
                    )
            );
            img.setImageResource(2131231037);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setPadding(0, Math.round(DisplayUtil.dpToPx(getContext(), 10)), 0, Math.round(DisplayUtil.dpToPx(getContext(), 0)));

            TextView textView = new TextView(getContext());
            // MATCH_PARENT width in a horizontal row makes the text fill the space left beside the
            // fixed-width icon.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(getResources().getColor(2131099792));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // the left inset is already in pixels
            float leftInset = DisplayUtil.dpToPx(getContext(), 10f);
            textView.setPadding(
                    Math.round(leftInset),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 0)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5)));

            // The HTML is rendered as styled text, not flattened to a plain string. If the key is
            // missing, the row is still added, showing its icon with empty text.
            try {
                textView.setText(
                        Html.fromHtml(contents.get(i).text.getString(u2_2.s(getContext())))
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }

            li.addView(img);
            li.addView(textView);

            parent.addView(li);
        }
        return parent;
    }

    public ServiceDetailProhibitInfoFragment(int i) {}
}
