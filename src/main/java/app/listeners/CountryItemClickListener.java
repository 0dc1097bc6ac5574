/*
 * Handles a row tap in one of two lists, chosen by mode. In mode 0 the target is reached through a
 * z0_2 whose b field holds a FindAddressLoader. The tap resets the address form and copies the
 * row's text into the search box. It then either expands a grouped suggestion or starts a detail
 * request for a single location. Any other mode treats the target as the country picker: the
 * tapped row is mapped to its index in the picker's country name list, which is returned as the
 * activity result.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.dialog.AppHelper;
import app.sync2.LocationDetail;
import app.util2.SyncHelper;
import app.values.TextTriple;
import androidx.appcompat.app.f0_2;
import androidx.appcompat.app.z0_2;
import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.PosterSelectCountry;
import app.widget.LockableLinearLayout;

import java.util.HashMap;

public final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the address search branch. Any other value selects the country picker branch, and
     * activity must then be a PosterSelectCountry.
     */
    public final int mode;
    /**
     * Typed as Object because the two modes cast it to unrelated types. A mode that does not match
     * the object's real type fails with ClassCastException.
     */
    public final Object activity;

    public CountryItemClickListener(Object activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                // The tapped row's label supplies the text written into the search field further
                // down.
                TextView selectedText = view.findViewById(2131362823);
                ((FindAddressLoader) ((z0_2) activity).b).activity.floorInput.setEnabled(true);
                // Floor and block inputs are re-enabled with the enabled background, and every
                // lower address level is emptied. No detail from an earlier pick survives a new
                // choice.
                AppHelper.applyEnabledBackground(((FindAddressLoader) ((z0_2) activity).b).activity.floorInput);
                ((FindAddressLoader) ((z0_2) activity).b).activity.floorInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.hideFloorPanel();
                ((FindAddressLoader) ((z0_2) activity).b).activity.unitTypeInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.unitNumberInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.blockInput.setEnabled(true);
                AppHelper.applyEnabledBackground(((FindAddressLoader) ((z0_2) activity).b).activity.blockInput);
                ((FindAddressLoader) ((z0_2) activity).b).activity.blockInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.hideFlatPanel();
                ((FindAddressLoader) ((z0_2) activity).b).activity.buildingInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.buildingNumberInput.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.loadingLayout.setVisibility(View.GONE);
                ((FindAddressLoader) ((z0_2) activity).b).activity.addressSummary.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.statusText.setText("");
                ((FindAddressLoader) ((z0_2) activity).b).activity.contentLayout.setVisibility(View.VISIBLE);
                // A null item skips the rest, leaving the form reset but the search text
                // unchanged.
                LocationDetail locationDetail = (LocationDetail) parent.getItemAtPosition(position);
                if (locationDetail != null) {
                    // The watcher is detached while the text is set, so writing the chosen label
                    // does not trigger it; it is reattached at the end of the block. Locking on it
                    // keeps out any other code that locks the same object in between.
                    synchronized (((FindAddressLoader) ((z0_2) activity).b).activity.searchTextWatcher) {
                        ((FindAddressLoader) ((z0_2) activity).b).activity.searchText.removeTextChangedListener(((FindAddressLoader) ((z0_2) activity).b).activity.searchTextWatcher);
                        ((FindAddressLoader) ((z0_2) activity).b).activity.searchText.setText(selectedText.getText().toString());

                        FindAddressActivity findAddressActivity = ((FindAddressLoader) ((z0_2) activity).b).activity;
                        // Each pick appends the resulting text to tmpNameMaps, and the dynamic
                        // button is enabled only from the second entry on. After one pick the size
                        // is 1 and the button stays disabled; after two picks it is enabled.
                        findAddressActivity.tmpNameMaps.add(findAddressActivity.searchText.getText().toString());
                        findAddressActivity.dynamicButton.setEnabled(findAddressActivity.tmpNameMaps.size() > 1);

                        // A group row drills down. The search fields are reset around the current
                        // text, a loading animation and icon are shown, the keyboard is hidden,
                        // and the scroll view and address layout stop taking touches.
                        if (locationDetail.getIsGroup()) {
                            FindAddressActivity findAddressActivity2 = ((FindAddressLoader) ((z0_2) activity).b).activity;
                            Editable text = findAddressActivity2.searchText.getText();
                            ((FindAddressLoader) ((z0_2) activity).b).activity.searchText.getText().length();
                            FindAddressActivity.resetSearchFields(findAddressActivity2, text);
                            LocationSuggestAdapter.startLoadingAnimation(((FindAddressLoader) ((z0_2) activity).b).activity, view);
                            AppHelper.hideKeyboard(((FindAddressLoader) ((z0_2) activity).b).activity);
                            AppHelper.showLoadingIcon(((FindAddressLoader) ((z0_2) activity).b).activity, ((FindAddressLoader) ((z0_2) activity).b).activity.searchText);
                            ((FindAddressLoader) ((z0_2) activity).b).activity.scrollView.requestDisallowInterceptTouchEvent(true);
                            LockableLinearLayout lockableLinearLayout = ((FindAddressLoader) ((z0_2) activity).b).activity.addressListener;
                            // addressListener may be null, so it is checked before interaction is
                            // disabled.
                            if (lockableLinearLayout != null) {
                                lockableLinearLayout.setUserInteractionEnabled(false);
                            }
                        } else {
                            // A single location ends the search. The address layout is detached,
                            // focus leaves the field and the result container is reset before the
                            // detail request.
                            DetachableView detachableView = ((FindAddressLoader) ((z0_2) activity).b).activity.addressListener;
                            if (detachableView != null) {
                                detachableView.detachFromParent();
                            }
                            ((FindAddressLoader) ((z0_2) activity).b).activity.searchText.clearFocus();
                            FindAddressActivity.resetResultContainer(((FindAddressLoader) ((z0_2) activity).b).activity);
                            // The runnable carries this listener and the chosen location, and is
                            // handed to the request tracker together with the request.
                            f0_2 runnable = new f0_2(20, this, locationDetail);
                            FindAddressActivity findAddressActivity3 = ((FindAddressLoader) ((z0_2) activity).b).activity;
                            // When c returns false, no request is made and the tap ends with the
                            // form cleared.
                            if (findAddressActivity3.requestTracker.c(findAddressActivity3)) {
                                FindAddressActivity findAddressActivity4 = ((FindAddressLoader) ((z0_2) activity).b).activity;
                                // Passes the web view, a false flag and the stored information
                                // value for key 181 read from the local database.
                                findAddressActivity4.requestTracker.a(
                                        findAddressActivity4.webView, false, SyncHelper.getInformationValue(findAddressActivity4.databaseHelper, 181), runnable);
                            }
                        }
                        ((FindAddressLoader) ((z0_2) activity).b).activity.searchText.addTextChangedListener(((FindAddressLoader) ((z0_2) activity).b).activity.searchTextWatcher);
                    }
                }

                return;
            }
            default: {
                // The tapped row is a HashMap whose NameEng entry must be a TextTriple. Its second
                // string is the value matched against countryNames.
                PosterSelectCountry posterSelectCountry = (PosterSelectCountry) activity;
                String item = posterSelectCountry.label;

                // 获取 HashMap 对象，需要显式转换
                HashMap itemMap = (HashMap) posterSelectCountry.listView.getItemAtPosition(position);
                TextTriple triple = (TextTriple) itemMap.get("NameEng");

                String a = triple.second;
                Log.i("Acme, Acme", a);
                // last matching index, -1 if none
                int count = -1;
                // Example: countryNames [X, Y, X] with a equal to X leaves count at 2, so
                // CountryID is "2".
                for (int index = 0; index < posterSelectCountry.countryNames.size(); index++) {
                    if (((String) posterSelectCountry.countryNames.get(index)).equals(a)) {
                        count = index;
                    }
                }

                // 创建 Intent，传递结果
                Intent intent = new Intent();
                // The index is sent as a decimal string rather than an int extra, so the receiver
                // has to parse it.
                intent.putExtra("CountryID", Integer.toString(count));
                // An embedded picker sets the result on its parent activity instead of on itself.
                // Finishing follows in both cases.
                if (posterSelectCountry.getParent() == null) {
                    posterSelectCountry.setResult(Activity.RESULT_OK, intent);
                } else {
                    posterSelectCountry.getParent().setResult(Activity.RESULT_OK, intent);
                }
                posterSelectCountry.finish();
            }
        }
    }
}
