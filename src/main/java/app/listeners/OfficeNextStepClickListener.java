/*
 * Moves from form two to form three of the collection-office change, passing on values held in
 * static fields of the form-two class.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity;

public final class OfficeNextStepClickListener implements View.OnClickListener {

    public final ChangeCollectionOfficeFormTwoActivity activity;

    public OfficeNextStepClickListener(ChangeCollectionOfficeFormTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangeCollectionOfficeFormTwoActivity host = activity;
        Intent intent = new Intent(host, ChangeCollectionOfficeFormThreeActivity.class);
        // The extras come from static fields, so they carry whatever OfficeSpinnerSelectListener
        // stored last. sUid takes defaultValue and officeName takes noticeUrl.
        intent.putExtra("refNo", ChangeCollectionOfficeFormTwoActivity.refNo);
        intent.putExtra("itemNo", ChangeCollectionOfficeFormTwoActivity.itemNo);
        intent.putExtra("sUid", ChangeCollectionOfficeFormTwoActivity.defaultValue);
        intent.putExtra("officeName", ChangeCollectionOfficeFormTwoActivity.noticeUrl);
        host.startActivity(intent);
        // Zero enter and exit animations make the switch instant; finish then removes form two
        // from the back stack.
        host.overridePendingTransition(0, 0);
        host.finish();
    }
}
