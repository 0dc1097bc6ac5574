package app.listeners;

import android.content.Intent;
import android.widget.RadioGroup;

import com.google.android.gms.internal.vision.a_2;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;

/**
 * Implements RadioGroup.OnCheckedChangeListener for PickupCancelOrderMethodActivity:
 * opens the pickup screen that matches the checked radio button and passes the
 * order data of the current intent on to it.
 */
public final class PickupMethodRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PickupCancelOrderMethodActivity activity;

    public PickupMethodRadioListener(PickupCancelOrderMethodActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the id of the newly checked button. When the group is cleared the id is -1. An
     * id that matches none of the three branches starts nothing and leaves this screen open.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int zeroValue = PickupCancelOrderMethodActivity.ZERO_VALUE;
        PickupCancelOrderMethodActivity activity = this.activity;
        // A new intent is built on every change, so extras from an earlier selection never carry
        // over to the next screen.
        Intent intent = new Intent();
        // This branch and the last one open the same screen. Only the radioType extra ("1" here,
        // "2" below) tells them apart.
        if (i == 2131362017) {
            intent.setClass(activity, PickupSearchOrder1MethodActivity.class);
            // getExtras() returns null when this screen was started without extras, and the
            // getString call would then throw. This screen must always be launched with the order
            // data attached.
            intent.putExtra("speedpostaccno", activity.getIntent().getExtras().getString("speedpostaccno"));
            // This is a chain of 49 nested a_2.d calls. Each call gets the previous result, a key
            // passed twice, the new intent and the activity. The innermost call ("phone") runs
            // first and "districtpos" runs last. accounttype is read from whatever the outermost
            // call returns. To add or remove a key, wrap or unwrap one call at the matching depth,
            // and do the same in all three branches.
            intent.putExtra("accounttype", a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(activity.getIntent().getExtras(), "phone", intent, "phone", activity), "availsessstr", intent, "availsessstr", activity), "arrSPT_FRE", intent, "arrSPT_FRE", activity), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", activity), "arrSPT_ECON", intent, "arrSPT_ECON", activity), "arrSPT_STD", intent, "arrSPT_STD", activity), "arrLCP_STD", intent, "arrLCP_STD", activity), "a_sess_msg_zh", intent, "a_sess_msg_zh", activity), "a_sess_msg_cn", intent, "a_sess_msg_cn", activity), "a_sess_msg_en", intent, "a_sess_msg_en", activity), "p_sess_msg_zh", intent, "p_sess_msg_zh", activity), "p_sess_msg_cn", intent, "p_sess_msg_cn", activity), "p_sess_msg_en", intent, "p_sess_msg_en", activity), "n_sess_msg_zh", intent, "n_sess_msg_zh", activity), "n_sess_msg_cn", intent, "n_sess_msg_cn", activity), "n_sess_msg_en", intent, "n_sess_msg_en", activity), "a_start", intent, "a_start", activity), "a_end", intent, "a_end", activity), "a_cutoff", intent, "a_cutoff", activity), "p_start", intent, "p_start", activity), "p_end", intent, "p_end", activity), "p_cutoff", intent, "p_cutoff", activity), "n_start", intent, "n_start", activity), "n_end", intent, "n_end", activity), "n_cutoff", intent, "n_cutoff", activity), "prodIdList", intent, "prodIdList", activity), "ordersupplieslink", intent, "ordersupplieslink", activity), "ordersuppliesup", intent, "ordersuppliesup", activity), "ordersuppliesde", intent, "ordersuppliesde", activity), "ordersuppliesdc", intent, "ordersuppliesdc", activity), "ordersuppliesds", intent, "ordersuppliesds", activity), "ordersuppliesne", intent, "ordersuppliesne", activity), "ordersuppliesnc", intent, "ordersuppliesnc", activity), "ordersuppliesns", intent, "ordersuppliesns", activity), "ordersuppliesservtype", intent, "ordersuppliesservtype", activity), "companynamevalue", intent, "companynamevalue", activity), "phonevalue", intent, "phonevalue", activity), "personvalue", intent, "personvalue", activity), "persontypevalue", intent, "persontypevalue", activity), "persontypepos", intent, "persontypepos", activity), "emailvalue", intent, "emailvalue", activity), "flatvalue", intent, "flatvalue", activity), "floorvalue", intent, "floorvalue", activity), "blockvalue", intent, "blockvalue", activity), "buildingvalue", intent, "buildingvalue", activity), "estatevalue", intent, "estatevalue", activity), "streetvalue", intent, "streetvalue", activity), "districtvalue", intent, "districtvalue", activity), "districtpos", intent, "districtpos", activity).getString("accounttype"));
            intent.putExtra("radioType", "1");
            // finish() follows startActivity so that this screen leaves the back stack. Back from
            // the next screen then skips the method choice.
            activity.startActivity(intent);
            activity.finish();
        } else if (i == 2131362047) {
            // This starts a new instance of this same activity. It carries the same data but sets
            // no radioType extra.
            intent.setClass(activity, PickupCancelOrderMethodActivity.class);
            intent.putExtra("speedpostaccno", activity.getIntent().getExtras().getString("speedpostaccno"));
            // This chain is the same as in the first branch. Keep the key list and its order
            // identical in all three copies.
            intent.putExtra("accounttype", a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(activity.getIntent().getExtras(), "phone", intent, "phone", activity), "availsessstr", intent, "availsessstr", activity), "arrSPT_FRE", intent, "arrSPT_FRE", activity), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", activity), "arrSPT_ECON", intent, "arrSPT_ECON", activity), "arrSPT_STD", intent, "arrSPT_STD", activity), "arrLCP_STD", intent, "arrLCP_STD", activity), "a_sess_msg_zh", intent, "a_sess_msg_zh", activity), "a_sess_msg_cn", intent, "a_sess_msg_cn", activity), "a_sess_msg_en", intent, "a_sess_msg_en", activity), "p_sess_msg_zh", intent, "p_sess_msg_zh", activity), "p_sess_msg_cn", intent, "p_sess_msg_cn", activity), "p_sess_msg_en", intent, "p_sess_msg_en", activity), "n_sess_msg_zh", intent, "n_sess_msg_zh", activity), "n_sess_msg_cn", intent, "n_sess_msg_cn", activity), "n_sess_msg_en", intent, "n_sess_msg_en", activity), "a_start", intent, "a_start", activity), "a_end", intent, "a_end", activity), "a_cutoff", intent, "a_cutoff", activity), "p_start", intent, "p_start", activity), "p_end", intent, "p_end", activity), "p_cutoff", intent, "p_cutoff", activity), "n_start", intent, "n_start", activity), "n_end", intent, "n_end", activity), "n_cutoff", intent, "n_cutoff", activity), "prodIdList", intent, "prodIdList", activity), "ordersupplieslink", intent, "ordersupplieslink", activity), "ordersuppliesup", intent, "ordersuppliesup", activity), "ordersuppliesde", intent, "ordersuppliesde", activity), "ordersuppliesdc", intent, "ordersuppliesdc", activity), "ordersuppliesds", intent, "ordersuppliesds", activity), "ordersuppliesne", intent, "ordersuppliesne", activity), "ordersuppliesnc", intent, "ordersuppliesnc", activity), "ordersuppliesns", intent, "ordersuppliesns", activity), "ordersuppliesservtype", intent, "ordersuppliesservtype", activity), "companynamevalue", intent, "companynamevalue", activity), "phonevalue", intent, "phonevalue", activity), "personvalue", intent, "personvalue", activity), "persontypevalue", intent, "persontypevalue", activity), "persontypepos", intent, "persontypepos", activity), "emailvalue", intent, "emailvalue", activity), "flatvalue", intent, "flatvalue", activity), "floorvalue", intent, "floorvalue", activity), "blockvalue", intent, "blockvalue", activity), "buildingvalue", intent, "buildingvalue", activity), "estatevalue", intent, "estatevalue", activity), "streetvalue", intent, "streetvalue", activity), "districtvalue", intent, "districtvalue", activity), "districtpos", intent, "districtpos", activity).getString("accounttype"));
            activity.startActivity(intent);
            activity.finish();
        } else if (i == 2131362048) {
            intent.setClass(activity, PickupSearchOrder1MethodActivity.class);
            intent.putExtra("speedpostaccno", activity.getIntent().getExtras().getString("speedpostaccno"));
            intent.putExtra("accounttype", a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(a_2.d(activity.getIntent().getExtras(), "phone", intent, "phone", activity), "availsessstr", intent, "availsessstr", activity), "arrSPT_FRE", intent, "arrSPT_FRE", activity), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", activity), "arrSPT_ECON", intent, "arrSPT_ECON", activity), "arrSPT_STD", intent, "arrSPT_STD", activity), "arrLCP_STD", intent, "arrLCP_STD", activity), "a_sess_msg_zh", intent, "a_sess_msg_zh", activity), "a_sess_msg_cn", intent, "a_sess_msg_cn", activity), "a_sess_msg_en", intent, "a_sess_msg_en", activity), "p_sess_msg_zh", intent, "p_sess_msg_zh", activity), "p_sess_msg_cn", intent, "p_sess_msg_cn", activity), "p_sess_msg_en", intent, "p_sess_msg_en", activity), "n_sess_msg_zh", intent, "n_sess_msg_zh", activity), "n_sess_msg_cn", intent, "n_sess_msg_cn", activity), "n_sess_msg_en", intent, "n_sess_msg_en", activity), "a_start", intent, "a_start", activity), "a_end", intent, "a_end", activity), "a_cutoff", intent, "a_cutoff", activity), "p_start", intent, "p_start", activity), "p_end", intent, "p_end", activity), "p_cutoff", intent, "p_cutoff", activity), "n_start", intent, "n_start", activity), "n_end", intent, "n_end", activity), "n_cutoff", intent, "n_cutoff", activity), "prodIdList", intent, "prodIdList", activity), "ordersupplieslink", intent, "ordersupplieslink", activity), "ordersuppliesup", intent, "ordersuppliesup", activity), "ordersuppliesde", intent, "ordersuppliesde", activity), "ordersuppliesdc", intent, "ordersuppliesdc", activity), "ordersuppliesds", intent, "ordersuppliesds", activity), "ordersuppliesne", intent, "ordersuppliesne", activity), "ordersuppliesnc", intent, "ordersuppliesnc", activity), "ordersuppliesns", intent, "ordersuppliesns", activity), "ordersuppliesservtype", intent, "ordersuppliesservtype", activity), "companynamevalue", intent, "companynamevalue", activity), "phonevalue", intent, "phonevalue", activity), "personvalue", intent, "personvalue", activity), "persontypevalue", intent, "persontypevalue", activity), "persontypepos", intent, "persontypepos", activity), "emailvalue", intent, "emailvalue", activity), "flatvalue", intent, "flatvalue", activity), "floorvalue", intent, "floorvalue", activity), "blockvalue", intent, "blockvalue", activity), "buildingvalue", intent, "buildingvalue", activity), "estatevalue", intent, "estatevalue", activity), "streetvalue", intent, "streetvalue", activity), "districtvalue", intent, "districtvalue", activity), "districtpos", intent, "districtpos", activity).getString("accounttype"));
            // This line is the only difference from the first branch. The target screen receives
            // radioType "2" instead of "1".
            intent.putExtra("radioType", "2");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
