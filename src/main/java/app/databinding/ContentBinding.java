/*
 * Base for a searchable list screen: a search field and its line, a RecyclerView, a thumbnail, a
 * subtitle and a footer inside two ConstraintLayouts. The views are final and set once. vm and
 * stateModel are plain fields that stay null until a caller assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DeliveryPointViewModel;
import app.viewmodel.PostalStationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
   public DeliveryPointViewModel vm;
   public PostalStationViewModel stateModel;
   public final ConstraintLayout container;
   public final TextView contentFooter;
   public final ConstraintLayout contentLayout;
   public final TextView contentSubtitle;
   public final ImageView contentThumbnail;
   public final EditText editSearch;
   public final View line1;
   public final RecyclerView mainList;
   public final View searchLine;

   public ContentBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout container, TextView contentFooter, ConstraintLayout contentLayout, TextView contentSubtitle, ImageView contentThumbnail, EditText editSearch, View line1, RecyclerView mainList, View searchLine) {
      // Passes a local field count of 4 to ViewDataBinding, where most bindings here pass 0.
      super(_bindingComponent, _root, 4);
      // Each argument lands in the field at the same position, so swapping two arguments of one
      // type, such as the two ConstraintLayouts, still compiles but binds the wrong views.
      this.container = container;
      this.contentFooter = contentFooter;
      this.contentLayout = contentLayout;
      this.contentSubtitle = contentSubtitle;
      this.contentThumbnail = contentThumbnail;
      this.editSearch = editSearch;
      this.line1 = line1;
      this.mainList = mainList;
      this.searchLine = searchLine;
   }
}
