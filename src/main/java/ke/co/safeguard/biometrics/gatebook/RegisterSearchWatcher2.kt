package ke.co.safeguard.biometrics.gatebook

import android.text.Editable
import android.text.TextWatcher
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.register.adult.SearchUserParam
import kotlin.jvm.internal.Ref

/**
 * Sends each finished edit of the full-name field to the search callback, paired with whatever
 * profile the shared holder has at that moment.
 */
class RegisterSearchWatcher2(
    private val debouncedSearchUser: (Pair<Profile?, SearchUserParam>) -> Unit,
    private val users: Ref.ObjectRef<Profile?>
) : TextWatcher {
    /**
     * The holder is read on every edit, so a profile set after construction is still picked up.
     */
    override fun afterTextChanged(s: Editable?) {
        debouncedSearchUser.invoke(
            Pair(
                users.element, SearchUserParam(
                    fullName = s.toString()
                )
            )
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
