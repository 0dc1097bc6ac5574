/*
 * Listener that ignores the source it is given and passes its stored j0_2 to the static o_2.a.
 */
package androidx.activity;

import androidx.fragment.app.j0_2;

public final class f_2 implements callbacks.ReadyListener {
  public final j0_2 a;

  public f_2(j0_2 a) {
    this.a = a;
  }

  @Override
  public final void a(o_2 source) {
    o_2.a(a);
  }
}
