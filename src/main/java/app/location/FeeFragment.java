/*
 * Shows the fee lines of a service record and the input for an insured amount. onCreateView lists
 * each tag's localized name and weight, keeps the largest weight in total, and fills the insurance
 * type spinner. It also wires the amount icon to SubmitClickListener and the amount box to a
 * MultiTextWatcher. The info field must be assigned before the view is built, and onCreate resets
 * total first.
 */
package app.location;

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

import app.dialog.AppHelper;
import app.model.ScoredJson;
import app.model.ServiceRecord;
import app.util.DisplayUtil;
import app.viewmodel.MultiTextWatcher;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;

import java.util.ArrayList;

import org.json.JSONException;

public final class FeeFragment extends Fragment {
    /**
     * Largest tag weight seen while building the view. It starts at 0.0, so with no tags, or only
     * negative weights, it stays 0.0.
     */
    public double total;
    public PostageServiceDetailActivity activity;
    public ServiceRecord info;

    public Spinner typeSpinner;
    public LinearLayout noteLayout;
    public EditText amountInput;
    public ImageView amountIcon;
    public TextView totalView;
    public LinearLayout lineLayout;

    public FeeFragment() {
        this.activity = (PostageServiceDetailActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.activity = (PostageServiceDetailActivity) getActivity();

        // Reset here, before onCreateView, so the maximum computed there starts from zero each
        // time the fragment is created.
        this.total = 0.0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.amount_fragment, container, false);
        // A page that the system restores has no info; it stays empty.
        if (info == null) return view;

        this.typeSpinner = view.findViewById(R.id.type);
        this.noteLayout = view.findViewById(R.id.notes_layout);
        this.amountInput = view.findViewById(R.id.amount);
        this.amountIcon = view.findViewById(R.id.amount_icon);
        this.totalView = view.findViewById(R.id.total);
        this.lineLayout = view.findViewById(R.id.cost_detail);


        // The total label starts at zero here; nothing in this class writes total into it.
        totalView.setText("HK$ 0");





        LinearLayout layout = lineLayout;
        ArrayList scoredJsons = info.tags;


        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parms);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        // Each tag becomes one row, and total follows the running maximum: with tag weights 20, 35
        // and 10, three rows are added and total ends at 35.
        for (int i = 0; i < scoredJsons.size(); i++) {
            TextView tvContent = new TextView(getContext());
            tvContent.setTextColor(getResources().getColor(R.color.textDark));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setPadding(Math.round(DisplayUtil.dpToPx(getContext(), 0)),Math.round(DisplayUtil.dpToPx(getContext(), 5)),Math.round(DisplayUtil.dpToPx(getContext(), 0)),Math.round(DisplayUtil.dpToPx(getContext(), 5)));
            try {
                tvContent.setText(((ScoredJson) scoredJsons.get(i)).names.getString(AppHelper.getLanguage(getContext())) + ": HK$ " + ((ScoredJson) scoredJsons.get(i)).weight);
            } catch (JSONException e) {
                // A missing language key only leaves this row's text blank; the row is still added
                // and its weight still counts toward total.
                e.printStackTrace();
            }

            if (((ScoredJson) scoredJsons.get(i)).weight > total) {
                total = ((ScoredJson) scoredJsons.get(i)).weight;
            }

            linearLayout.addView(tvContent);
        }
        layout.addView(linearLayout);





        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.insurance_amount_types, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // The notes section stays visible only for the service code "SPT", the same code for which
        // SubmitClickListener reads the spinner.
        if(!info.code.equals("SPT")){
            this.noteLayout.setVisibility(View.GONE);
        }

        this.amountIcon.setOnClickListener(new SubmitClickListener(this));
        MultiTextWatcher textWatcher = new MultiTextWatcher(this, 4);
        this.amountInput.addTextChangedListener(textWatcher);

        return view;
    }

    public FeeFragment(int i) {}
}
