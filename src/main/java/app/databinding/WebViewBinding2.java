/*
 * Holds the single WebView of a layout; with no model and no observed fields, the base class gets
 * zero observer slots.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

public abstract class WebViewBinding2 extends androidx.databinding.ViewDataBinding {

    public final android.webkit.WebView webView;
    public WebViewBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }

}
