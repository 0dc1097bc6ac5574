package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.viewmodel.TrackingViewModel;
import binding.BindingComponent;
import binding.LifecycleBinding;

/**
 * Row with a title and an action button. ButtonCardBinding wires the button to vm.
 */
public abstract class ButtonRowBinding extends LifecycleBinding {
   /**
    * If this is null, a click on the action button has no effect.
    */
   public TrackingViewModel vm;
   public final View line1;
   public final TextView titleText;
   public final Button actionButton;

   public ButtonRowBinding(BindingComponent _bindingComponent, View _root, View line1, TextView titleText, Button actionButton) {
      super(_root, 0, _bindingComponent);
      this.line1 = line1;
      this.titleText = titleText;
      this.actionButton = actionButton;
   }
}
