/*
 * Declares a lifecycle owner that also exposes an OnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface c0_2 extends LifecycleOwner {
  OnBackPressedDispatcher getOnBackPressedDispatcher();
}
