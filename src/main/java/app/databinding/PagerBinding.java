/*
 * Holds the pager layout's views as final fields, assigned once from the constructor arguments,
 * plus a mutable vm that stays null until a caller sets it. This class has no rebind logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.ActionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Pager screen with next, previous, skip and two arrow buttons around a ViewPager2: the easy
 * pre-customs home (PagerViewBinding), whose vm is the screen's ActionViewModel.
 */
public abstract class PagerBinding extends ViewDataBinding {
   /**
    * A plain field with no setter, and the local field count is 0, so assigning it does not on its
    * own trigger a rebind.
    */
   public ActionViewModel vm;
   public final Button nextButton;
   public final Button previousButton;
   public final ConstraintLayout scanPageContainer;
   public final ConstraintLayout scanPageFooter;
   public final ViewPager2 viewPager;
   public final ImageButton buttonLeft;
   public final ImageButton buttonRight;
   public final Button skipButton;

   public PagerBinding(DataBindingComponent _bindingComponent, View _root, Button nextButton, Button previousButton, ConstraintLayout scanPageContainer, ConstraintLayout scanPageFooter, ViewPager2 viewPager, ImageButton buttonLeft, ImageButton buttonRight, Button skipButton) {
      // Three Buttons share one type and two ConstraintLayouts share another, so swapped arguments
      // compile; only the position decides which field each view goes to.
      super(_bindingComponent, _root, 0);
      this.nextButton = nextButton;
      this.previousButton = previousButton;
      this.scanPageContainer = scanPageContainer;
      this.scanPageFooter = scanPageFooter;
      this.viewPager = viewPager;
      this.buttonLeft = buttonLeft;
      this.buttonRight = buttonRight;
      this.skipButton = skipButton;
   }
}
