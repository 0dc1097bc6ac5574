package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

/**
 * Click handler that clears cpnameEdit on the non-account pickup screen; the view argument is
 * ignored.
 */
public final class PickupNonAccountClearMClick implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountClearMClick(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        activity.firstField.setText("");
    }
}
