package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingComponent;
import binding.LifecycleBinding;

/**
 * Image list views: an image, a title and a nested RecyclerView, with no view model.
 */
public abstract class ImageListBinding extends LifecycleBinding {
   public final ImageView imageView;
   public final TextView title;
   public final RecyclerView mainList;

   public ImageListBinding(BindingComponent _bindingComponent, View _root, ImageView imageView, TextView title, RecyclerView mainList) {
      super(_root, 0, _bindingComponent);
      this.imageView = imageView;
      this.title = title;
      this.mainList = mainList;
   }
}
