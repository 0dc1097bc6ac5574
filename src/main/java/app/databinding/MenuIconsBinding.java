/*
 * Abstract binding for a menu built from twelve included icon bindings. It only stores them as
 * final fields named one to twelve, and MenuIconsContentBinding drives them as a group.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MenuIconsBinding extends ViewDataBinding {
    public final AbstractIconBinding iconEight;
    public final AbstractIconBinding iconEleven;
    public final AbstractIconBinding iconFive;
    public final AbstractIconBinding iconFour;
    public final AbstractIconBinding iconNine;
    public final AbstractIconBinding iconOne;
    public final AbstractIconBinding iconSeven;
    public final AbstractIconBinding iconSix;
    public final AbstractIconBinding iconTen;
    public final AbstractIconBinding iconThree;
    public final AbstractIconBinding iconTwelve;
    public final AbstractIconBinding iconTwo;

    public MenuIconsBinding(DataBindingComponent bindingComponent, View view, AbstractIconBinding iconOne, AbstractIconBinding iconTwo, AbstractIconBinding iconThree, AbstractIconBinding iconFour, AbstractIconBinding iconFive, AbstractIconBinding iconSix, AbstractIconBinding iconSeven, AbstractIconBinding iconEight, AbstractIconBinding iconNine, AbstractIconBinding iconTen, AbstractIconBinding iconEleven, AbstractIconBinding iconTwelve) {
        // Twelve local field slots, one per icon binding, matching cases 0 to 11 in
        // MenuIconsContentBinding.onFieldChange.
        super(bindingComponent, view, 12);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
    }
}
