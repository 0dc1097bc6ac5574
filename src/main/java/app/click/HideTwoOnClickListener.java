package app.click;

import android.view.View;

import com.gardetra.android.view.LocationItemViewTwo;

/**
 * Click-listener which, when clicked, removes the given LocationItemViewTwo from the layout
 * by setting it to gone.
 */
public final class HideTwoOnClickListener implements View.OnClickListener {

    public final LocationItemViewTwo view;

    public HideTwoOnClickListener(LocationItemViewTwo view) {
        this.view = view;
    }

    /**
     * GONE takes the view out of the layout, so the views after it move up into its space.
     */
    @Override
    public void onClick(View v) {
        this.view.setVisibility(View.GONE);
    }
}
