/*
 * Base for a layout with an image, a title and a RecyclerView, each passed in by the subclass
 * constructor and kept final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageListBinding extends ViewDataBinding {
   public final ImageView imageView;
   public final TextView title;
   public final RecyclerView mainList;

   /**
    * Arguments are taken by position (image, title, list), so the order must match.
    */
   public ImageListBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView, TextView title, RecyclerView mainList) {
      super(_bindingComponent, _root, 0);
      this.imageView = imageView;
      this.title = title;
      this.mainList = mainList;
   }
}
