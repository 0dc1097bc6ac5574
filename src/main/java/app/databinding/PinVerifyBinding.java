/*
 * Base for the pin form: keeps nine views as final fields and a ReportViewModel in vm. Each
 * argument goes to the field at the same position, whatever its parameter name. The seventh
 * argument, a ConstraintLayout, becomes contentLayout, and the ninth, a Button, becomes
 * submitButton.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.ReportViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PinVerifyBinding extends ViewDataBinding {
   /**
    * Read by PinEntryBinding.onCallback. A null value turns both clicks into no-ops.
    */
   public ReportViewModel vm;
   public final ProgressBar progressBar;
   public final WebView webViewList;
   public final View pinableImage;
   public final TextView messageText;
   public final PinView pinInput;
   public final TextInputEditText codeInput;
   public final ConstraintLayout contentLayout;
   public final TextView titleText;
   public final Button submitButton;

   public PinVerifyBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar loadingProgress, WebView webViewList, View pinableImage, TextView captchaNote, PinView pinInput, TextInputEditText captchaInput, ConstraintLayout captchaLayout, TextView captchaTitle, Button webView) {
      // Zero local fields, so assigning vm is not observed and causes no rebind by itself.
      super(_bindingComponent, _root, 0);
      this.progressBar = loadingProgress;
      this.webViewList = webViewList;
      this.pinableImage = pinableImage;
      this.messageText = captchaNote;
      this.pinInput = pinInput;
      this.codeInput = captchaInput;
      this.contentLayout = captchaLayout;
      this.titleText = captchaTitle;
      this.submitButton = webView;
   }
}
