package ke.co.safeguard.biometrics.clocking.clock

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.LifecycleCoroutineScope
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.ProfileDao
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.databinding.RowSyncDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Backs a list of sync records; each row looks up the staff member's name from the profile table
 * in the background once the row is bound.
 */
class SyncDataAdapter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val profileDao: ProfileDao
) : BaseAdapter() {

    private var data = listOf<SyncData>()

    fun setData(data: List<SyncData>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): SyncData? {
        return if (position >= data.size) null else data[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the record's staff id hash; when the position is out of range the null's hash
        // code is used instead.
        return getItem(position)?.staffId.hashCode().toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {

        // A recycled view is re-bound rather than inflated again, so every field below must be
        // reset on each call or it keeps the previous row's values.
        val binding = view
            ?.let { RowSyncDataBinding.bind(it) }
            ?: RowSyncDataBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )

        getItem(position)?.let { syncData ->
            binding.title.text = from(syncData.type).title()
            binding.detail1.text = syncData.deviceId
            binding.detail3.text = syncData.errorsCount.toString()
            // Placeholder shown until the lookup below finishes; with no matching profile it stays
            // as is.
            binding.detail2.text = "Loading..."
            // The row's current record, so a late lookup for an earlier one is not shown.
            binding.detail2.tag = syncData
            binding.status.text = if (syncData.isSynced) "Synced" else "Not Synced"
            binding.status.setTextColor(
                if (syncData.isSynced) Color.LTGRAY else Color.DKGRAY
            )

            for (textView in arrayOf(
                binding.title,
                binding.detail1,
                binding.detail2,
                binding.detail3
            )) {
                textView.setTextColor(
                    if (syncData.isSynced) Color.GRAY else Color.DKGRAY
                )
            }

            // The query runs on IO and only the text update switches to Main. A recycled row drops
            // a late result from an earlier position, as its tag then holds another record.
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                try {
                    profileDao.findByStaffId(syncData.staffId)
                        ?.let { profile ->
                            withContext(Dispatchers.Main) {
                                if (binding.detail2.tag === syncData) binding.detail2.text = profile.name
                            }
                        }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    // Only a ServiceException's own message is shown; any other failure gets a
                    // fixed message.
                    val message = if (ex is ServiceException) ex.message else "Failed to load profile"
                    withContext(Dispatchers.Main) {
                        if (binding.detail2.tag === syncData) binding.detail2.text = "Error: $message"
                    }
                }
            }
        }

        return binding.root
    }
}
