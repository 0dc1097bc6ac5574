/*
 * An EditText subclass that hooks key events before the input method sees them: for a back key it
 * reads the event action, and every event is then passed to the base dispatchKeyEvent, whose
 * result is returned.
 */
package com.gardetra.android.dto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import values.ImeBackListener;

public final class EditTextBackEvent extends EditText {
    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditTextImeBackListener(ImeBackListener imeBackListener) {
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.dispatchKeyEvent(event);
    }
}
