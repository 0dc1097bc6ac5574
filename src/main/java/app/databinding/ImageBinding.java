package app.databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingComponent;
import binding.LifecycleBinding;

/**
 * Holds one ImageView and no view model.
 */
public abstract class ImageBinding extends LifecycleBinding {
   public final ImageView imageActivation;

   public ImageBinding(BindingComponent _bindingComponent, View _root, ImageView imageActivation) {
      super(_root, 0, _bindingComponent);
      this.imageActivation = imageActivation;
   }
}
