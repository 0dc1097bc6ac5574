package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ItemListViewModel;
import binding.BindingComponent;
import binding.LifecycleBinding;

/**
 * List with a progress bar. vm is assigned by the owner and may be null.
 */
public abstract class ProgressListBinding extends LifecycleBinding {
   public ItemListViewModel vm;
   public final RecyclerView mainList;
   public final ProgressBar progressBar;

   public ProgressListBinding(BindingComponent _bindingComponent, View _root, RecyclerView mainList, ProgressBar progressBar) {
      super(_root, 0, _bindingComponent);
      this.mainList = mainList;
      this.progressBar = progressBar;
   }
}
