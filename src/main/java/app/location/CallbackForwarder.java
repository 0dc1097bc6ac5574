/*
 * Passes search-box events to a target fragment's view model. Clearing the query or submitting it
 * posts the text into the view model's statusMessage LiveData. Both callbacks return false, so the
 * SearchView still runs its own default handling.
 */
package app.location;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;
import app.viewmodel.LocationViewModel2;

public final class CallbackForwarder implements SearchView.OnQueryTextListener, app.click.ClickListener {
    /**
     * Cast to LocationSearchFragment on each query callback, so it must hold one before the
     * SearchView fires.
     */
    public Object target;

    public CallbackForwarder(Object target) {
        this.target = target;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Only an exactly empty query (case-sensitive) clears the message; typing other text posts
        // nothing.
        if (StringsKt.equals(text, "", false)) {
            LocationViewModel2 viewModel = ((LocationSearchFragment) target).mainViewModel;

            if (viewModel != null) {
                MutableLiveData mutableLiveData = viewModel.statusMessage;

                if (mutableLiveData != null) {
                    mutableLiveData.postValue("");
                }
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        LocationViewModel2 viewModel = ((LocationSearchFragment) target).mainViewModel;

        if (viewModel != null) {
            MutableLiveData mutableLiveData = viewModel.statusMessage;

            if (mutableLiveData != null) {
                mutableLiveData.postValue(text);
            }
        }
        return false;
    }

    public CallbackForwarder() {
        this.target = null;
    }

    public CallbackForwarder(int i) {}
}
