/*
 * Abstract data binding for a list form layout. It keeps final references to its views (a list, a
 * location button, code and name inputs, status texts and dividers) plus an ItemViewModel variable
 * that FormListContentBinding reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.ItemViewModel;

public abstract class FormListBinding extends ViewDataBinding {
    public final Button btnCurrentlocation;
    public final RecyclerView btncarparknav;
    public final ConstraintLayout constrainthlayout;
    public final View divider;
    public final EditText editTextCode;
    public final EditText editTextTextPersonName;
    public final TextView error;
    public final ImageView icon;
    public final View line1;
    public final TextView pickupTime;
    public final TextView refno;
    /**
     * Unlike the view fields, this is mutable and set by callers; FormListContentBinding observes
     * its items and loading LiveData.
     */
    public ItemViewModel viewModel;
    public final TextView worknotes;

    public FormListBinding(DataBindingComponent bindingComponent, View view, View divider, ImageView icon, TextView error, RecyclerView btncarparknav, Button btnCurrentlocation, ConstraintLayout constrainthlayout, TextView refno, TextView worknotes, TextView pickupTime, EditText editTextCode, EditText editTextTextPersonName, View line1) {
        // Two local field slots, which FormListContentBinding uses as id 0 for the items LiveData
        // and id 1 for the loading LiveData.
        super(bindingComponent, view, 2);
        this.divider = divider;
        this.icon = icon;
        this.error = error;
        this.btncarparknav = btncarparknav;
        this.btnCurrentlocation = btnCurrentlocation;
        this.constrainthlayout = constrainthlayout;
        this.refno = refno;
        this.worknotes = worknotes;
        this.pickupTime = pickupTime;
        this.editTextCode = editTextCode;
        this.editTextTextPersonName = editTextTextPersonName;
        this.line1 = line1;
    }
}
