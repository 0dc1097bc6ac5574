/*
 * Concrete binding for the form layout. Every view reference lives in AbstractFormBinding, and
 * this class tracks only one dirty bit. invalidateAll() sets the bit and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is set; no view is
 * written at any step. A static table maps 38 resource ids to view slots 1 to 38.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardetra.android.view.olmap.OLMapView;

/**
 * Form layout binding with no bound expressions. onFieldChange() always returns false, and executeBindings() only clears the
 * pending bits.
 */
public final class FormBinding extends AbstractFormBinding {

    /**
     * Keys are layout resource ids and values are indices into a view array. No index repeats, and
     * 0 is not among the values.
     */
    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() reports nothing pending until invalidateAll()
     * runs.
     */
    public long dirtyFlags;

    static {
        // Filled once when the class is initialized. SparseIntArray.get() returns 0 for an absent
        // id, and since no mapped value is 0, a missing id cannot be mistaken for a mapped one.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        sparseIntArray.put(2131363209, 1);
        sparseIntArray.put(2131363922, 2);
        sparseIntArray.put(2131363877, 3);
        sparseIntArray.put(2131362883, 4);
        sparseIntArray.put(2131362754, 5);
        sparseIntArray.put(2131363834, 6);
        sparseIntArray.put(2131361970, 7);
        sparseIntArray.put(2131362806, 8);
        sparseIntArray.put(2131363852, 9);
        sparseIntArray.put(2131363853, 10);
        sparseIntArray.put(2131362045, 11);
        sparseIntArray.put(2131362078, 12);
        sparseIntArray.put(2131362016, 13);
        sparseIntArray.put(2131363626, 14);
        sparseIntArray.put(2131363871, 15);
        sparseIntArray.put(2131363885, 16);
        sparseIntArray.put(2131363426, 17);
        sparseIntArray.put(2131363890, 18);
        sparseIntArray.put(2131363424, 19);
        sparseIntArray.put(2131363878, 20);
        sparseIntArray.put(2131363427, 21);
        sparseIntArray.put(2131363891, 22);
        sparseIntArray.put(2131362602, 23);
        sparseIntArray.put(2131362904, 24);
        sparseIntArray.put(2131362096, 25);
        sparseIntArray.put(2131363881, 26);
        sparseIntArray.put(2131362905, 27);
        sparseIntArray.put(2131362097, 28);
        sparseIntArray.put(2131363882, 29);
        sparseIntArray.put(2131362903, 30);
        sparseIntArray.put(2131362095, 31);
        sparseIntArray.put(2131363919, 32);
        sparseIntArray.put(2131362603, 33);
        sparseIntArray.put(2131362031, 34);
        sparseIntArray.put(2131363628, 35);
        sparseIntArray.put(2131363623, 36);
        sparseIntArray.put(2131363838, 37);
        sparseIntArray.put(2131363840, 38);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor that invalidateAll() and executeBindings() write under, so
        // the 64-bit value is never seen half-written.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used; executeBindings() clears it without touching any view.
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, so the monitor is not held while the base class
        // schedules the binding pass.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation. Returning false tells the base class that no
        // change made this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Cleared under the lock, so a later hasPendingBindings() reports no pending work.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Passes all 34 views through unchanged and in the same order, so the ordering rule of
     * AbstractFormBinding applies to its callers too.
     */
    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent,
                       View view, Button btnDone, Button btnEdit, Button btnStatus, Button editTaskButton, LinearLayout containerBody, LinearLayout containerCell, LinearLayout containerFirst, View footer, ImageView icon, LinearLayout paneConfigReceiver, LinearLayout paneConfigReceiverInfo, LinearLayout paneConfigRich, OLMapView paneConfigRichMap, LinearLayout paneConfirmSearch, LinearLayout paneDoneConf, LinearLayout paneDoneDelivered, ScrollView scrollConfigReceiver, ScrollView scrollConfigReceiverInfo, ScrollView scrollConfirmSearch, TextView textAmount, TextView textContact, TextView textConveyance, TextView textDate, TextView textDelivered, TextView textEmail, TextView textExpectedDate, TextView textLanguage, TextView textName, TextView textReferenceNo, TextView textSeperator, TextView textShareStatus, TextView textStatus, TextView textSubtitle, TextView textTap) {
        super(bindingComponent, view, btnDone, btnEdit, btnStatus, editTaskButton, containerBody, containerCell, containerFirst, footer, icon, paneConfigReceiver, paneConfigReceiverInfo, paneConfigRich, paneConfigRichMap, paneConfirmSearch, paneDoneConf, paneDoneDelivered, scrollConfigReceiver, scrollConfigReceiverInfo, scrollConfirmSearch, textAmount, textContact, textConveyance, textDate, textDelivered, textEmail, textExpectedDate, textLanguage, textName, textReferenceNo, textSeperator, textShareStatus, textStatus, textSubtitle, textTap);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
