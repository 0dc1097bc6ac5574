/*
 * A LockableLinearLayout that can remove itself from the ViewGroup holding it; detachFromParent
 * does nothing when the view has no parent.
 */
package app.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.widget.LockableLinearLayout;

public final class DetachableView extends LockableLinearLayout{

    public DetachableView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public final void detachFromParent(){
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
