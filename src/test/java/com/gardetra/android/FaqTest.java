/*
 * Walks the FAQ screens under Robolectric: the home grid tile opens the category list, and each
 * later screen is built from the intent the previous one recorded. The AppStart rule starts the
 * app and its stub server, whose FAQ data fills the categories, topics, questions and answer
 * links. Every screen is built through open(), which runs the looper for half a second so that
 * data loaded after setup is shown. Search is started from the category screen's search field.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.activity.FaqDetailsActivity;
import com.gardetra.android.activity.FaqMainActivity;
import com.gardetra.android.activity.FaqQuestionsActivity;
import com.gardetra.android.activity.FaqSearchActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** FAQ browse and search from the home grid; the home screen syncs stubs/data/cms/faqs.json. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * Supplies start() and the print and texts helpers.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void aCategoryItsTopicsQuestionsAndAnswerOpen() throws Exception {
        FaqMainActivity main = open(FaqMainActivity.class, StartTest.click(app.start(), "FAQ"));
        // The screen's text is also passed as the assertion message, so a failure shows what was
        // actually displayed.
        assertTrue(AppStart.texts(main), AppStart.texts(main).contains("Sending mail\n   Tracking\n   Payment"));

        RecyclerView categories = main.findViewById(R.id.faqRecyclerView);
        // Position 1 of the category list is Tracking, whose topics the details screen lists.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title).performClick();
        FaqDetailsActivity details = open(FaqDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(AppStart.texts(details), AppStart.texts(details).contains("Tracking numbers\n   Finding your number"));

        ((ExpandableListView) details.findViewById(R.id.expandable_list)).performItemClick(null, 1, 0);
        FaqQuestionsActivity questions = open(FaqQuestionsActivity.class, shadowOf(details).getNextStartedActivity());
        assertTrue(AppStart.texts(questions), AppStart.texts(questions).contains(
                "About tracking numbers\n   Where is my tracking number?\n   How long are tracking records kept?"));

        ((ExpandableListView) questions.findViewById(R.id.expandable_list)).performItemClick(null, 2, 0);
        Intent answer = shadowOf(questions).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), answer.getComponent().getClassName());
        // An answer opens in the web view at a page numbered after the question.
        assertTrue(answer.getStringExtra("EXTRA_KEY_ADDRESS"), answer.getStringExtra("EXTRA_KEY_ADDRESS").endsWith("web/faq/en/2.html"));
    }

    @Test
    public void searchFindsAQuestionInAnyLanguageAndNothingForAnUnknownWord() throws Exception {
        // Only started for its side effects; later FAQ screens are built without an intent.
        app.start();
        // typed in Chinese, shown in the language of the screen
        FaqSearchActivity found = search(open(FaqMainActivity.class, null), "追蹤號碼");
        assertTrue(AppStart.texts(found), AppStart.texts(found).contains("Tracking\n   Where is my tracking number?"));
        ((ExpandableListView) found.findViewById(R.id.listView4)).performItemClick(null, 1, 0);
        assertTrue(shadowOf(found).getNextStartedActivity().getStringExtra("EXTRA_KEY_ADDRESS").endsWith("web/faq/en/1.html"));
        // a "Sending mail" question, listed once (its copy under "Popular questions", category 0, is not listed again)
        FaqSearchActivity posting = search(open(FaqMainActivity.class, null), "postboxes");
        assertTrue(AppStart.texts(posting), AppStart.texts(posting).contains("Sending mail\n   When are postboxes emptied?"));
        // Only one group is listed, so the question is not listed a second time.
        assertEquals(1, ((ExpandableListView) posting.findViewById(R.id.listView4)).getExpandableListAdapter().getGroupCount());

        FaqSearchActivity none = search(open(FaqMainActivity.class, null), "locker");
        // A word that appears in no question leaves the result list empty.
        assertEquals(0, ((ExpandableListView) none.findViewById(R.id.listView4)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theCategoriesShowInTheLanguageShown() throws Exception {
        app.start();
        // Sets the locale for activities built after this call, so the categories show in
        // Traditional Chinese.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        FaqMainActivity main = open(FaqMainActivity.class, null);
        assertTrue(AppStart.texts(main), AppStart.texts(main).contains("寄件\n   郵件追蹤\n   付款"));
    }

    /** Types {@code keyword} into the search field of the FAQ screen and presses Done. */
    private static FaqSearchActivity search(FaqMainActivity main, String keyword) throws Exception {
        EditText field = main.findViewById(R.id.search_bar);
        field.setText(keyword);
        // The Done action starts the search screen with the typed keyword.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return open(FaqSearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds the screen and advances the main looper by 500 ms so that data loaded after setup is
     * shown before it is read.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppStart.print(screen);
        return screen;
    }
}
