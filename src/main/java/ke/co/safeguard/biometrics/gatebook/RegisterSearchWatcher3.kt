package ke.co.safeguard.biometrics.gatebook

import android.text.Editable
import android.text.TextWatcher
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.register.adult.SearchUserParam
import kotlin.jvm.internal.Ref

/**
 * Same as the full-name watcher, but the typed text becomes the passport number of the search
 * parameter.
 */
class RegisterSearchWatcher3(
    private val debouncedSearchUser: (Pair<Profile?, SearchUserParam>) -> Unit,
    private val users: Ref.ObjectRef<Profile?>
) : TextWatcher {
    /**
     * Reads the shared holder on every edit, so the search always gets the latest profile,
     * including null.
     */
    override fun afterTextChanged(s: Editable?) {
        debouncedSearchUser.invoke(
            Pair(
                users.element,
                SearchUserParam(
                    passportNumber = s.toString()
                )
            )
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /// no op, only changes after the text is edited are watched
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /// no op, only changes after the text is edited are watched
    }

}
