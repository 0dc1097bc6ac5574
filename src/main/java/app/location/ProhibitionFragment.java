/*
 * Shows up to four collapsible sections of a service record, each a bulleted list of localized
 * HTML text. onCreateView looks up the four ProhibitEaseInOutView tabs. For each non-empty list on
 * the record it calls buildList, sets the section title and adds the list to the tab's content. A
 * tab whose list is empty is hidden. The info field must be assigned before the view is built.
 */
package app.location;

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

import app.dialog.AppHelper;
import app.model.JsonPayload;
import app.model.ServiceRecord;
import app.util.DisplayUtil;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.view.ProhibitEaseInOutView;

import java.util.ArrayList;

import org.json.JSONException;

public final class ProhibitionFragment extends Fragment {
    public ServiceRecord info;

    public ProhibitionFragment() {
        PostageServiceDetailActivity activity = (PostageServiceDetailActivity) getActivity();
    }

    public ProhibitEaseInOutView tView;
    public ProhibitEaseInOutView uView;
    public ProhibitEaseInOutView vView;
    public ProhibitEaseInOutView wView;

    /**
     * Builds a vertical container with one horizontal row per entry: a bullet image followed by
     * the entry's text, parsed as HTML, in the current language. Rows whose language key is
     * missing are left out, so three entries with one bad key give two rows; an empty list gives
     * an empty container.
     */
    public final LinearLayout buildList(ArrayList data){
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for(int i = 0 ; i < data.size(); i++){
            LinearLayout wapperLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams wapperLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wapperLayout.setLayoutParams(wapperLayoutParams);
            wapperLayout.setOrientation(LinearLayout.HORIZONTAL);

            //Bullet Dot
            ImageView dot = new ImageView(getContext());
            // The dot is 6 dp wide and 16 dp tall. With 10 dp top padding and FIT_XY, the image is
            // scaled into the 6 by 6 dp area left below the padding.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(Math.round(DisplayUtil.dpToPx(getContext(), 6)), Math.round(DisplayUtil.dpToPx(getContext(), 16)));
            dot.setLayoutParams(dotParams);
            dot.setImageResource(R.drawable.ic_circle_dot);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dot.setPadding(0, Math.round(DisplayUtil.dpToPx(getContext(), 10)), 0, Math.round(DisplayUtil.dpToPx(getContext(), 0)));

            //Content
            TextView tvContent = new TextView(getContext());
            tvContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tvContent.setTextColor(getResources().getColor(R.color.textDark));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The 10 dp left padding separates the text from the dot; 5 dp top and bottom space
            // the rows apart.
            tvContent.setPadding(Math.round(DisplayUtil.dpToPx(getContext(), 10)),Math.round(DisplayUtil.dpToPx(getContext(), 5)),Math.round(DisplayUtil.dpToPx(getContext(), 0)),Math.round(DisplayUtil.dpToPx(getContext(), 5)));

            try {
                tvContent.setText(Html.fromHtml(((JsonPayload)data.get(i)).json.getString(AppHelper.getLanguage(getContext()))));
            } catch (JSONException e){
                e.printStackTrace();
                // Skipping here, before any addView, drops the whole row, dot included.
                continue;
            }
            wapperLayout.addView(dot);
            wapperLayout.addView(tvContent);
            linearLayout.addView(wapperLayout);
        }

        return linearLayout;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.prohibition_fragment, container, false);
        // A page that the system restores has no info; it stays empty.
        if (info == null) return view;

        // These lookups happen only after the null check, so on a restored page the tab fields
        // stay null.
        this.tView = view.findViewById(R.id.tab_t);
        this.uView = view.findViewById(R.id.tab_u);
        this.vView = view.findViewById(R.id.tab_v);
        this.wView = view.findViewById(R.id.tab_w);

        // The four blocks below pair links with the u tab, reviews with t, holidays with v and
        // notices with w. The u and w tabs get the title_links string, and the t and v tabs get
        // claim_time.
        ServiceRecord info = this.info;

        if (info.links.size() > 0) {
            ProhibitEaseInOutView prohibitView = this.uView;
            String title = getResources().getString(R.string.title_links);
            LinearLayout list = buildList(info.links);
            prohibitView.setTitle(title);
            // The list is appended to the tab's content container, so each call adds views rather
            // than replacing them.
            prohibitView.content.addView(list);
        } else {
            // GONE rather than INVISIBLE, so an empty section takes no space.
            this.uView.setVisibility(View.GONE);
        }

        if (info.reviews.size() > 0) {
            ProhibitEaseInOutView prohibitView = this.tView;
            String title = getResources().getString(R.string.claim_time);
            LinearLayout list = buildList(info.reviews);
            prohibitView.setTitle(title);
            prohibitView.content.addView(list);
        } else {
            this.tView.setVisibility(View.GONE);
        }

        if (info.holidays.size() > 0) {
            ProhibitEaseInOutView prohibitView = this.vView;
            String title = getResources().getString(R.string.claim_time);
            LinearLayout list = buildList(info.holidays);
            prohibitView.setTitle(title);
            prohibitView.content.addView(list);
        } else {
            this.vView.setVisibility(View.GONE);
        }

        if (info.notices.size() > 0) {
            ProhibitEaseInOutView prohibitView = this.wView;
            String title = getResources().getString(R.string.title_links);
            LinearLayout list = buildList(info.notices);
            prohibitView.setTitle(title);
            prohibitView.content.addView(list);
        } else {
            this.wView.setVisibility(View.GONE);
        }

        return view;
    }

    public ProhibitionFragment(int i) {}
}
