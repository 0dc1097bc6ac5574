package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

public final class OpenEndDrawerListener implements View.OnClickListener {

    public final BaseDrawerActivity activity;

    public OpenEndDrawerListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // GravityCompat.END follows layout direction, so in right-to-left layouts it refers to the
        // left edge.
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
