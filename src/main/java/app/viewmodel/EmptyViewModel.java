package app.viewmodel;

import androidx.lifecycle.h1_2;

/**
 * Declares no members; everything comes from h1_2.
 */
public final class EmptyViewModel extends h1_2 {
}
