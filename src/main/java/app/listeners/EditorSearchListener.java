/*
 * Turns the keyboard's Done action in a FAQ search field into a search: the field's text is passed
 * as the keyword extra to FaqSearchActivity. page picks which FAQ screen the activity is cast to
 * (0 details, 1 main, any other value questions). Each branch reads that screen's searchField.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gardetra.android.activity.FaqDetailsActivity;
import com.gardetra.android.activity.FaqMainActivity;
import com.gardetra.android.activity.FaqQuestionsActivity;
import com.gardetra.android.activity.FaqSearchActivity;

public final class EditorSearchListener implements TextView.OnEditorActionListener {
    /**
     * Must match the activity's real type, since each branch casts to a specific screen and a
     * mismatch throws ClassCastException.
     */
    public final int page;
    public final BaseDrawerActivity activity;

    public EditorSearchListener(BaseDrawerActivity activity, int page) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.page) {
            case 0: {
                // Only IME_ACTION_DONE is consumed and returns true. Any other action returns
                // false, so the text view's default editor handling still applies.
                boolean returnValue = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    returnValue = true;
                    FaqDetailsActivity faqDetailsActivity = (FaqDetailsActivity) this.activity;
                    String searchText = faqDetailsActivity.searchField.getText().toString();
                    // An empty field still launches the search, with an empty keyword.
                    Intent intent = new Intent(faqDetailsActivity, FaqSearchActivity.class);
                    intent.putExtra("keyword", searchText);
                    faqDetailsActivity.startActivity(intent);
                }
                return returnValue;
            }
            case 1: {
                boolean returnValue2 = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    returnValue2 = true;
                    FaqMainActivity faqMainActivity = (FaqMainActivity) this.activity;
                    String searchText = faqMainActivity.searchField.getText().toString();
                    // Same launch as the details branch, differing only in which screen's field
                    // and context are used.
                    Intent intent = new Intent(faqMainActivity, FaqSearchActivity.class);
                    intent.putExtra("keyword", searchText);
                    faqMainActivity.startActivity(intent);
                }
                return returnValue2;
            }
            default: {
                boolean returnValue3 = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    returnValue3 = true;
                    FaqQuestionsActivity qActivity = (FaqQuestionsActivity) this.activity;
                    String searchText = qActivity.searchField.getText().toString();
                    Intent intent = new Intent(qActivity, FaqSearchActivity.class);
                    intent.putExtra("keyword", searchText);
                    qActivity.startActivity(intent);
                }
                return returnValue3;
            }
        }
    }
}
