/*
 * Opens the news screen from the postage calculator when the attached view is clicked. It uses a
 * plain explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.NNewsActivity;
import com.gardetra.android.activity.PostageCalculatorActivity;

public final class NewsClickListener implements View.OnClickListener {

    public final PostageCalculatorActivity activity;

    public NewsClickListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        NewsClickListener listener1 = NewsClickListener.this;
        listener1.activity.startActivity(new Intent(listener1.activity, NNewsActivity.class));
    }
}
