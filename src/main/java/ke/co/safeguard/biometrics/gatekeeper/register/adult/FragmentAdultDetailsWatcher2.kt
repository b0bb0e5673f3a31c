package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.text.Editable
import android.text.TextWatcher
import ke.co.safeguard.biometrics.common.profile.Profile
import kotlin.jvm.internal.Ref

/**
 * Reads users.element at each keystroke, so it always sends the latest list the profile observer
 * stored, not the list present when this watcher was built.
 */
class FragmentAdultDetailsWatcher2(
    private val debouncedSearchUser: (Pair<List<Profile>, SearchUserParam>) -> Unit,
    private val users: Ref.ObjectRef<List<Profile>>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * A null Editable gives the text "null" through toString, which is then searched as a vNumber.
     */
    override fun afterTextChanged(s: Editable?) {
        debouncedSearchUser.invoke(
            Pair(
                users.element, SearchUserParam(vNumber = s.toString())
            )
        )
    }
}
