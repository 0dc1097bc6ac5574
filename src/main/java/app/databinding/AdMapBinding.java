/*
 * Holds typed references to the map screen's ad view, container, location view, map view and
 * overlay, plus the LocationViewModel2 that the layout binds against. A caller gets an instance
 * from inflate() and then passes the model to setViewModel(). That setter stores the model,
 * notifies property-change listeners and schedules a rebind. getViewModel() returns whatever was
 * last stored, and null before the first set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AdMapBinding extends androidx.databinding.ViewDataBinding {

    public final com.gardetra.android.ads.view.AlternativeSourceAdView adView;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.gardetra.android.view.LocationItemViewTwo locationView;
    public final com.gardetra.android.view.olmap.OLMapView mapView;
    public final android.view.View overlayView;
    public app.viewmodel.LocationViewModel2 mViewModel;
    public AdMapBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        com.gardetra.android.ads.view.AlternativeSourceAdView adView,
        ConstraintLayout container, com.gardetra.android.view.LocationItemViewTwo locationView,
        com.gardetra.android.view.olmap.OLMapView mapView,
        View overlayView) {
        // The 0 is the number of local observable fields this binding tracks, so the base class
        // reserves no observer slots.
        super(_bindingComponent, _root, 0);
        this.adView = adView;
        this.container = container;
        this.locationView = locationView;
        this.mapView = mapView;
        this.overlayView = overlayView;
    }

    /**
     * Inflates the map screen's layout (fragment_location_two_map) through the binding mapper.
     */
    public static AdMapBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater,
            com.gardetra.android.R.layout.fragment_location_two_map, root, attachToRoot);
    }

    public app.viewmodel.LocationViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Sets the layout's view model and asks for a rebind.
     */
    public void setViewModel(app.viewmodel.LocationViewModel2 viewModel) {
        this.mViewModel = viewModel;
        // The field is assigned before the notification goes out, so a listener that reads
        // getViewModel() already sees the new model.
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

}
