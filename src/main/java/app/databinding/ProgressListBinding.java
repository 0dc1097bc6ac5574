/*
 * Base for a list screen that holds a RecyclerView and a ProgressBar as final views, and an
 * ItemListViewModel in vm that stays null until a caller assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ItemListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressListBinding extends ViewDataBinding {
   public ItemListViewModel vm;
   public final RecyclerView mainList;
   public final ProgressBar progressBar;

   public ProgressListBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView mainList, ProgressBar progressBar) {
      super(_bindingComponent, _root, 0);
      this.mainList = mainList;
      this.progressBar = progressBar;
   }
}
