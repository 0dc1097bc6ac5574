/*
 * Watches the address search field. Before each change it stores the current text, and during the
 * change it skips all work if the text is the same. Otherwise a non-empty text is added to
 * tmpNameMaps, and dynamicButton is enabled only while that list holds more than one entry.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressTextWatcher implements TextWatcher {
    public final FindAddressActivity activity;
    public String lastText;

    public FindAddressTextWatcher(FindAddressActivity activity) {
        this.activity = activity;
        this.lastText = null;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        lastText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
        lastText = activity.searchText.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
        // Comparing with the text saved in beforeTextChanged drops edits that leave the string
        // unchanged, such as replacing a character with itself.
        if (activity.searchText.getText().toString().equals(lastText)) return;
        if (s.length() > 0) {
            String keyword = activity.searchText.getText().toString();
            activity.tmpNameMaps.add(keyword);
            boolean hasMoreItems = activity.tmpNameMaps.size() > 1;
            activity.dynamicButton.setEnabled(hasMoreItems);
        }
        // This runs for empty text too, so clearing the field still resets the search fields.
        FindAddressActivity.resetSearchFields(activity, s);
    }
}
