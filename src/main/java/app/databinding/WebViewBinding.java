package app.databinding;

import android.view.View;
import android.webkit.WebView;

import app.binding.BindingComponent;
import app.binding.ViewDataBinding;
import app.viewmodel.TrackDetailViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public TrackDetailViewModel viewModel;
    public final WebView webView;

    public WebViewBinding(BindingComponent bindingComponent, View view, WebView webView) {
        // Zero local fields, so this binding observes nothing. Its view model is set from outside.
        super(view, 0, bindingComponent);
        this.webView = webView;
    }
}
