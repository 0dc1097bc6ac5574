package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.LocationViewModel;
import app.viewmodel.ScanViewModel;
import app.viewmodel.ScannerViewModel;

/**
 * Binding of the main screen (activity_main_two, also named main_screen). The layout has no
 * binding expressions: the views are found by id, and the view models are only held for the
 * screen's observers.
 */
public final class MainScreenBindingImpl extends MainScreenBinding {

    /**
     * Keys are view ids. Values are slots in the array of length 10 that the private constructor
     * receives; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardetra.android.R.id.logo_image, 1);
        sViewsWithIds.put(com.gardetra.android.R.id.scan_button, 2);
        sViewsWithIds.put(com.gardetra.android.R.id.legacy_pager, 3);
        sViewsWithIds.put(com.gardetra.android.R.id.view_pager, 4);
        sViewsWithIds.put(com.gardetra.android.R.id.tab_layout, 5);
        sViewsWithIds.put(com.gardetra.android.R.id.separator_two, 6);
        sViewsWithIds.put(com.gardetra.android.R.id.footer_tabs, 7);
        sViewsWithIds.put(com.gardetra.android.R.id.footer_pager, 8);
        sViewsWithIds.put(com.gardetra.android.R.id.ad_view, 9);
    }

    /**
     * Bits: 0x20 mainViewModel, 0x40 infoViewModel, 0x100 chatbotViewModel, 0x200 bannerViewModel,
     * 0x400 invalidate all.
     */
    public long dirtyFlags = -1;

    public MainScreenBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private MainScreenBindingImpl(View root, Object[] bindings) {
        super(null, root, (com.gardetra.android.ads.view.AlternativeSourceAdView) bindings[9]
            , (View) bindings[6]
            , null
            , null
            , (android.widget.Button) bindings[2]
            , null
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , null
            , (android.widget.ImageView) bindings[1]
            , null
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids as the main screen notifies them: 16 infoViewModel, 21 mainViewModel, 23
     * bannerViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            this.infoViewModel = (LocationViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
        } else if (21 == variableId) {
            this.mainViewModel = (ScanViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
        } else if (23 == variableId) {
            this.bannerViewModel = (ScannerViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
        } else {
            variableSet = false;
        }
        if (variableSet) {
            notifyPropertyChanged(variableId);
            requestRebind();
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing in the layout reads the view models, so the pass only clears the flags.
            dirtyFlags = 0;
        }
    }
}
