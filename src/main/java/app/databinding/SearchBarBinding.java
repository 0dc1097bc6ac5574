/*
 * Holds the list page's background, search container, search field, result list and two dividers,
 * plus the LocationViewModel2 that the layout binds against. inflate() creates an instance through
 * DataBindingUtil. setViewModel() then stores a model, notifies property listeners and schedules a
 * rebind. SearchBarBindingImpl reads mViewModel only when the search container is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBarBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View backgroundView;
    public final androidx.constraintlayout.widget.ConstraintLayout searchContainer;
    public final androidx.appcompat.widget.SearchView searchView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public app.viewmodel.LocationViewModel2 mViewModel;
    public SearchBarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        View backgroundView, ConstraintLayout searchContainer, SearchView searchView,
        RecyclerView listView, View topDivider, View bottomDivider) {
        // No local observer slots are reserved, because nothing in this binding is observed as
        // LiveData.
        super(_bindingComponent, _root, 0);
        this.backgroundView = backgroundView;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.listView = listView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Inflates the list page's layout (fragment_location_two_list) through the binding mapper.
     */
    public static SearchBarBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is not added to root; because the result type is
        // inferred, a binding of another class fails here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
            com.gardetra.android.R.layout.fragment_location_two_list, root, attachToRoot);
    }

    public app.viewmodel.LocationViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Sets the layout's view model and asks for a rebind.
     */
    public void setViewModel(app.viewmodel.LocationViewModel2 viewModel) {
        this.mViewModel = viewModel;
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

}
