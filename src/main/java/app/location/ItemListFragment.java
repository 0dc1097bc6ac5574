/*
 * Lists the photo entries of a service record as bulleted text lines inside the layout's ban_list
 * container. Each line shows a localized name and a HK$ amount. The info field is set from outside
 * before the view is built; when it is null the container just gets an empty inner layout.
 */
package app.location;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.AppHelper;
import app.model.ServiceRecord;
import app.model.TextWithNames;
import app.util.DisplayUtil;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;

import java.util.ArrayList;

import org.json.JSONException;

public final class ItemListFragment extends Fragment {
    public ServiceRecord info;

    public ItemListFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.items_fragment, container, false);

        LinearLayout banList = view.findViewById(R.id.ban_list);

        LinearLayout layout = banList;
        // With a null info an empty list is used, so the loop runs zero times and no rows are
        // added.
        ArrayList data = info != null ? info.photos : new ArrayList();
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parms);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        for (int i = 0; i < data.size(); i++) {
            TextView tvContent = new TextView(getContext());
            tvContent.setTextColor(getContext().getResources().getColor(R.color.textDarkGrey));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setPadding(Math.round(DisplayUtil.dpToPx(getContext(), 0)),Math.round(DisplayUtil.dpToPx(getContext(), 5)),Math.round(DisplayUtil.dpToPx(getContext(), 0)),Math.round(DisplayUtil.dpToPx(getContext(), 5)));
            try {
                // The text is "． " + name + "(HK$" + text + ")", so a name of Battery with text 50
                // renders as "． Battery(HK$50)". The name is read with the key from
                // AppHelper.getLanguage.
                tvContent.setText("． " + ((TextWithNames) data.get(i)).names.getString(AppHelper.getLanguage(getContext())) + "(HK$" + ((TextWithNames) data.get(i)).text + ")");
            } catch (JSONException e) {
                // On a missing language key the row is still added, just without text.
                e.printStackTrace();
            }
            linearLayout.addView(tvContent);
        }
        layout.addView(linearLayout);

        return view;
    }

    public ItemListFragment(int i) {}
}
