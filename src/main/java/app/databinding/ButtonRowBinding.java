/*
 * Base for the button row: keeps the line view, the title text and the action button as final
 * fields, plus a TrackingViewModel in vm that ButtonCardBinding's onCallback reads.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.viewmodel.TrackingViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
   public TrackingViewModel vm;
   public final View line1;
   public final TextView titleText;
   public final Button actionButton;

   public ButtonRowBinding(DataBindingComponent _bindingComponent, View _root, View line1, TextView titleText, Button actionButton) {
      super(_bindingComponent, _root, 0);
      this.line1 = line1;
      this.titleText = titleText;
      this.actionButton = actionButton;
   }
}
