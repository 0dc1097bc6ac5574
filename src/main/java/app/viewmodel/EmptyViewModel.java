package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; everything comes from ViewModel.
 */
public final class EmptyViewModel extends ViewModel {
}
