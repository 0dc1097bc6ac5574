/*
 * Back button for the address search history. It pops the latest entry of the activity's
 * tmpNameMaps, puts the previous entry into the search box without firing the text watcher, and
 * reruns the address query for it.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import app.dialog.AppHelper;

import com.gardetra.android.activity.FindAddressActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

public final class SearchHistoryBackListener implements View.OnClickListener {
    public final FindAddressActivity activity;

    public SearchHistoryBackListener(final FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        synchronized(this.activity.tmpNameMaps) {
            // With more than one entry, the last is removed and the new last becomes value; with
            // one entry, value stays null. For example, [a, ab, abc] gives ab and leaves two
            // entries, so the button stays enabled. The next tap gives a, leaves one entry, and
            // disables the button.
            if (this.activity.tmpNameMaps.size() > 0) {
                String value = null;
                if (this.activity.tmpNameMaps.size() > 1) {
                    this.activity.tmpNameMaps.remove(this.activity.tmpNameMaps.size() - 1);
                    value = (String) this.activity.tmpNameMaps.get(this.activity.tmpNameMaps.size() - 1);
                }
                if (!u2.q(value)) {
                    if (this.activity.tmpNameMaps.size() <= 1) {
                        this.activity.dynamicButton.setEnabled(false);
                    }
                    synchronized (this.activity.searchTextWatcher) {
                        // The watcher is detached around this programmatic edit and put back
                        // afterwards, so these changes never reach it. The caret is also moved to
                        // the end of the restored text.
                        this.activity.searchText.removeTextChangedListener(this.activity.searchTextWatcher);
                        this.activity.searchText.setText(value);
                        final Editable buffer = this.activity.searchText.getText();
                        this.activity.searchText.getText().length();
                        FindAddressActivity.resetSearchFields(this.activity, buffer);
                        this.activity.searchText.setSelection(this.activity.searchText.getText().length());
                        this.activity.searchText.addTextChangedListener(this.activity.searchTextWatcher);
                    }
                    if (this.activity.addressListener != null) {
                        this.activity.addressListener.setUserInteractionEnabled(false);
                    }
                    AppHelper.hideKeyboard(this.activity);
                    AppHelper.showLoadingIcon(this.activity, this.activity.searchText);
                    this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
                    this.activity.queryAddress(this.activity.searchText.getText().toString(), true);
                }
            }
        }
    }

}
