/*
 * Base for a detail block with name, address, date, delivery date, minimum and maximum delivery
 * days and a share image, all final. vm0 and vm1 hold a ChangeDeliveryInputCodeHolder and
 * ChangeDeliveryParams that callers set after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ChangeDeliveryInputCodeHolder;
import app.model2.ChangeDeliveryParams;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowsBinding extends ViewDataBinding {
   public ChangeDeliveryInputCodeHolder vm0;
   public ChangeDeliveryParams vm1;
   public final ImageView shareButton;
   public final TextView addressText;
   public final TextView dateText;
   public final TextView deliveryDate;
   public final TextView deliveryDaysMax;
   public final TextView deliveryDaysMin;
   public final TextView nameText;

   public DetailRowsBinding(DataBindingComponent _bindingComponent, View _root, ImageView shareButton, TextView addressText, TextView dateText, TextView deliveryDate, TextView deliveryDaysMax, TextView deliveryDaysMin, TextView nameText) {
      // Zero local fields, so nothing observable is watched at this level.
      super(_bindingComponent, _root, 0);
      this.shareButton = shareButton;
      this.addressText = addressText;
      this.dateText = dateText;
      this.deliveryDate = deliveryDate;
      this.deliveryDaysMax = deliveryDaysMax;
      this.deliveryDaysMin = deliveryDaysMin;
      this.nameText = nameText;
   }
}
