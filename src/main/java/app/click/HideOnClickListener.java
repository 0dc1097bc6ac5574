package app.click;

import android.view.View;

import com.gardetra.android.view.LocationItemView;

/**
 * Click-listener which, when clicked, makes the given LocationItemView invisible.
 */
public final class HideOnClickListener implements View.OnClickListener {

    public final LocationItemView view;

    public HideOnClickListener(LocationItemView view) {
        this.view = view;
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so the views around it do not shift.
     */
    @Override
    public void onClick(View v) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
