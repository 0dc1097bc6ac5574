/*
 * Base for a settings screen. It holds 27 final view references (texts, layouts, separators, seven
 * dividers, a switch and a button), set once in constructor order. It also holds two mutable
 * models, a HomeViewModel3 in vm and a NotificationViewModel in vm0. No binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.HomeViewModel3;
import app.viewmodel.NotificationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
   public HomeViewModel3 vm;
   public NotificationViewModel vm0;
   public final TextView baseUrl;
   public final TextView companyName;
   public final ConstraintLayout hboAdLayout;
   public final View bottomSeparator;
   /**
    * geminiIcon, hboOaApiIcon, lptacCompleteText, lptacCopy and lptacCopyText are typed as plain
    * View, so TextView or ImageView methods need a cast.
    */
   public final View geminiIcon;
   public final View hboAdSeparator;
   public final View hboOaApiIcon;
   public final ConstraintLayout hboOaApiLayout;
   public final View hboOaApiSeparator;
   public final View lptacCompleteText;
   public final View lptacCopy;
   public final View lptacCopyText;
   public final View divider1;
   public final View divider2;
   public final View divider3;
   public final View divider4;
   public final View divider5;
   public final View divider6;
   public final View divider7;
   /**
    * The only SwitchCompat; this class does not tie its checked state to vm or vm0.
    */
   public final SwitchCompat settingSwitch;
   public final TextView contactNo;
   public final TextView emailAddress;
   public final TextView hboOaApiText;
   public final TextView message;
   public final TextView lptacText;
   public final Button addButton;
   public final View footerSeparator;

   public SettingsBinding(DataBindingComponent _bindingComponent, View _root, TextView baseUrl, TextView companyName, ConstraintLayout hboAdLayout, View bottomSeparator, View geminiIcon, View hboAdSeparator, View hboOaApiIcon, ConstraintLayout hboOaApiLayout, View hboOaApiSeparator, View lptacCompleteText, View lptacCopy, View lptacCopyText, View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7, SwitchCompat settingSwitch, TextView contactNo, TextView emailAddress, TextView hboOaApiText, TextView message, TextView lptacText, Button addButton, View footerSeparator) {
      // Passes a local field count of 3 to ViewDataBinding, where most bindings here pass 0.
      super(_bindingComponent, _root, 3);
      // Many arguments share the View type, so a swap still compiles; only the position decides
      // which field each view lands in.
      this.baseUrl = baseUrl;
      this.companyName = companyName;
      this.hboAdLayout = hboAdLayout;
      this.bottomSeparator = bottomSeparator;
      this.geminiIcon = geminiIcon;
      this.hboAdSeparator = hboAdSeparator;
      this.hboOaApiIcon = hboOaApiIcon;
      this.hboOaApiLayout = hboOaApiLayout;
      this.hboOaApiSeparator = hboOaApiSeparator;
      this.lptacCompleteText = lptacCompleteText;
      this.lptacCopy = lptacCopy;
      this.lptacCopyText = lptacCopyText;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.divider4 = divider4;
      this.divider5 = divider5;
      this.divider6 = divider6;
      this.divider7 = divider7;
      this.settingSwitch = settingSwitch;
      this.contactNo = contactNo;
      this.emailAddress = emailAddress;
      this.hboOaApiText = hboOaApiText;
      this.message = message;
      this.lptacText = lptacText;
      this.addButton = addButton;
      this.footerSeparator = footerSeparator;
   }
}
