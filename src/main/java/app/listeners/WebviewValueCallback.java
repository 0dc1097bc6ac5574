/*
 * Accepts string results through the web view ValueCallback interface, the type a web view uses
 * when it evaluates script.
 */
package app.listeners;

import android.webkit.ValueCallback;

import com.gardetra.android.activity.WebviewActivity;

public final class WebviewValueCallback implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String value) {

        String receivedValue = (String) value;

        int flags = WebviewActivity.NO_FLAGS;
    }
}
