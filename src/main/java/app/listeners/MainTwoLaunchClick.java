package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.MainTwoActivity;

public final class MainTwoLaunchClick implements View.OnClickListener {
    public final BaseDrawerActivity activity;

    public MainTwoLaunchClick(BaseDrawerActivity baseDrawerActivity) {
        this.activity = baseDrawerActivity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        // Builds the intent from the application context and adds no intent flags, so any
        // launch-mode handling comes from elsewhere.
        activity.startActivity(new Intent(activity.getApplicationContext(), MainTwoActivity.class));
    }
}
