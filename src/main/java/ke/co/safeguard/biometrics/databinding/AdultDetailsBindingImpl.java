/*
 * Fills in the adult-details binding. It maps the inflated view tree into an array of twelve
 * slots, passes the field slots to the base constructor, and keeps a bitmask of pending changes.
 * setEnabled and invalidateAll mark bits and request a rebind. executeBindings later takes and
 * clears the mask under a lock and pushes the enabled value into the nine EditTexts.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ke.co.safeguard.biometrics.BR;
import ke.co.safeguard.biometrics.R;

public class AdultDetailsBindingImpl extends AdultDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the two labels are given fixed slots by ID, 10 and 11. The remaining slots, 0 to 9,
     * hold the root and the nine EditTexts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_staff_id, 10);
        sViewsWithIds.put(R.id.label_staff_department, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdultDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdultDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: for example, slot 9 goes to editStaffDepartment and
        // slot 1 goes to editTextType. The 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Each view's tag is cleared once the bindings array has been built.
        this.editStaffDepartment.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextIdNumber.setTag(null);
        this.editTextLastName.setTag(null);
        this.editTextMiddleName.setTag(null);
        this.editTextPhoneNumber.setTag(null);
        this.editTextSalutation.setTag(null);
        this.editTextStaffId.setTag(null);
        this.editTextType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the EditTexts receive the initial enabled value of
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it. Bit 0x2 alone is enough, because
                // executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enabled == variableId) {
            // A null variable fails when it is unboxed to boolean. Any other variable ID leaves
            // state unchanged and returns false.
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(boolean Enabled) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // reads the new value.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the same lock that setEnabled uses. A bit set after
        // this point therefore stays set for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        // Either bit triggers the update. For example, after setEnabled(true) the mask is 0x1, and
        // 0x1 & 0x3 = 1, so all nine EditTexts become enabled. The two labels are never changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.editStaffDepartment.setEnabled(enabled);
            this.editTextFirstName.setEnabled(enabled);
            this.editTextIdNumber.setEnabled(enabled);
            this.editTextLastName.setEnabled(enabled);
            this.editTextMiddleName.setEnabled(enabled);
            this.editTextPhoneNumber.setEnabled(enabled);
            this.editTextSalutation.setEnabled(enabled);
            this.editTextStaffId.setEnabled(enabled);
            this.editTextType.setEnabled(enabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): null
    flag mapping end*/
}
