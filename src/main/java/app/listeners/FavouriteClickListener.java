/*
 * Click handler that opens PostageCalMyFavActivity from the postage calculator screen and expects
 * a result back.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.PostageCalMyFavActivity;
import com.gardetra.android.activity.PostageCalculatorActivity;

public final class FavouriteClickListener implements View.OnClickListener{
    public final PostageCalculatorActivity activity;

    public FavouriteClickListener(PostageCalculatorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity host = activity;
        Intent myIntent2 = new Intent(host, PostageCalMyFavActivity.class);
        // When the favourites screen finishes, its result reaches the calculator activity tagged
        // with request code 2500.
        host.startActivityForResult(myIntent2, 2500);
    }
}
