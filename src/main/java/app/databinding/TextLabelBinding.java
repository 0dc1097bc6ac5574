/*
 * Abstract binding that holds a name string, which TextLabelContentBinding writes into its text
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
    public String mName;

    public TextLabelBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
