/*
 * Shows a service record's summary. The serviceItems become a column of localized text in the top
 * layout. The routeItems feed a CustomArrayAdapter on the list in the bottom layout, which is
 * hidden when there are none. The info field must be assigned before the view is built.
 */
package app.location;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.CustomArrayAdapter;
import app.dialog.AppHelper;
import app.model.JsonPair;
import app.model.ServiceRecord;
import app.util.DisplayUtil;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.view.ExpandableHeightListView;

import java.util.ArrayList;

import org.json.JSONException;

public final class SummaryFragment extends Fragment {
    public ServiceRecord info;

    public LinearLayout topLayout;
    public ExpandableHeightListView list;
    public LinearLayout bottomLayout;

    public SummaryFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.summary_fragment, container, false);
        // A page that the system restores has no info; it stays empty.
        if (info == null) return view;

        this.topLayout = view.findViewById(R.id.title_layout);
        this.list = view.findViewById(R.id.details);
        this.bottomLayout = view.findViewById(R.id.list_layout);

        LinearLayout layout = topLayout;
        ArrayList details = info.serviceItems;

        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parms);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Titles appear only when there is more than one item: one item gives a single text view,
        // and three items give six views alternating title and content.
        for (int i = 0; i < details.size(); i++) {
            TextView tvTitle = new TextView(getContext());
            if (details.size() > 1) {
                tvTitle.setTextColor(getResources().getColor(R.color.textDark));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // The title has 5 dp above it and the content 5 dp below, so each title and its
                // content sit together as a pair.
                tvTitle.setPadding(
                        Math.round(DisplayUtil.dpToPx(getContext(), 0)),
                        Math.round(DisplayUtil.dpToPx(getContext(), 5)),
                        Math.round(DisplayUtil.dpToPx(getContext(), 0)),
                        0);
            }


            TextView tvContent = new TextView(getContext());
            tvContent.setTextColor(getResources().getColor(R.color.textDark));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvContent.setPadding(Math.round(DisplayUtil.dpToPx(getContext(), 0)), 0, Math.round(DisplayUtil.dpToPx(getContext(), 0)), Math.round(DisplayUtil.dpToPx(getContext(), 5)));
            try {
                // Html.fromHtml(...).toString() keeps only the plain text, dropping any styling or
                // links in the localized names.
                tvContent.setText(Html.fromHtml(((JsonPair) details.get(i)).names.getString(AppHelper.getLanguage(getContext()))).toString());

                if (details.size() > 1) {
                    tvTitle.setText(Html.fromHtml(((JsonPair) details.get(i)).descriptions.getString(AppHelper.getLanguage(getContext()))).toString());
                }
            } catch (JSONException e) {
                // If the descriptions key is missing, the content text is already set and only the
                // title stays blank; both views are still added.
                e.printStackTrace();
            }

            if (details.size() > 1) {
                linearLayout.addView(tvTitle);
            }
            linearLayout.addView(tvContent);
        }
        layout.addView(linearLayout);




        // routeItems must not be null, since size() is called on it directly.
        ArrayList objs = info.routeItems;
        // GONE hides the whole bottom section, so no empty list is shown.
        if (objs.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            ArrayList data = info.routeItems;

            CustomArrayAdapter adapter = new CustomArrayAdapter(getContext(), R.layout.summary_item, 1, data);

            // The layout resource and entries given to the constructor are also written directly
            // to the adapter's fields.
            adapter.layoutResId = R.layout.summary_item;
            getContext();
            adapter.entries = data;
            list.setAdapter(adapter);
            list.setExpanded(true);
        }

        return view;
    }

    public SummaryFragment(int i) {}
}
