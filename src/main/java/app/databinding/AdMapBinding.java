package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This binding uses the same LocationViewModel2 type as SearchBarBinding. mViewModel starts null
 * and the constructor does not set it.
 */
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
        super(_bindingComponent, _root, 0);
        this.adView = adView;
        this.container = container;
        this.locationView = locationView;
        this.mapView = mapView;
        this.overlayView = overlayView;
    }

}
