package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

/**
 * Click handler that empties contactnumberEdit; PickupNonAccountClearMClick clears cpnameEdit on
 * the same screen.
 */
public final class PickupNonAccountClearNClick implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountClearNClick(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        activity.secondField.setText("");
    }
}
