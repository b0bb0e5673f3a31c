/*
 * Implements the edit-user binding. The constructor maps the layout's views into an eight-slot
 * array using the include and id tables, wraps the minor and vehicle includes as view bindings,
 * and registers the adult include as a contained, observed binding. Rebinding is driven by
 * mDirtyFlags: invalidateAll and onChangeAdultLayout set bits, and executeBindings snapshots and
 * clears them under the object lock before applying them. The lifecycle owner and invalidation are
 * forwarded to the adult include so that it rebinds together with this one.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ke.co.safeguard.biometrics.BR;
import ke.co.safeguard.biometrics.R;

public class ActivityEditUserBindingImpl extends ActivityEditUserBinding {

    /**
     * Records that the view at binding index 1 contains the adult_details include, which
     * mapBindings places at index 4 as a data binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 2, 3, 5, 6 and 7; index 0 is the root and index 1 the inner
     * LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"adult_details"},
            new int[] {4},
            new int[] {R.layout.adult_details});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_layout, 2);
        sViewsWithIds.put(R.id.minor_layout, 3);
        sViewsWithIds.put(R.id.btn_delete, 5);
        sViewsWithIds.put(R.id.btn_enroll, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEditUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array of views and nested bindings, matching the 8 given
        // to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1, for the observed adultLayout at field id 0. Index 4 already
        // holds a binding, while indices 2 and 3 are plain views turned into view bindings, or
        // null when absent.
        super(bindingComponent, root, 1
            , (ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (bindings[3] != null) ? ke.co.safeguard.biometrics.databinding.MinorDetailsBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? ke.co.safeguard.biometrics.databinding.VehicleDetailsBinding.bind((android.view.View) bindings[2]) : null
            );
        // Registers adultLayout so that its changes reach onFieldChange and it is rebound with
        // this binding.
        setContainedBinding(this.adultLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the adult include is
                // instead invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        adultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then the include's pending state outside
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the adult include observes with the same owner.
        adultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, adultLayout, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdultLayout((ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdultLayout(ke.co.safeguard.biometrics.databinding.AdultDetailsBinding AdultLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; specific field
            // ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 passes true to the include's setEnabled; for example, flags of 0x1 from
        // onChangeAdultLayout skip this and only rebind the include below.
        if ((dirtyFlags & 0x2L) != 0) {
                this.adultLayout.setEnabled(true);
        }
        // Runs the adult include's pending bindings on every pass, whatever bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(adultLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adultLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
