/*
 * Holds the icon, title and subtitle of a selection layout and seven MultipleSelectionView
 * instances. Every field is final and is set once in the constructor, in argument order. The 0
 * passed to the base class means no observable local fields are tracked. No view model is
 * declared, so callers put any data shown in these views through the fields themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetra.android.view.MultipleSelectionView;

public abstract class MultiSelectionBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final com.gardetra.android.view.MultipleSelectionView selectionView1;
    public final com.gardetra.android.view.MultipleSelectionView selectionView2;
    public final com.gardetra.android.view.MultipleSelectionView selectionView3;
    public final com.gardetra.android.view.MultipleSelectionView selectionView4;
    public final com.gardetra.android.view.MultipleSelectionView selectionView5;
    public final com.gardetra.android.view.MultipleSelectionView selectionView6;
    public final com.gardetra.android.view.MultipleSelectionView selectionView7;
    public MultiSelectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        ImageView iconView, TextView titleView, TextView subtitleView,
        MultipleSelectionView selectionView1, MultipleSelectionView selectionView2,
        MultipleSelectionView selectionView3, MultipleSelectionView selectionView4,
        MultipleSelectionView selectionView5, MultipleSelectionView selectionView6,
        MultipleSelectionView selectionView7) {
        // Nothing else is set up here; clearing tags and the first invalidation happen in
        // MultiSelectionBindingImpl.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.selectionView1 = selectionView1;
        this.selectionView2 = selectionView2;
        this.selectionView3 = selectionView3;
        this.selectionView4 = selectionView4;
        this.selectionView5 = selectionView5;
        this.selectionView6 = selectionView6;
        this.selectionView7 = selectionView7;
    }

}
