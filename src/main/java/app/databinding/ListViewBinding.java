package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.viewmodel.VerificationCodeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * List with a divider and chevron. vm is assigned after construction and may be null. Used by the
 * e-Authority card list screen (ListBinding), whose vm is its VerificationCodeViewModel.
 */
public abstract class ListViewBinding extends ViewDataBinding {
   public VerificationCodeViewModel vm;
   public final View divider;
   public final ListView listView;
   public final ImageView chevron;

   public ListViewBinding(DataBindingComponent _bindingComponent, View _root, View divider, ListView listView, ImageView chevron) {
      // Passes a local field count of 1, where most bindings here pass 0.
      super(_bindingComponent, _root, 1);
      this.divider = divider;
      this.listView = listView;
      this.chevron = chevron;
   }
}
