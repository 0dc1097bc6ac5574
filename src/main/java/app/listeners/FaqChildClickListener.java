/*
 * Handles a tap on a child row of a FAQ expandable list and opens the next screen for it. mode
 * picks the screen the activity is cast to. Mode 0 opens the questions list for the child, mode 1
 * opens the child's page in the web view, and any other mode shows a short toast and then opens
 * the web view too. In every branch the child is looked up as the FaqChild at childPosition in the
 * group's list, and its b field is the value passed on.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import app.pairs.FaqChild;
import com.gardetra.android.activity.FaqDetailsActivity;
import com.gardetra.android.activity.FaqQuestionsActivity;
import com.gardetra.android.activity.FaqSearchActivity;
import com.gardetra.android.activity.WebviewActivity;

import java.util.ArrayList;

public final class FaqChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * Must match the activity's type; a wrong mode casts to the wrong screen and throws.
     */
    public final int mode;
    public final BaseDrawerActivity activity;

    public FaqChildClickListener(BaseDrawerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        boolean returnValue = false;

        switch (this.mode) {
            case 0: {
                returnValue = true;

                FaqDetailsActivity faqDetailsActivity = (FaqDetailsActivity) this.activity;
                // The child's b is passed as parent_id here, but as the page address in the other
                // two branches.
                String parentId = ((FaqChild) ((ArrayList) faqDetailsActivity.childLists.get(groupPosition)).get(childPosition)).b;

                Intent intent = new Intent(faqDetailsActivity, FaqQuestionsActivity.class);
                intent.putExtra("parent_id", parentId);
                faqDetailsActivity.startActivity(intent);
                break;
            }
            case 1: {
                returnValue = true;

                FaqQuestionsActivity faqQuestionsActivity = (FaqQuestionsActivity) this.activity;
                String address = ((FaqChild) ((ArrayList) faqQuestionsActivity.childLists.get(groupPosition)).get(childPosition)).b;

                Intent intent = new Intent(faqQuestionsActivity, WebviewActivity.class);
                intent.putExtra("EXTRA_KEY_ADDRESS", address);
                faqQuestionsActivity.startActivity(intent);
                break;
            }
            default: {
                returnValue = true;

                FaqSearchActivity faqSearchActivity = (FaqSearchActivity) this.activity;
                // The toast prefixes the child's value with a fixed escaped text before the same
                // value is sent to the web view.
                Toast.makeText(
                        faqSearchActivity.activity,
                        "\u4f60\u70b9\u51fb\u4e86\uff1a" + ((FaqChild) ((ArrayList) faqSearchActivity.childItems.get(groupPosition)).get(childPosition)).b,
                        Toast.LENGTH_SHORT).show();

                String address = ((FaqChild) ((ArrayList) faqSearchActivity.childItems.get(groupPosition)).get(childPosition)).b;

                Intent intent = new Intent(faqSearchActivity, WebviewActivity.class);
                intent.putExtra("EXTRA_KEY_ADDRESS", address);
                faqSearchActivity.startActivity(intent);
            }
        }

        // Every branch sets true, so the list always treats the child click as handled.
        return returnValue;
    }
}
