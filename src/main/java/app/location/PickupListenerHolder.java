package app.location;

import com.gardetra.android.fragment.LocationTwoMapFragment;

import app.click.ClickListener;
import map.MapCallback;

/**
 * Keeps the LocationTwoMapFragment it was given and implements both listener interfaces.
 */
public final class PickupListenerHolder
    implements MapCallback, ClickListener
{
    public final LocationTwoMapFragment pickupHandler;
    
    public PickupListenerHolder(LocationTwoMapFragment activity)
    {
        this.pickupHandler = activity;
    }
}
