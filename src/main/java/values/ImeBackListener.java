package values;

import com.gardetra.android.dto.EditTextBackEvent;

/**
 * Told when the back key closes the soft keyboard of an EditTextBackEvent.
 */
public interface ImeBackListener {
    void onImeBack(EditTextBackEvent ctrl, String text);
}
