/*
 * Exposes two lists of sync records to the UI as LiveData wrapped in Resource states, each loaded
 * the first time its getter is called. A load sets loading on Main, then asks the repository on IO
 * for a LiveData of records. Back on Main, it attaches that LiveData as a source so each emission
 * becomes success. An exception thrown while getting the LiveData becomes error instead.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncViewModel @Inject constructor(
    private val repository: SyncRepository
) : ViewModel(), LifecycleObserver  {
    /**
     * Created on first read; the also block starts loadData, whose coroutine reads _data back. That
     * works because the launch on IO only touches _data after switching to Main, by which time the
     * lazy initializer has returned.
     */
    private val _data: MediatorLiveData<Resource<List<SyncData>>> by lazy {
        MediatorLiveData<Resource<List<SyncData>>>().also {
            loadData()
        }
    }

    /**
     * Same lazy pattern as _data, but filled from listUnSynced.
     */
    private val _unSyncedData: MediatorLiveData<Resource<List<SyncData>>> by lazy {
        MediatorLiveData<Resource<List<SyncData>>>().also {
            loadUnSyncedData()
        }
    }

    private fun loadUnSyncedData(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { _unSyncedData.value = Resource.loading() }

            try {
                val liveData = repository.listUnSynced()

                withContext(Dispatchers.Main) {
                    // Only exceptions from obtaining the LiveData reach the catch below; emissions
                    // arrive later on Main, outside this try.
                    _unSyncedData.addSource(liveData) { _unSyncedData.value = Resource.success(it) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { _unSyncedData.value = Resource.error(e) }
            }
        }
    /**
     * The first call runs the lazy initializer and so starts the load; later calls return the same
     * instance.
     */
    fun getUnSyncedData(): LiveData<Resource<List<SyncData>>> = _unSyncedData

    private fun loadData(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { _data.value = Resource.loading() }

            try {
                val liveData = repository.listAll()

                withContext(Dispatchers.Main) {
                    _data.addSource(liveData) { _data.value = Resource.success(it) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { _data.value = Resource.error(e) }
            }
        }
    fun getData(): LiveData<Resource<List<SyncData>>> = _data

}
