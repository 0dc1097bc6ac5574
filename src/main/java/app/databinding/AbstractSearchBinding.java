/*
 * Base binding for a search screen. It stores a close image, a RecyclerView, a query EditText and
 * a divider, and leaves the view model and the fragment for callers to assign. Passing 0 up means
 * no local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.location.LocationListFragment;
import app.viewmodel.SearchViewModel;

public abstract class AbstractSearchBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView close;

    public final RecyclerView mRoot;

    public final EditText query;

    public final View dividerView;

    public SearchViewModel mViewModel;

    public LocationListFragment fragment;

    /**
     * The RecyclerView argument is stored as mRoot.
     */
    public AbstractSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, RecyclerView recyclerView, EditText editText, View dividerView) {
        super(bindingComponent, view, 0);
        this.close = imageView;
        this.mRoot = recyclerView;
        this.query = editText;
        this.dividerView = dividerView;
    }
}
