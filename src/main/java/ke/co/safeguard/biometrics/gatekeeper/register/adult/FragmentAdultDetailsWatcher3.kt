package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.text.Editable
import android.text.TextWatcher
import ke.co.safeguard.biometrics.common.profile.Profile
import kotlin.jvm.internal.Ref

/**
 * Same as the vNumber watcher, but the typed text goes into the name field of SearchUserParam.
 */
class FragmentAdultDetailsWatcher3(
    private val debouncedSearchUser: (Pair<List<Profile>, SearchUserParam>) -> Unit,
    private val users: Ref.ObjectRef<List<Profile>>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Every edit triggers a call; any throttling is left to debouncedSearchUser.
     */
    override fun afterTextChanged(s: Editable?) {
        debouncedSearchUser.invoke(
            Pair(
                users.element, SearchUserParam(name = s.toString())
            )
        )
    }
}
