package app.location;

import androidx.appcompat.widget.m3_2;
import androidx.lifecycle.p0_2;

import app.click.TextCallback;
import app.text.StringUtils;
import app.viewmodel.LocationViewModel;

/**
 * Pushes text events into the target's LocationViewModel.statusMessage. When a callback arrives,
 * target must be a non-null LocationSearchFragment, or the cast fails.
 */
public final class CallbackForwarder implements TextCallback, m3_2 {
    public Object target;

    public CallbackForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void onTextCleared(String text) {
        // Only a query that is exactly empty resets the status message to "".
        if (StringUtils.isEqual(text, "", false)) {
            LocationViewModel viewModel = ((LocationSearchFragment) target).mainViewModel;

            if (viewModel != null) {
                p0_2 mutableLiveData = viewModel.statusMessage;

                if (mutableLiveData != null) {
                    mutableLiveData.k("");
                }
            }
        }
    }

    @Override
    public void f(String text) {
        LocationViewModel viewModel = ((LocationSearchFragment) target).mainViewModel;

        if (viewModel != null) {
            p0_2 mutableLiveData = viewModel.statusMessage;

            if (mutableLiveData != null) {
                mutableLiveData.k(text);
            }
        }
    }

    public CallbackForwarder() {
        this.target = null;
    }

    public CallbackForwarder(int i) {}
}
