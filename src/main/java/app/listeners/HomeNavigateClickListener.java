/*
 * Click handler that leaves the finish screen and goes to MainTwoActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.BraravelFinishActivity;
import com.gardetra.android.activity.MainTwoActivity;

public final class HomeNavigateClickListener implements View.OnClickListener{
    public final BraravelFinishActivity activity;

    public HomeNavigateClickListener(BraravelFinishActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity, MainTwoActivity.class);

        activity.startActivity(i);

        // Finishing after the new activity starts takes the finish screen off the back stack, so
        // Back does not return to it.
        activity.finish();
    }
}
