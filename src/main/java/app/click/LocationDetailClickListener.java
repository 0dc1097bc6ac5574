/*
 * When clicked with a non-null callback, builds an Intent for LocationDetailActivity carrying the
 * shown item's id, its type name and the current station list, and starts it from the map
 * fragment's activity.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.LocationDetailActivity;
import com.gardetra.android.view.LocationItemView;

import app.location.CallbackForwarder;
import app.location.LocationMapFragment;
import app.location.MarkerClickListener;

import app.model.PostalItem;

/**
 * Click-listener attached to a LocationItemView; when clicked, opens a LocationDetailActivity
 * for the item shown in the view.
 */
public final class LocationDetailClickListener implements View.OnClickListener {

    public final LocationItemView itemView;
    public final ClickListener callback;

    public LocationDetailClickListener(LocationItemView itemView, ClickListener callback) {
        this.itemView = itemView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback the click does nothing.
        if (this.callback != null) {
            PostalItem model = this.itemView.locationItem;
            // The callback must be a CallbackForwarder whose target is a MarkerClickListener, or
            // this cast throws ClassCastException.
            MarkerClickListener listener = (MarkerClickListener) ((CallbackForwarder) this.callback).target;
            Intent intent = new Intent(listener.mapFragment.getActivity(), LocationDetailActivity.class);
            // The numeric id goes in as a decimal string, e.g. 42 becomes "42", so the receiver
            // reads a String extra.
            intent.putExtra("EXTRA_KEY_ID", Long.toString(model.numericId));
            intent.putExtra("EXTRA_KEY_TYPE", model.typeName);
            LocationMapFragment fragment = listener.mapFragment;
            intent.putExtra("EXTRA_KEY_FULL_STATUS_LIST_MODEL", fragment.viewModel.currentStationList());
            fragment.getActivity().startActivity(intent);
        }
    }
}
