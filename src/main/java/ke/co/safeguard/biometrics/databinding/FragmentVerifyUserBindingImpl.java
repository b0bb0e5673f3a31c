/*
 * Maps the inflated user-verification layout into a four-slot array, fills the parent class's
 * fields from it, and keeps the included adult profile binding in step with this one. mDirtyFlags
 * records pending work: invalidateAll sets the full-refresh bit 0x2, and a whole-object change
 * reported for the profile binding sets 0x1. executeBindings takes and clears the flags under the
 * object's lock, calls setEnabled(false) on the profile binding only on a full refresh, and always
 * runs that binding's own pending work afterwards.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ke.co.safeguard.biometrics.BR;

public class FragmentVerifyUserBindingImpl extends FragmentVerifyUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, contains the adult_details include, whose binding is stored in
        // slot 3 of the four.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"adult_details"},
            new int[] {3},
            new int[] {ke.co.safeguard.biometrics.R.layout.adult_details});
        sViewsWithIds = new android.util.SparseIntArray();
        // fingerprint_layout is found by its id and placed in slot 2.
        sViewsWithIds.put(ke.co.safeguard.biometrics.R.id.fingerprint_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentVerifyUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ScrollView; one local field is reserved, index 0, for profileLayout.
        super(bindingComponent, root, 1
            , bindings[2] != null ? ke.co.safeguard.biometrics.databinding.FingerprintScanItemBinding.bind((View) bindings[2]) : null
            , (android.widget.ScrollView) bindings[0]
            , (ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) bindings[3]
            );
        // Clears the marker tags on the bound views after mapBindings has used them.
        this.fingerprintLayoutContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the profile binding's rebind requests go through this binding.
        setContainedBinding(this.profileLayout);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so a pending 0x1 bit is dropped in favour of the full
                // refresh that covers it.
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
        // The child's pending work counts because executeBindings runs it.
        if (profileLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observers share this screen's lifecycle.
        profileLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is profileLayout, the only tracked field; other ids return false.
            case 0 :
                return onChangeProfileLayout((ke.co.safeguard.biometrics.databinding.AdultDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileLayout(ke.co.safeguard.biometrics.databinding.AdultDetailsBinding ProfileLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets flag 0x1 and asks for a rebind; other field ids are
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
        // Reading and clearing together under the lock keeps a change made during the update for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A 0x1 change alone skips setEnabled(false) and only runs the child's bindings.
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
