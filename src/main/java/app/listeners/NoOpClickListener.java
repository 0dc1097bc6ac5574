package app.listeners;

import android.view.View;

/**
 * Does nothing on click; registering it still makes a view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {

    }
}
