/*
 * Mutable holder for one TextView reference, null until assigned.
 */
package app.listeners;

import android.widget.TextView;

public final class TextViewHolder {

   public TextView text;

   public TextViewHolder() {
   }
}
