/*
 * Gives the UI a list of profiles wrapped in a Resource that starts as loading and then turns into
 * success or error. The first read of profiles builds the lazy mediator, and that starts
 * loadProfiles. The load runs on the IO dispatcher and gets a LiveData from the repository. The
 * results are then written to the mediator on the main thread.
 */
package ke.co.safeguard.biometrics.common.profile

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val repository: ProfileRepository
) : ViewModel(), LifecycleObserver {

    // Loading starts the first time the profiles are observed
    private val _profiles: MediatorLiveData<Resource<List<Profile>>> by lazy {
        MediatorLiveData<Resource<List<Profile>>>().also {
            loadProfiles()
        }
    }

    val profiles: LiveData<Resource<List<Profile>>>
        get() = _profiles

    private fun loadProfiles() =
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread, so every write here switches
                // away from IO first.
                _profiles.value = Resource.loading()
            }
            Timber.d("loadProfiles: loading")
            try {
                val result = repository.listAll()
                withContext(Dispatchers.Main) {
                    // addSource must also run on the main thread, and after this each list that
                    // result emits is republished as success.
                    _profiles.addSource(result) {
                        _profiles.value = Resource.success(it)
                    }
                }
            } catch (e: Exception) {
                // Only a throw from listAll lands here, and the UI sees it as an error Resource.
                Timber.e(e, "loadProfiles: error")
                withContext(Dispatchers.Main) {
                    _profiles.value = Resource.error(e)
                }
            }
        }

}
