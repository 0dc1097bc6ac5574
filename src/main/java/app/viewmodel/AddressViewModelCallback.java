package app.viewmodel;

/**
 * Carries the EasyPreCustomsMixedSubmittedActivity view model to the background load of its
 * status lists (y_2 kind 16).
 */
public final class AddressViewModelCallback {

    public final AddressViewModel viewModel;

    public AddressViewModelCallback(AddressViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
