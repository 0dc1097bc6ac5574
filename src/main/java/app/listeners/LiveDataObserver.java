/*
 * Receives LiveData updates for two postage screens, with the kind code choosing how the value is
 * cast and where it goes. Kind 0 renders a DeliveryInfo's HTML content in the calculator's
 * WebView. Any other kind puts a station list into the service screen's adapter and refreshes the
 * list.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.activity.PostageServiceActivity;

import app.adapter.PostalStationAdapter;
import app.model2.DeliveryInfo;

import java.util.ArrayList;

public final class LiveDataObserver implements Observer {

    public final int kind;
    public final BaseDrawerActivity host;

    public LiveDataObserver(final BaseDrawerActivity host, final int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0 : {
                final DeliveryInfo info = (DeliveryInfo) o;

                // A null value or missing content leaves the current page as it is.
                if (info != null && info.content != null) {
                    ((PostageCalculatorActivity) this.host).getWebView().loadDataWithBaseURL(
                            "about:blank", info.content, "text/html", "utf-8", null);
                }
                break;
            }
            default : {
                // The list is assigned as given, so a null update sets adapter.filter to null.
                final ArrayList stations = (ArrayList) o;
                final PostalStationAdapter adapter = ((PostageServiceActivity) this.host).getAdapter();

                // If the adapter does not exist yet, the update is dropped; nothing stores it for
                // a later attempt.
                if (adapter != null) {
                    adapter.filter = stations;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
