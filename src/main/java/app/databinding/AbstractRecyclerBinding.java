package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CountrySearchViewModel;

public abstract class AbstractRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView mRoot;

    public CountrySearchViewModel mViewModel;

    public AbstractRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        // The 1 passed up matches local field 0, the only id ProgressRecyclerBinding handles in
        // onFieldChange().
        super(bindingComponent, view, 1);
        this.mRoot = recyclerView;
    }
}
