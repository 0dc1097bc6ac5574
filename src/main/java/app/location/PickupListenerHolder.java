package app.location;

import app.click.ClickListener;
import map.MapCallback;

/**
 * Keeps the AdFragment it was given and implements both listener interfaces.
 */
public final class PickupListenerHolder
    implements MapCallback, ClickListener
{
    public final AdFragment pickupHandler;
    
    public PickupListenerHolder(AdFragment activity)
    {
        this.pickupHandler = activity;
    }
}
