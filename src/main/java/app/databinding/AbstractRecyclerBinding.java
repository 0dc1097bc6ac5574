package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CountrySearchViewModel;

public abstract class AbstractRecyclerBinding extends j0.k {

    public final RecyclerView mRoot;

    public CountrySearchViewModel mViewModel;

    public AbstractRecyclerBinding(j0.d_2 bindingComponent, View view, RecyclerView recyclerView) {
        // The 1 passed up matches local field 0, the only id ProgressRecyclerBinding handles in
        // E().
        super(view, 1, bindingComponent);
        this.mRoot = recyclerView;
    }
}
