/*
 * Gives typed access to a detail screen's text views, buttons, layouts, dividers and thumbnail,
 * and carries two binding inputs: a DeliveryRouteViewModel and a JSONObject of item data. Each
 * setter stores its value and then calls invalidateAll(). Changing either input therefore marks
 * every expression dirty and schedules a full rebind, not a partial one. Each getter returns the
 * last stored value, and null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.DeliveryRouteViewModel;

public abstract class DetailBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView priceView;
    public final android.view.View dividerView;
    public final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    public final android.widget.TextView valueView;
    public final android.widget.TextView noteView;
    public final android.view.View separatorView;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.Button tertiaryButton;
    public final android.widget.Button quaternaryButton;
    public final android.widget.Button quinaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    public final android.view.View lineView;
    public final android.widget.TextView captionView;
    public final android.widget.Button actionButton;
    public final android.view.View bottomView;
    public final android.widget.ImageView thumbnailView;
    /**
     * This field and mViewModel below are public and non-final, so assigning either one directly
     * skips its setter and requests no rebind.
     */
    public org.json.JSONObject mJsonData;
    public DeliveryRouteViewModel mViewModel;
    public DetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        TextView titleView, TextView subtitleView, TextView priceView,
        View dividerView, ConstraintLayout summaryLayout, TextView valueView,
        TextView noteView, View separatorView, Button primaryButton,
        Button secondaryButton, Button tertiaryButton, Button quaternaryButton,
        Button quinaryButton, ConstraintLayout detailLayout, View lineView,
        TextView captionView, Button actionButton, View bottomView,
        ImageView thumbnailView) {
        // The 3 tells the base class to reserve three local observer slots, in which the concrete
        // subclass registers its observables.
        super(_bindingComponent, _root, 3);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dividerView = dividerView;
        this.summaryLayout = summaryLayout;
        this.valueView = valueView;
        this.noteView = noteView;
        this.separatorView = separatorView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.quinaryButton = quinaryButton;
        this.detailLayout = detailLayout;
        this.lineView = lineView;
        this.captionView = captionView;
        this.actionButton = actionButton;
        this.bottomView = bottomView;
        this.thumbnailView = thumbnailView;
    }

    public DeliveryRouteViewModel getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and rebinds every view. */
    public void setViewModel(DeliveryRouteViewModel viewModel) {
        mViewModel = viewModel;
        // invalidateAll() is abstract in ViewDataBinding and comes from the concrete subclass; it
        // runs after the assignment, so the scheduled pass reads the new model.
        invalidateAll();
    }

    public org.json.JSONObject getJsonData() {
        return mJsonData;
    }

    /** Sets the item data and rebinds every view. */
    public void setJsonData(org.json.JSONObject jsonData) {
        // This setter invalidates independently of setViewModel(), so setting both inputs requests
        // a rebind after each one.
        mJsonData = jsonData;
        invalidateAll();
    }

}
