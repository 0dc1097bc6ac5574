/*
 * Base for a postal item detail card. It has 3 ConstraintLayouts, 4 ImageViews, 16 TextViews and a
 * separator View, all final and set once in constructor order. Eight mutable fields hold what a
 * subclass binds: three flags, a legend string, a PostalItem, a StationFillState, a status list
 * model and a LocationDetailLauncher.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardetra.android.model.IPostalStationFullStatusListModel;

import app.model.PostalItem;
import app.listeners.LocationDetailLauncher;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.status.StationFillState;

public abstract class PostalStationDetailBinding extends ViewDataBinding {
   /**
    * Boolean objects rather than primitives, so this flag and the other two default to null, not
    * false, until they are assigned.
    */
   public Boolean mSelectedItem;
   public String mLegend;
   public Boolean mStored;
   public Boolean mUnread;
   public PostalItem model;
   public StationFillState model0;
   public IPostalStationFullStatusListModel model1;
   public LocationDetailLauncher model2;
   public final ConstraintLayout baseComponent;
   public final ConstraintLayout contentLayout;
   public final ImageView chevron;
   public final ImageView favourite;
   public final ImageView logo;
   public final ImageView share;
   public final ConstraintLayout resultLayout;
   public final TextView distance;
   public final TextView dropoffNumber;
   public final TextView favouriteName;
   public final TextView fees;
   public final TextView gmtHours;
   public final TextView ipAddress;
   public final TextView ipPort;
   public final TextView ipProtocol;
   public final TextView ipService;
   public final TextView parcelAndEms;
   public final TextView pickupTime;
   public final TextView storeAddress;
   public final TextView storeName;
   public final TextView storeSpecs;
   public final TextView storeTel;
   public final TextView openingHours;
   public final View bottomSeparator;

   public PostalStationDetailBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout baseComponent, ConstraintLayout contentLayout, ImageView chevron, ImageView favourite, ImageView logo, ImageView share, ConstraintLayout resultLayout, TextView distance, TextView dropoffNumber, TextView favouriteName, TextView fees, TextView gmtHours, TextView ipAddress, TextView ipPort, TextView ipProtocol, TextView ipService, TextView parcelAndEms, TextView pickupTime, TextView storeAddress, TextView storeName, TextView storeSpecs, TextView storeTel, TextView openingHours, View bottomSeparator) {
      // Zero local fields: none of the eight mutable fields is registered as an observable here.
      super(_bindingComponent, _root, 0);
      this.baseComponent = baseComponent;
      this.contentLayout = contentLayout;
      this.chevron = chevron;
      this.favourite = favourite;
      this.logo = logo;
      this.share = share;
      this.resultLayout = resultLayout;
      this.distance = distance;
      this.dropoffNumber = dropoffNumber;
      this.favouriteName = favouriteName;
      this.fees = fees;
      this.gmtHours = gmtHours;
      this.ipAddress = ipAddress;
      this.ipPort = ipPort;
      this.ipProtocol = ipProtocol;
      this.ipService = ipService;
      this.parcelAndEms = parcelAndEms;
      this.pickupTime = pickupTime;
      this.storeAddress = storeAddress;
      this.storeName = storeName;
      this.storeSpecs = storeSpecs;
      this.storeTel = storeTel;
      this.openingHours = openingHours;
      this.bottomSeparator = bottomSeparator;
   }

   /**
    * The only setter declared in this class; the other seven mutable fields are assigned directly.
    */
   public abstract void setModel2(LocationDetailLauncher model2);
}
