/*
 * Static helpers for the platform back-invocation API: one casts an object to
 * OnBackInvokedCallback, the other registers a callback at priority 1000000.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class p_2 {
  public static OnBackInvokedCallback i(Object o) {
    return (OnBackInvokedCallback) o;
  }

  public static void t(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback cb) {
    dispatcher.registerOnBackInvokedCallback(1_000_000, cb);
  }
}
