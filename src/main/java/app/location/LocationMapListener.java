package app.location;

import app.click.ClickListener;
import com.gardetra.android.fragment.LocationTwoMapFragment;
import map.MapCallback;

/**
 * Keeps the LocationTwoMapFragment it was given and implements both listener interfaces: the map
 * view's callback and the target of the location card's info tap.
 */
public final class LocationMapListener
    implements MapCallback, ClickListener
{
    public final LocationTwoMapFragment mapFragment;

    public LocationMapListener(LocationTwoMapFragment fragment)
    {
        this.mapFragment = fragment;
    }
}
