/*
 * Base for a card with three text-and-button pairs, each kept as final fields in constructor
 * order. It also holds an EmptyViewModel in vm, which callers assign after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.viewmodel.EmptyViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeActionBinding extends ViewDataBinding {
   public EmptyViewModel vm;
   public final TextView cardText1;
   public final Button cardButton1;
   public final TextView cardText2;
   public final Button cardButton2;
   public final TextView cardText3;
   public final Button cardButton3;

   public ThreeActionBinding(DataBindingComponent _bindingComponent, View _root, TextView cardText1, Button cardButton1, TextView cardText2, Button cardButton2, TextView cardText3, Button cardButton3) {
      // Zero local fields: vm is not observed, so assigning it causes no rebind.
      super(_bindingComponent, _root, 0);
      this.cardText1 = cardText1;
      this.cardButton1 = cardButton1;
      this.cardText2 = cardText2;
      this.cardButton2 = cardButton2;
      this.cardText3 = cardText3;
      this.cardButton3 = cardButton3;
   }
}
