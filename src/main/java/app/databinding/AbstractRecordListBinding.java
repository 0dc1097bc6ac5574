/*
 * Base binding for an address record list screen. The constructor stores five views in final
 * fields, and the view model field is left for callers to set. RecordListProgressBinding builds on
 * it: it reads loading and empty state from mViewModel and attaches a click callback to
 * submitButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.AddressViewModel;
import com.gardetra.android.ui.RecordListView;

/**
 * Base for address record list layouts. The 2 passed up matches the two local field ids, 0 and 1,
 * that RecordListProgressBinding handles in onFieldChange().
 */
public abstract class AbstractRecordListBinding extends androidx.databinding.ViewDataBinding {

    public final View primaryView;

    public final View secondaryView;

    public final ConstraintLayout containerLayout;

    public final RecordListView recordList;

    public final Button submitButton;

    /**
     * Subclasses read this when executeBindings() or a click runs, so assigning a new model
     * changes the views only after the next rebind.
     */
    public AddressViewModel mViewModel;

    /**
     * secondaryView comes before primaryView here, the reverse of field order.
     * RecordListProgressBinding passes views[3] as secondaryView and views[5] as primaryView.
     */
    public AbstractRecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
                                     View secondaryView,
                                     View primaryView,
                                     ConstraintLayout containerLayout,
                                     RecordListView recordList,
                                     Button submitButton) {
        super(bindingComponent, view, 2);
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.containerLayout = containerLayout;
        this.recordList = recordList;
        this.submitButton = submitButton;
    }
}
