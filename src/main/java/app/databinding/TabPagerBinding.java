/*
 * Abstract binding for a layout with a tab strip and a pager inside a container; it stores those
 * three views and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ConstraintLayout contentLayout;
    public final ViewPager2 mainContent;
    public final TabLayout mainTab;

    public TabPagerBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout contentLayout, TabLayout mainTab, ViewPager2 mainContent) {
        // Zero local field slots: nothing in this layout is observed, so subclasses have no field
        // changes to handle.
        super(bindingComponent, view, 0);
        this.contentLayout = contentLayout;
        this.mainTab = mainTab;
        this.mainContent = mainContent;
    }
}
