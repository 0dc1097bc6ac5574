/*
 * Connects the main screen's views to its view models through dirty-bit bookkeeping. Setting a
 * variable, or a change in the observed loggedIn value, marks bits in dirtyFlags and a rebind
 * follows. executeBindings then takes and clears those bits under the object lock and touches only
 * the views that the bits cover. Only bannerViewModel drives views here: its three listeners go to
 * the search field and two icons, and loggedIn selects the user-center icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActionClickListener;
import app.viewmodel.ActionClickListener2;
import app.viewmodel.NotificationViewModel;
import app.viewmodel.ScanViewModel;
import app.viewmodel.ScannerViewModel;
import app.viewmodel.SearchEditorActionListener;

/**
 * Binding of the main screen (activity_main_two, also named main_screen). The header's search
 * field, scan icon and user-center icon (tags binding_10 to binding_12) get bannerViewModel's
 * handlers, and the user-center icon is selected while its loggedIn is true; the other views are
 * found by id.
 */
public final class MainScreenBindingImpl extends MainScreenBinding {

    /**
     * Keys are view ids. Values are slots in the array of length 21 that the private constructor
     * receives; slot 0 is the root, slots 10 to 12 the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 12 are left out because those views are found by tag; a view added to the
        // layout by id needs an entry here and a slot below 21.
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
        sViewsWithIds.put(com.gardetra.android.R.id.offline_center_inquiry, 13);
        sViewsWithIds.put(com.gardetra.android.R.id.ontop, 14);
        sViewsWithIds.put(com.gardetra.android.R.id.titler, 15);
        sViewsWithIds.put(com.gardetra.android.R.id.offline_promo1, 16);
        sViewsWithIds.put(com.gardetra.android.R.id.offline_register3, 17);
        sViewsWithIds.put(com.gardetra.android.R.id.offline_promo4, 18);
        sViewsWithIds.put(com.gardetra.android.R.id.offline_promo5, 19);
        sViewsWithIds.put(com.gardetra.android.R.id.offline_promo6, 20);
    }

    /**
     * Bits: 0x1 bannerViewModel.loggedIn, 0x20 mainViewModel, 0x40 infoViewModel, 0x100
     * chatbotViewModel, 0x200 bannerViewModel, 0x400 invalidate all.
     */
    public long dirtyFlags = -1;

    /**
     * Finds the views once: mapBindings walks the root and fills an array of 21 slots, indexed by
     * the values above.
     */
    public MainScreenBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, sViewsWithIds));
    }

    private MainScreenBindingImpl(View root, Object[] bindings) {
        super(null, root, (com.gardetra.android.ads.view.AlternativeSourceAdView) bindings[9]
            , (View) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (android.widget.TextView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        // The root and the three tagged views lose the tags they were found by, and setRootTag
        // then ties this binding to the root.
        this.offlineCenterClose.setTag(null);
        this.offlineCenterIcon.setTag(null);
        this.offlinePromo2.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings attaches the listeners and
        // the selected state.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x400 rather than adding to them; 0x400 lies inside both
     * masks of executeBindings (0x601 and 0x600), so every binding runs on the next pass.
     */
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
        // Each known id stores its view model, sets its bit and requests a rebind; any other id
        // returns false and changes nothing. For example, setVariable(23, vm) sets 0x200, so the
        // next pass rereads the listeners and loggedIn. Ids 16 and 21 set 0x40 and 0x20, which lie
        // outside both masks, so they update no view here.
        boolean variableSet = true;
        if (16 == variableId) {
            this.infoViewModel = (NotificationViewModel) variable;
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
        // Local field 0 is the loggedIn LiveData registered in executeBindings, and returning true
        // makes the base class schedule the rebind. Bit 0x1 is inside 0x601 but not 0x600, so a
        // login change refreshes only the icon's selected state.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScannerViewModel viewModel = bannerViewModel;
        SearchEditorActionListener viewModelScanOptions = null;
        ActionClickListener viewModelPickerCallback = null;
        ActionClickListener2 viewModelScanCallback = null;
        androidx.lifecycle.MutableLiveData viewModelLoggedIn = null;
        boolean viewModelLoggedInGet = false;

        if ((dirtyFlags & 0x601L) != 0) {
            // The listeners are reread only when bannerViewModel was set or everything was
            // invalidated; a loggedIn change alone skips them.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // read bannerViewModel.scanOptions, .pickerCallback, .scanCallback
                viewModelScanOptions = viewModel.scanOptions;
                viewModelPickerCallback = viewModel.pickerCallback;
                viewModelScanCallback = viewModel.scanCallback;
            }
            if (viewModel != null) {
                // read bannerViewModel.loggedIn
                viewModelLoggedIn = viewModel.loggedIn;
            }
            // Registers the LiveData as local field 0 so that its changes reach onFieldChange; a
            // null view model passes null, which drops any earlier registration.
            updateLiveDataRegistration(0, viewModelLoggedIn);
            // read bannerViewModel.loggedIn.getValue()
            viewModelLoggedInGet = ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? (Boolean) viewModelLoggedIn.getValue() : null);
        }
        // With a null bannerViewModel the three listener variables stay null, so this pass clears
        // any listeners set by an earlier one.
        if ((dirtyFlags & 0x600L) != 0) {
            this.offlinePromo2.setOnEditorActionListener(viewModelScanOptions);
            this.offlineCenterClose.setOnClickListener(viewModelPickerCallback);
            this.offlineCenterIcon.setOnClickListener(viewModelScanCallback);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.offlineCenterIcon.setSelected(viewModelLoggedInGet);
        }
    }
}
