/*
 * Handles radio-group choices on three different screens, chosen by kind, by casting the shared
 * BaseDrawerActivity host to the screen that kind belongs to. Kind 0 switches
 * FindAddressActivity's address summary between two forms of its correction info. Kind 1 either
 * sets a Y/N flag on PickupSearchOrder1MethodActivity and repaints its two date buttons to match,
 * or forwards the screen's extras to PickupCancelOrderMethodActivity. Every other kind re-sorts
 * and refreshes PostageServiceActivity's item list. A kind paired with a host of another class
 * fails with ClassCastException at the cast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.i_2;

import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;
import com.gardetra.android.activity.PostageServiceActivity;
import com.tencent.turingfd.sdk.antibot_oversea.r0_2;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import java.util.Collections;

import org.json.JSONException;

public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {

    public final int kind;
    public final BaseDrawerActivity host;

    public CheckedChangeHandler(BaseDrawerActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            default: {
                // Reached by any kind other than 0 and 1.
                PostageServiceActivity activity = (PostageServiceActivity) host;
                if (checkedId == 2131362011) {
                    try {
                        // makes the JSONException handler legal for this block
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Collections.sort is stable, so in a chain of sorts the last comparator
                        // sets the main order and earlier ones only break its ties. Here i_2(11)
                        // decides first, then i_2(10), then i_2(14).
                        Collections.sort(activity.items, new i_2(14));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Collections.sort(activity.items, new i_2(10));
                    Collections.sort(activity.items, new i_2(11));
                    // updateList runs only after all sorts are done, so the list is redrawn once
                    // per choice.
                    activity.updateList();
                } else if (checkedId == 2131362030) {
                    // This choice leaves the ordering to the host's own sortItems and does not
                    // call updateList here.
                    activity.sortItems();
                } else if (checkedId == 2131362081) {
                    Collections.sort(activity.items, new i_2(12));
                    Collections.sort(activity.items, new i_2(13));
                    try {
                        // makes the JSONException handler legal for this block
                        if (false) {
                            throw (JSONException) null;
                        }
                        Collections.sort(activity.items, new i_2(14));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // ServiceComparator is applied last, so it sets the main order, with i_2(14),
                    // i_2(13) and i_2(12) breaking ties in that order.
                    Collections.sort(activity.items, new ServiceComparator(activity));
                    activity.updateList();
                }
                break;
            }
            case 0: {
                // Only these two buttons are handled; any other checked id changes nothing.
                if (checkedId == 2131363511 || checkedId == 2131363513) {
                    FindAddressActivity activity = (FindAddressActivity) host;
                    r0_2 result = activity.correctionInfo;
                    // Without correction info the radio choice has no effect.
                    if (result != null) {
                        if (checkedId == 2131363511) {
                            // Field c is wrapped with a ", " separator to the summary view's
                            // current paint and width. requestLayout then lets the view resize to
                            // the new text.
                            activity.addressSummary.setText(FindAddressActivity.wrapAddressText(result.c, ", ", activity.addressSummary.getPaint(), activity.addressSummary.getWidth()));
                            activity.addressSummary.requestLayout();
                            // When u2.q returns false for field e, e is shown as the status.
                            // Otherwise the status is cleared, so no text from an earlier choice
                            // remains.
                            if (!u2.q((String) activity.correctionInfo.e)) {
                                activity.statusText.setText((String) activity.correctionInfo.e);
                            } else {
                                activity.statusText.setText("");
                            }
                        } else if (checkedId == 2131363513) {
                            // This id shows field d with an empty separator and sets the status
                            // the same way. FindAddressCorrectionClickListener checks the same id
                            // to send d with "ZH_TW".
                            activity.addressSummary.setText(FindAddressActivity.wrapAddressText(result.d, "", activity.addressSummary.getPaint(), activity.addressSummary.getWidth()));
                            activity.addressSummary.requestLayout();
                            if (!u2.q((String) activity.correctionInfo.e)) {
                                activity.statusText.setText((String) activity.correctionInfo.e);
                            } else {
                                activity.statusText.setText("");
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // The intent is built on every call but is used only by the cancel choice.
                Intent intent = new Intent();
                PickupSearchOrder1MethodActivity activity = (PickupSearchOrder1MethodActivity) host;
                // This choice sets confirmFlag to "Y" and swaps the two colours between the date
                // buttons. The "N" choice below applies the mirror image, so each colour pair sits
                // on exactly one button.
                if (checkedId == 2131362017) {
                    activity.confirmFlag = "Y";
                    activity.orderDateButton.setBackgroundColor(activity.getResources().getColor(2131100724));
                    activity.orderDateButton.setTextColor(activity.getResources().getColor(2131099791));
                    activity.collectionDateButton.setBackgroundColor(activity.getResources().getColor(2131099791));
                    activity.collectionDateButton.setTextColor(activity.getResources().getColor(2131100724));
                } else if (checkedId == 2131362047) {
                    // This choice leaves the screen. The target receives speedpostaccno copied
                    // straight from this screen's extras, then an accounttype extra.
                    intent.setClass(activity, PickupCancelOrderMethodActivity.class);
                    intent.putExtra("speedpostaccno", activity.getIntent().getExtras().getString("speedpostaccno"));
                    // The nested calls run from the innermost outward. The first gets this
                    // screen's extras and the "phone" key, and each later call gets the previous
                    // call's return value and the next key, ending with "districtpos". Every call
                    // also gets the same intent and activity. accounttype is read from the last
                    // call's return value.
                    intent.putExtra("accounttype", ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(ExtrasUtil.forwardExtrasSearch1(activity.getIntent().getExtras(), "phone", intent, "phone", activity), "availsessstr", intent, "availsessstr", activity), "arrSPT_FRE", intent, "arrSPT_FRE", activity), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", activity), "arrSPT_ECON", intent, "arrSPT_ECON", activity), "arrSPT_STD", intent, "arrSPT_STD", activity), "arrLCP_STD", intent, "arrLCP_STD", activity), "a_sess_msg_zh", intent, "a_sess_msg_zh", activity), "a_sess_msg_cn", intent, "a_sess_msg_cn", activity), "a_sess_msg_en", intent, "a_sess_msg_en", activity), "p_sess_msg_zh", intent, "p_sess_msg_zh", activity), "p_sess_msg_cn", intent, "p_sess_msg_cn", activity), "p_sess_msg_en", intent, "p_sess_msg_en", activity), "n_sess_msg_zh", intent, "n_sess_msg_zh", activity), "n_sess_msg_cn", intent, "n_sess_msg_cn", activity), "n_sess_msg_en", intent, "n_sess_msg_en", activity), "a_start", intent, "a_start", activity), "a_end", intent, "a_end", activity), "a_cutoff", intent, "a_cutoff", activity), "p_start", intent, "p_start", activity), "p_end", intent, "p_end", activity), "p_cutoff", intent, "p_cutoff", activity), "n_start", intent, "n_start", activity), "n_end", intent, "n_end", activity), "n_cutoff", intent, "n_cutoff", activity), "prodIdList", intent, "prodIdList", activity), "ordersupplieslink", intent, "ordersupplieslink", activity), "ordersuppliesup", intent, "ordersuppliesup", activity), "ordersuppliesde", intent, "ordersuppliesde", activity), "ordersuppliesdc", intent, "ordersuppliesdc", activity), "ordersuppliesds", intent, "ordersuppliesds", activity), "ordersuppliesne", intent, "ordersuppliesne", activity), "ordersuppliesnc", intent, "ordersuppliesnc", activity), "ordersuppliesns", intent, "ordersuppliesns", activity), "ordersuppliesservtype", intent, "ordersuppliesservtype", activity), "companynamevalue", intent, "companynamevalue", activity), "phonevalue", intent, "phonevalue", activity), "personvalue", intent, "personvalue", activity), "persontypevalue", intent, "persontypevalue", activity), "persontypepos", intent, "persontypepos", activity), "emailvalue", intent, "emailvalue", activity), "flatvalue", intent, "flatvalue", activity), "floorvalue", intent, "floorvalue", activity), "blockvalue", intent, "blockvalue", activity), "buildingvalue", intent, "buildingvalue", activity), "estatevalue", intent, "estatevalue", activity), "streetvalue", intent, "streetvalue", activity), "districtvalue", intent, "districtvalue", activity), "districtpos", intent, "districtpos", activity).getString("accounttype"));
                    activity.startActivity(intent);
                    // finish removes this screen, so going back from the cancel screen does not
                    // return here.
                    activity.finish();
                } else if (checkedId == 2131362048) {
                    activity.confirmFlag = "N";
                    activity.collectionDateButton.setBackgroundColor(activity.getResources().getColor(2131100724));
                    activity.collectionDateButton.setTextColor(activity.getResources().getColor(2131099791));
                    activity.orderDateButton.setBackgroundColor(activity.getResources().getColor(2131099791));
                    activity.orderDateButton.setTextColor(activity.getResources().getColor(2131100724));
                }
            }
        }
    }
}
