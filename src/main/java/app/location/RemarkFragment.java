/*
 * Shows a service record's name and address table and its remarks with RemarkID 'DlvStd', read
 * from the local database. onCreate borrows the ORMLite helper and caches the Remark DAO.
 * onCreateView builds one table row per faq entry, queries the remark rows for the record's code
 * and current language, and joins them into HTML. That HTML is shown through LinkClickMovement so
 * links open in the app. onDestroy gives the helper back.
 */
package app.location;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.captcha.PoolConfig;
import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import app.model.DualLanguageJson;
import app.model.ServiceRecord;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.dao.Remark;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import java.sql.SQLException;
import java.util.Iterator;

import org.json.JSONException;

public final class RemarkFragment extends Fragment {
    /**
     * Set in onCreate. LinkClickMovement reads it to start WebviewActivity, so link taps need the
     * fragment to have been created.
     */
    public PostageServiceDetailActivity activity;

    public Dao remarkDao;

    public TableLayout tableLayout;
    public TextView hintView;
    public TextView remarkView;

    public ServiceRecord info;
    /** The destination country code of the postage query, set by PostageDetailTask. */
    public String region;

    public RemarkFragment(){
        this.activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.activity = (PostageServiceDetailActivity) getActivity();

        // OpenHelperManager counts getHelper calls, and the helper closes when the count reaches
        // zero. The matching releaseHelper is in onDestroy, and the two calls must stay paired.
        DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);

        // If getDao throws, the exception is swallowed and remarkDao stays null. The remark query
        // below then fails, is caught, and the remark views end up hidden.
        try {
            // The remark DAO is created lazily and cached on the helper
            if (helper.remarkDao == null) {
                helper.remarkDao = helper.getDao(Remark.class);
            }
            remarkDao = helper.remarkDao;
        } catch (SQLException e) {

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.remark_fragment, container, false);
        // A page that the system restores has no info; it stays empty.
        if (info == null) return view;

        tableLayout = view.findViewById(R.id.remark_table);
        hintView = view.findViewById(R.id.remark);
        remarkView = view.findViewById(R.id.content);
        remarkView.setMovementMethod(new LinkClickMovement(this));

        //Table rendering for the names and addresses
        for(Object item : info.faqs){
            DualLanguageJson json = (DualLanguageJson) item;
            String name = "";
            String address = "";
            try {
                // If either key is missing, the catch keeps the empty string and a row is still
                // added with a blank cell. The name is kept when only the address fails.
                name = json.names.getString(AppHelper.getLanguage(getContext()));
                address = json.addresses.getString(AppHelper.getLanguage(getContext()));
            } catch (JSONException e){
                e.printStackTrace();
            }

            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            TextView nameView = new TextView(getContext());
            nameView.setText(name);
            nameView.setPadding(5,5,5,5);
            nameView.setBackground(getResources().getDrawable(R.drawable.border));
            // Both cells use wrap width with weight 1, so the row's spare width is split evenly
            // between the name and address columns.
            nameView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

            TextView addressView = new TextView(getContext());
            addressView.setText(address);
            addressView.setPadding(5,5,5,5);
            addressView.setBackground(getResources().getDrawable(R.drawable.border));
            addressView.setGravity(Gravity.CENTER);
            addressView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

            row.addView(nameView);
            row.addView(addressView);

            tableLayout.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        //Rendering the detailed remarks
        String remark = "";
        try
        {
            PoolConfig arg = new PoolConfig(7);
            // The ? placeholders bind, in order, the record's code as TypeID and the current
            // language. Rows come back as Remark objects in Sequence order.
            GenericRawResults results = this.remarkDao.queryRaw("select RemarkID, TypeID, Sequence, Language, Value from Remark where RemarkID = 'DlvStd' and TypeID = ? and Language = ? order by Sequence", this.remarkDao.getRawRowMapper(), new String[] { info.code, AppHelper.getLanguage(getContext()) });
            for (Iterator localIterator = results.iterator(); localIterator.hasNext(); )
            {
                Remark resultRemark = (Remark)localIterator.next();
                String temp = resultRemark.getValue().trim();
                // Values for which u2.q of the trimmed value is false are appended untrimmed, each
                // followed by two line breaks. For example, "A" and "B" give "A<br /><br />B<br
                // /><br />".
                if (!u2.q(temp)) {
                    remark = remark + resultRemark.getValue() + "<br /><br />";
                }
            }
        }
        catch (SQLException ex)
        {
            ex.getMessage();
        }
        catch (Exception ex)
        {
            // Any other failure, including a null remarkDao, leaves remark as built so far.
            ex.getMessage();
        }

        // The remark block is hidden when region is "HK" or when u2.q holds for the trimmed text.
        // 4 is View.INVISIBLE, so hidden views keep their space; 0 is View.VISIBLE.
        if (("HK".equals(this.region)) || (u2.q(remark.trim()))) {
            this.hintView.setVisibility(4);
            this.remarkView.setVisibility(4);
        } else {
            this.hintView.setVisibility(0);
            this.remarkView.setVisibility(0);
            this.remarkView.setText(Html.fromHtml(remark));
        }

        return view;
    }

    @Override
    public void onDestroy(){
        // Releases the helper borrowed in onCreate before the fragment itself is torn down.
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    public RemarkFragment(int i) {}
}
