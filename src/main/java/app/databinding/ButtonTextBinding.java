/*
 * Abstract data binding for a layout with a button, two text views and a divider line. It keeps
 * those views as final fields and holds three variables for a subclass to bind: a delivery model,
 * a JSON object and a form view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model2.ChangeDeliveryParams;
import app.viewmodel.FormViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final Button button;
    public final View line3;
    public ChangeDeliveryParams mModel;
    public JSONObject mObj;
    public FormViewModel mViewmodel;
    public final TextView text1;
    public final TextView text3;

    public ButtonTextBinding(DataBindingComponent bindingComponent, View view, Button button, TextView text1, TextView text3, View line3) {
        // Reserves one local field slot for an observed value; this class registers nothing
        // itself.
        super(bindingComponent, view, 1);
        this.button = button;
        this.text1 = text1;
        this.text3 = text3;
        this.line3 = line3;
    }
}
