/*
 * Base binding that holds a single ImageView, fixed at construction; SingleImageBinding adds the
 * rebind methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
   public final ImageView imageActivation;

   public ImageBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageActivation) {
      // Zero local fields: no observable is watched.
      super(_bindingComponent, _root, 0);
      this.imageActivation = imageActivation;
   }
}
