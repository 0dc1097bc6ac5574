/*
 * Carries an AddressViewModel into the background load tasks, which receive it as their callback
 * target.
 */
package app.viewmodel;

public final class StateHolder {

    public final AddressViewModel viewModel;
    public StateHolder(AddressViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
