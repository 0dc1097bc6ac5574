package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class NonAccountSelectAllClickListener implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public NonAccountSelectAllClickListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects all of the second field so that typing replaces it. The first field uses
     * NonAccountFirstFieldSelectAllListener instead.
     */
    @Override
    public final void onClick(View view) {

        NonAccountSelectAllClickListener listener1 = NonAccountSelectAllClickListener.this;
        listener1.activity.secondField.selectAll();
    }
}
