/*
 * Connects the fingerprint-verification layout to data binding: it maps the inflated tree into a
 * four-slot array, fills the parent class's fields from it, and keeps the included adult profile
 * binding in step with this one. Pending work is tracked in mDirtyFlags, where invalidateAll sets
 * the full-refresh bit 0x2 and a whole-object change reported for the profile binding sets 0x1.
 * executeBindings reads and clears the flags under the object's lock, calls setEnabled(false) on
 * the profile binding on a full refresh, and then always runs the profile binding's own pending
 * bindings.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ke.co.safeguard.biometrics.BR;

public class FragmentVerifyFingerprintBindingImpl extends FragmentVerifyFingerprintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots are mapped; slot 1, the LinearLayout, holds the adult_details include, whose
        // binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"adult_details"},
            new int[] {3},
            new int[] {ke.co.safeguard.biometrics.R.layout.adult_details});
        // fingerprint_layout is located through its id and stored in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ke.co.safeguard.biometrics.R.id.fingerprint_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentVerifyFingerprintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyFingerprintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ScrollView; a local field count of 1 reserves field 0 for
        // profileLayout.
        super(bindingComponent, root, 1
            , bindings[2] != null ? ke.co.safeguard.biometrics.databinding.FingerprintScanItemBinding.bind((View) bindings[2]) : null
            , (android.widget.ScrollView) bindings[0]
            , (ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) bindings[3]
            );
        // The tags used to mark bound views are cleared once mapBindings has read them.
        this.fingerprintLayoutContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the profile binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.profileLayout);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only the full-refresh bit remains, and any pending 0x1
                // bit is dropped because a full refresh covers it.
                mDirtyFlags = 0x2L;
        }
        profileLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings runs it.
        if (profileLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding's observers follow this screen's
        // lifecycle.
        profileLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is profileLayout, the only slot, so any other id returns false.
                return onChangeProfileLayout((ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileLayout(ke.co.safeguard.biometrics.databinding.AdultDetailsBinding ProfileLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks flag 0x1 and returns true; specific field ids are
            // ignored.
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
        // Snapshotting and clearing under the lock means a change arriving during the update sets
        // fresh flags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh reapplies setEnabled(false); a 0x1 change alone skips it and goes
        // straight to the child's bindings.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.profileLayout.setEnabled(false);
        }
        executeBindingsOn(profileLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileLayout
        flag 1 (0x2L): android.databinding.viewDirtyFlags
    flag mapping end*/
}
