/*
 * On click, reads an information text that depends on the locale from the activity's DAO and shows
 * it as HTML in a transparent dialog with no title. A CaptchaClient holds the dialog and the
 * content container, and the close image gets a DismissListener built from that client, so closing
 * goes through the same object that owns the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.dao.Information;

import app.banner.CaptchaClient;
import app.util.DisplayUtil;
import app.util2.DismissListener;
import app.util2.SyncHelper;

public final class InfoDialogClickListener implements View.OnClickListener{
    public final PostageCalculatorActivity activity;

    public InfoDialogClickListener(PostageCalculatorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        String infoText = "";

        // Any failure, such as a null record whose getValue throws, is swallowed and leaves
        // infoText empty, so the dialog still opens with no text.
        try {
            Information info;
            if (SyncHelper.isTraditionalChineseLocale(activity)) {
                info = activity.getInfoDao().queryForId(7);
            } else if (SyncHelper.isSimplifiedChineseLocale(activity)) {
                info = activity.getInfoDao().queryForId(8);
            } else { // english
                info = activity.getInfoDao().queryForId(6);
            }

            infoText = info.getValue();
        } catch (Exception e) {

        }


        CaptchaClient mShange = new CaptchaClient(6, false);

        final Dialog dialog = new Dialog(activity, R.style.GardeTra_Dialog_Transparent);
        mShange.dialog = dialog;

        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
        mShange.container = (LinearLayout) view.findViewById(R.id.infoDialogLayout);

        ImageView closeButton = (ImageView) view.findViewById(R.id.view1);
        closeButton.setOnClickListener(new DismissListener(mShange));

        dialog.setContentView(view);

        TextView infoView = new TextView(activity.getApplicationContext());
        int rightPadding = Math.round(DisplayUtil.dpToPx(activity.getApplicationContext(), 20));
        int leftPadding = Math.round(DisplayUtil.dpToPx(activity.getApplicationContext(), 20));
        int bottomPadding = Math.round(DisplayUtil.dpToPx(activity.getApplicationContext(), 20));
        int topPadding = 0;
        infoView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        // Html.fromHtml with a flags argument needs API 24 or later.
        infoView.setText(Html.fromHtml(infoText, Html.FROM_HTML_MODE_COMPACT));

        ((LinearLayout) mShange.container).addView(infoView);


        dialog.show();

    }
}
