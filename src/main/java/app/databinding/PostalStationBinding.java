/*
 * Base for a tracking item row: date, time, logo, status icon, status text, mail text and a parent
 * layout as final views. It also holds a mutable TrackingItem in model and a MultiPurposeHelper in
 * model1. Its two abstract methods take exactly those two types.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.MultiPurposeHelper;
import app.model2.TrackingItem;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PostalStationBinding extends ViewDataBinding {
   public MultiPurposeHelper model1;
   public TrackingItem model;
   public final TextView smartIdDate;
   public final TextView smartIdTime;
   public final ImageView logo;
   public final ImageView statusIcon;
   public final TextView status;
   public final ConstraintLayout parent;
   public final TextView mail;

   public PostalStationBinding(DataBindingComponent _bindingComponent, View _root, TextView smartIdDate, TextView smartIdTime, ImageView logo, ImageView statusIcon, TextView status, ConstraintLayout parent, TextView mail) {
      super(_bindingComponent, _root, 0);
      this.smartIdDate = smartIdDate;
      this.smartIdTime = smartIdTime;
      this.logo = logo;
      this.statusIcon = statusIcon;
      this.status = status;
      this.parent = parent;
      this.mail = mail;
   }

   /**
    * Abstract: each subclass decides what it does with the TrackingItem.
    */
   public abstract void bindModel(TrackingItem model);

   /**
    * Sets model1, the helper a click is handed to.
    */
   public abstract void bindStatus(MultiPurposeHelper status);
}
