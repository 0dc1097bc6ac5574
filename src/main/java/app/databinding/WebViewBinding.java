/*
 * Abstract binding that holds a WebView and a TrackDetailViewModel variable; with zero local field
 * slots, it observes nothing.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.TrackDetailViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public TrackDetailViewModel viewModel;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent bindingComponent, View view, WebView webView) {
        super(bindingComponent, view, 0);
        this.webView = webView;
    }
}
