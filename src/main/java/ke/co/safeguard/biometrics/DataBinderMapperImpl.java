/*
 * Picks the generated binding class for a root view from its layout resource id and its tag, for
 * four layouts. A static SparseIntArray turns each resource id into a small local code.
 * getDataBinder uses that code to choose a class, then checks that the view's tag has the form
 * layout/<name>_0 before building the binding. getLayoutId runs the reverse path, from tag to
 * resource id. convertBrIdToString turns property ids into names, and collectDependencies adds the
 * base adapters mapper.
 */
package ke.co.safeguard.biometrics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ke.co.safeguard.biometrics.databinding.ActivityEditUserBindingImpl;
import ke.co.safeguard.biometrics.databinding.AdultDetailsBindingImpl;
import ke.co.safeguard.biometrics.databinding.FragmentVerifyFingerprintBindingImpl;
import ke.co.safeguard.biometrics.databinding.FragmentVerifyUserBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYEDITUSER = 1;
    private static final int LAYOUT_ADULTDETAILS = 2;
    private static final int LAYOUT_FRAGMENTVERIFYFINGERPRINT = 3;
    private static final int LAYOUT_FRAGMENTVERIFYUSER = 4;
    /**
     * The table is keyed by resource id. SparseIntArray.get returns 0 for a missing key, so the
     * local codes start at 1 and any value of 0 or below means the layout is not one of these
     * four.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user, LAYOUT_ACTIVITYEDITUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adult_details, LAYOUT_ADULTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_fingerprint, LAYOUT_FRAGMENTVERIFYFINGERPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_user, LAYOUT_FRAGMENTVERIFYUSER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A resource id from any other layout yields null rather than an error.
        if (localLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A view with no tag throws rather than returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localLayoutId == LAYOUT_ACTIVITYEDITUSER) {
            // The local code has already chosen the layout, so a tag of any other form means the
            // view does not match it and an exception follows.
            if ("layout/activity_edit_user_0".equals(tag)) {
                return new ActivityEditUserBindingImpl(dataBindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_user is invalid. Received: " + tag);
        }
        if (localLayoutId == LAYOUT_ADULTDETAILS) {
            if ("layout/adult_details_0".equals(tag)) {
                return new AdultDetailsBindingImpl(dataBindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for adult_details is invalid. Received: " + tag);
        }
        if (localLayoutId == LAYOUT_FRAGMENTVERIFYFINGERPRINT) {
            if ("layout/fragment_verify_fingerprint_0".equals(tag)) {
                return new FragmentVerifyFingerprintBindingImpl(dataBindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_verify_fingerprint is invalid. Received: " + tag);
        }
        // The table holds only codes 1 to 4, so after the three checks above only code 4 goes on
        // to the tag check.
        if (localLayoutId != LAYOUT_FRAGMENTVERIFYUSER) {
            return null;
        }
        if ("layout/fragment_verify_user_0".equals(tag)) {
            return new FragmentVerifyUserBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_user is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view. Only
        // an untagged first view of a known layout throws.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null or unknown tag gives 0. For example, layout/adult_details_0 gives
        // R.layout.adult_details.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than 0 or 1.
        return InnerBrLookup.sKeys.get(brId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * As nested holders, these classes fill their tables on first access to sKeys, not when the
     * outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "enabled");
        }
    }

    /**
     * Inverse of the outer table, from tag string to resource id. Its keys must match the tags
     * that getDataBinder checks, or getLayoutId and getDataBinder will disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/activity_edit_user_0", R.layout.activity_edit_user);
            sKeys.put("layout/adult_details_0", R.layout.adult_details);
            sKeys.put("layout/fragment_verify_fingerprint_0", R.layout.fragment_verify_fingerprint);
            sKeys.put("layout/fragment_verify_user_0", R.layout.fragment_verify_user);
        }
    }
}
