/*
 * Opens PrintCorrectAddressActivity with the host's correction info, in the language picked by the
 * host's radio group. Nothing happens while correctionInfo is null.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.PrintCorrectAddressActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

public final class FindAddressCorrectionClickListener implements View.OnClickListener {

    public final FindAddressActivity activity;

    public FindAddressCorrectionClickListener(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int defaultIndex = PrintCorrectAddressActivity.DEFAULT_INDEX;
        FindAddressActivity host = activity;
        if (host.correctionInfo != null) {
            // Id 2131363513 picks field d with language "ZH_TW". Any other state, including no
            // checked button, picks field c with "EN".
            if (host.choiceGroup.getCheckedRadioButtonId() == 2131363513) {
                Intent chineseIntent = new Intent();
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // PrintCorrectAddressActivity in the task are closed.
                chineseIntent.setFlags(67108864);
                chineseIntent.setClass(host, PrintCorrectAddressActivity.class);
                // When u2.q returns true for the address, the screen is still started, but with
                // none of the CORR_ extras.
                if (!u2.q(host.correctionInfo.d)) {
                    chineseIntent.putExtra("CORR_ADDR", host.correctionInfo.d);
                    chineseIntent.putExtra("CORR_ADDR_LANGUAGE", "ZH_TW");
                    chineseIntent.putExtra("CORR_DBI", (String) host.correctionInfo.e);
                }
                host.startActivity(chineseIntent);
            } else {
                Intent englishIntent = new Intent();
                englishIntent.setFlags(67108864);
                englishIntent.setClass(host, PrintCorrectAddressActivity.class);
                if (!u2.q(host.correctionInfo.c)) {
                    englishIntent.putExtra("CORR_ADDR", host.correctionInfo.c);
                    englishIntent.putExtra("CORR_ADDR_LANGUAGE", "EN");
                    englishIntent.putExtra("CORR_DBI", (String) host.correctionInfo.e);
                }
                host.startActivity(englishIntent);
            }
        }
    }
}
