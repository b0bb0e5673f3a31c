package ke.co.safeguard.biometrics.gatekeeper.register.adult

import androidx.lifecycle.LiveData
import ke.co.safeguard.biometrics.common.profile.Profile
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Errors from listAll are logged and swallowed, leaving users unchanged and no observer attached.
 */
suspend fun FragmentAdultDetails.observeProfiles(
    profilesLiveData: Ref.ObjectRef<LiveData<List<Profile>>>,
    users: Ref.ObjectRef<List<Profile>>,
    debouncedSearchUser: (Pair<List<Profile>, SearchUserParam>) -> Unit
) {
    try {
        profilesLiveData.element = repository.listAll()
        // Observing with the activity as owner means updates keep arriving while the activity
        // lives, even after this fragment's view is gone.
        profilesLiveData.element?.observe(requireActivity()) {
            users.element = it
            // Each new profile list reruns the search with whatever phone, ID and staff ID are
            // currently typed.
            debouncedSearchUser.invoke(
                Pair(
                    it,
                    SearchUserParam(
                        binding.editTextPhone.text.toString(),
                        binding.editTextIdNumber.text.toString(),
                        binding.editStaffId.text.toString()
                    )
                )
            )
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
