/*
 * Shows one postal location as a row. The constructor inflates the row layout and keeps its child
 * views, setLocationItem fills the name, address and type icon from a PostalItem, and setLabels
 * shows or hides the optional title, icon and subtitle. setInfoIntent attaches the detail click
 * handler only once an item is set, so setLocationItem must come first. Names, addresses and
 * service names are read from per-language JSON objects keyed by the language AppHelper returns.
 */
package com.gardetra.android.view;

import app.dialog.AppHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.HideOnClickListener;
import app.click.LocationDetailClickListener;
import app.click.ClickListener;

import java.util.ArrayList;

import org.json.JSONException;

import app.model.IPostalLocation;
import app.model.PostalKiosk;
import app.model.PostalItem;
import app.model.CodedPayload;
import app.model.PostOffice;
import app.postal.PostalStore;

public final class LocationItemView extends LinearLayout {
   public View rootView;
   public ImageView typeIcon;
   /**
    * Null until setLocationItem runs, and while null, setInfoIntent does nothing.
    */
   public PostalItem locationItem;
   public ImageView iconView;
   public TextView nameView;
   public TextView addressView;
   public ImageButton moreButton;
   public TextView titleView;
   public TextView subtitleView;

   public LocationItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.addView(this.getView());
   }

   /**
    * A null title or drawable hides that view, a null subtitle hides the subtitle, and a null
    * color keeps the current text color; e.g. setLabels(null, null, id, "x") hides the title and
    * shows the icon and subtitle.
    */
   public final void setLabels(String title, Integer titleColor, Integer drawableResId, String subtitle) {
      if (title == null) {
         this.titleView.setVisibility(View.GONE);
      } else {
         this.titleView.setVisibility(View.VISIBLE);
         this.titleView.setText(title);
      }

      if (titleColor != null) {
         this.titleView.setTextColor((int)titleColor);
      }

      if (drawableResId == null) {
         this.iconView.setVisibility(View.GONE);
      } else {
         this.iconView.setVisibility(View.VISIBLE);
         this.iconView.setImageResource((int)drawableResId);
      }

      if (subtitle != null) {
         this.subtitleView.setVisibility(VISIBLE);
         this.subtitleView.setText(subtitle);
      } else {
         this.subtitleView.setVisibility(GONE);
      }

   }

   public View getView() {
      // Inflated without a parent, so the constructor adds the result to this LinearLayout itself.
      View view = LayoutInflater.from(this.getContext()).inflate(2131558811, (ViewGroup) null);
      this.nameView = (TextView) view.findViewById(2131363895);
      ImageView arrow = (ImageView) view.findViewById(2131362810);
      ConstraintLayout content = (ConstraintLayout) view.findViewById(2131362884);
      this.addressView = (TextView) view.findViewById(2131363865);
      this.typeIcon = (ImageView) view.findViewById(2131362818);
      this.moreButton = (ImageButton) view.findViewById(2131362015);
      this.titleView = (TextView) view.findViewById(2131363863);
      this.subtitleView = (TextView) view.findViewById(2131363864);
      this.iconView = (ImageView) view.findViewById(2131362755);
      this.rootView = view;
      // The more button's handler is given this whole item view rather than the button.
      this.moreButton.setOnClickListener(new HideOnClickListener(this));
      return view;
   }

   public void setInfoIntent(ClickListener callback) {
      if (locationItem != null) {
         // The handler goes on the inflated root view, not on this wrapper, and receives this view
         // and the caller's callback.
         this.rootView.setOnClickListener(new LocationDetailClickListener(this, callback));
      }
   }

   public void setLocationItem(PostalItem locationItem) {
      this.locationItem = locationItem;

      try {
         // A missing translation throws JSONException, which is only logged, so the name keeps its
         // previous text; the address below fails independently in the same way.
         String name = locationItem.names.getString(AppHelper.getLanguage(getContext()));
         // Coded locations get the code appended, e.g. name Central with code A1 shows as "Central
         // (A1)".
         if (locationItem.source instanceof IPostalLocation) {
            name = name + " (" + ((IPostalLocation) locationItem.source).code + ")";
         } else if (locationItem.source instanceof PostalKiosk) {
            name = name + " (" + ((PostalKiosk) locationItem.source).code + ")";
         }

         this.nameView.setText(name);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.addressView.setText(locationItem.attributes.getString(AppHelper.getLanguage(getContext())));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // The type name picks the icon; an unknown type leaves the icon unchanged.
      switch (locationItem.typeName) {
         case "ipostal":
            this.typeIcon.setImageResource(2131231009);
            break;
         case "ipostalkiosk":
            this.typeIcon.setImageResource(2131231008);
            break;
         case "mobile":
            this.typeIcon.setImageResource(2131231011);
            break;
         case "postbox":
            this.typeIcon.setImageResource(2131231010);
            break;
         case "postoffice":
            // The cast below requires a postoffice item's source to be a PostOffice; its services
            // are looked up by office code and their localized names joined with ", ", skipping
            // any name missing in the current language.
            PostalStore s = new PostalStore(this.getContext(), 9);
            this.typeIcon.setImageResource(2131231013);
            ArrayList<CodedPayload> services = s.getServicesByOfficeCode(((PostOffice) locationItem.source).officeCode);
            String label = "";

            for (int i = 0; i < services.size(); ++i) {
               try {
                  label = label + ((CodedPayload) services.get(i)).payload.getString(AppHelper.getLanguage(this.getContext()));
                  if (i != services.size() - 1) {
                     label = label + ", ";
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
      }

   }
}
