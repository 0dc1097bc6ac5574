/*
 * Relays LiveData updates to a SelectDestinationFragment, with behaviour fixed by the kind given
 * at construction. Kind 0 treats the value as a List and hands it straight to updateList. Any
 * other kind ignores the value's contents and refreshes the list from the view model's filtered
 * countries.
 */
package app.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import app.databinding.AbstractRecyclerBinding;
import app.model2.CountryItem2;
import app.viewmodel.CountrySearchViewModel;

/**
 * Passes list changes on to the owning {@link SelectDestinationFragment};
 * for other changes it re-reads the filtered countries of the view model.
 */
public final class PickupListObserver
    implements Observer
{

    public final int kind;
    public final SelectDestinationFragment owner;

    @Override
    public final void onChanged(Object value)
    {
        // Only kind 0 is special; every other number takes the default branch.
        switch (this.kind)
        {
            case 0:
            {
                SelectDestinationFragment ac = this.owner;
                List data = (List) value;
                ac.updateList(data);
                break;
            }
            default:
            {
                SelectDestinationFragment ac = this.owner;
                // The cast runs even though the value is otherwise unused, so a value that is not
                // a CountryItem2 throws ClassCastException here.
                CountryItem2 data = (CountryItem2) value;
                LiveData data2 = null;
                AbstractRecyclerBinding binding = ac.getBinding();
                if (binding != null)
                {
                    CountrySearchViewModel viewModel = binding.mViewModel;
                    if (viewModel != null && viewModel.getFilteredCountries() != null)
                    {
                        LiveData boxed = viewModel.getFilteredCountries();
                        if (boxed != null)
                        {
                            data2 = boxed;
                        }
                    }
                }
                // When the binding, the view model or its filtered LiveData is missing, updateList
                // receives null rather than an empty list.
                ac.updateList(data2 == null ? null : (List) data2.getValue());
                break;
            }
        }
    }
    public PickupListObserver(SelectDestinationFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }
}
