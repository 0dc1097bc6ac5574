package com.gardetra.android.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import java.util.ArrayList;

import model.OtherItem;
import model.ServiceData;

import org.json.JSONException;

import app.util.DisplayUtil;

public final class ServiceDetailOtherFragment extends Fragment {
    public ServiceData serviceData;

    public ServiceDetailOtherFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(2131558575, container, false);
        ViewGroup target = returnView.findViewById(2131362867);

        ServiceData serviceData = this.serviceData;
        ArrayList<OtherItem> others = serviceData.otherServices;

        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < others.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(getContext().getResources().getColor(2131099795));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(
                    Math.round(DisplayUtil.dpToPx(getContext(), 0)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 0)),
                    Math.round(DisplayUtil.dpToPx(getContext(), 5)));

            try {
                // If the name key is missing, the exception is logged and the line is added with
                // no text at all, not even the fee.
                tv.setText("\uff0e " + others.get(i).name.getString(u2_2.s(getContext())) +
                        "(HK$" +
                        others.get(i).fee +
                        ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            parent.addView(tv);
        }
        target.addView(parent);

        return returnView;
    }

    public ServiceDetailOtherFragment(int i) {}
}
