package androidx.activity;

import androidx.lifecycle.e0_2;

/**
 * Owner type that provides its back-press dispatcher through getOnBackPressedDispatcher.
 */
public interface c0_2 extends e0_2 {
  b0_2 getOnBackPressedDispatcher();
}
