package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.model2.ChangeDeliveryParams;
import app.viewmodel.HomeViewModel2;

/**
 * Binding base of the change delivery pre-submit screen (activity_change_delivery_step3_pre_submit):
 * the request summary texts, the list of notes, the submit button and its progress bar. The
 * request model, the item data and the view model are assigned from outside.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public ChangeDeliveryParams model;
    public JSONObject parcelData;
    public HomeViewModel2 viewModel;
    public final RecyclerView recycler;

    /** One local observable field: the view model's busy flag. */
    public ViewDataBindingBase(Object bindingComponent, View root, TextView labelText, TextView timeText, TextView valueText, TextView infoText, TextView dateText, View stationText, TextView remarkText, TextView couponLabel, TextView statusText, TextView backButton, View refreshButton, RecyclerView recycler, Button actionButton, ProgressBar progressBar, View detailSubtitle) {
        super((DataBindingComponent) bindingComponent, root, 1);
        this.recycler = recycler;
    }
}
