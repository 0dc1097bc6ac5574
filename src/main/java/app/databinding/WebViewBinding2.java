package app.databinding;

import android.view.View;
import android.webkit.WebView;

/**
 * This binding holds only the WebView and has no view model field.
 */
public abstract class WebViewBinding2 extends j0.k {

    public final android.webkit.WebView webView;
    public WebViewBinding2(j0.d_2 _bindingComponent, View _root,
        WebView webView) {
        super(_root, 0, _bindingComponent);
        this.webView = webView;
    }

}
