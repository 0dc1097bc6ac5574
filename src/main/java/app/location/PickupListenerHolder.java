package app.location;

import app.click.ClickListener;
import app.map.MapListener;

/**
 * Keeps the AdFragment it was given and implements both listener interfaces.
 */
public final class PickupListenerHolder
    implements MapListener, ClickListener
{
    public final AdFragment pickupHandler;
    
    public PickupListenerHolder(AdFragment activity)
    {
        this.pickupHandler = activity;
    }
}
