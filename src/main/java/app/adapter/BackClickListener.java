/*
 * Click listener that, on a tap, casts the adapter's activity to PostageServiceActivity and
 * finishes it, closing that screen.
 */
package app.adapter;

import android.view.View;

import com.gardetra.android.activity.PostageServiceActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PostalStationAdapter adapter;

    public BackClickListener(PostalStationAdapter postalStationAdapter) {
        this.adapter = postalStationAdapter;
    }

    @Override
    public void onClick(View view) {
        ((PostageServiceActivity) this.adapter.activity).finish();
    }
}
