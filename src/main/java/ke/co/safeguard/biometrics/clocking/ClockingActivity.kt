/*
 * Shows a two-item action menu for clocking and enrollment, and a floating button that displays
 * how many records are still unsynced. In onCreate the view binding is inflated first, then the
 * unsynced-data observer and the list adapter are wired to it. Each tapped action is matched by
 * its id in the companion constants, which picks the activity to start. The floating button's
 * count follows the observed data for as long as this activity is observing.
 */
package ke.co.safeguard.biometrics.clocking

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.clocking.clock.SelectClockingActivity
import ke.co.safeguard.biometrics.clocking.enroll.SelectProfileActivity
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.adapter.SpacesItemDecoration
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.RowDashboardAdapter
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.SyncViewModel
import ke.co.safeguard.biometrics.databinding.ActivityActionsListBinding
import timber.log.Timber

@AndroidEntryPoint
class ClockingActivity : Hilt_ClockingActivity() {

    /**
     * Assigned only in onCreate, so any read of it before then, including through getLayout,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityActionsListBinding
    private val syncViewModel: SyncViewModel by viewModels()

    override fun getLayout(): View = binding.root

    /**
     * Each id here must have a branch in onItemClick, because a tapped action whose id has no
     * branch does nothing.
     */
    private val actions: Array<DashboardAction> = arrayOf(
        DashboardAction(
            ACTION_CLOCK, "Clocking",
            R.drawable.ic_clock
        ),
        DashboardAction(
            ACTION_ENROLL, "Enroll",
            R.drawable.ic_enroll
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.fab.visibility = View.VISIBLE
        binding.fab.setOnClickListener { gotoPendingSyncActivity() }
        // LOADING is handled like SUCCESS, so the count shows whatever data is present while
        // loading; null data shows 0, and three unsynced records show 3.
        syncViewModel.getUnSyncedData().observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS, Resource.Status.LOADING -> {
                    val clockings = resource.data
                    binding.fab.setCount(clockings?.size ?: 0)
                }
                // An error is only logged, so the count keeps its last value.
                Resource.Status.ERROR -> Timber.e(resource.exception)
                else -> {}
            }
        }
        val spacingPixels = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
        binding.actionsList.addItemDecoration(SpacesItemDecoration(spacingPixels))
        binding.actionsList.adapter =
            RowDashboardAdapter(actions, object : OnItemClickListener<DashboardAction> {
                override fun onItemClick(item: DashboardAction, position: Int) {
                    // Routing goes by id, not position, so reordering the actions array keeps each
                    // tap going to the same activity.
                    when (item.id) {
                        ACTION_CLOCK -> startActivity(
                            Intent(
                                this@ClockingActivity,
                                SelectClockingActivity::class.java
                            )
                        )

                        ACTION_ENROLL -> startActivity(
                            Intent(
                                this@ClockingActivity,
                                SelectProfileActivity::class.java
                            )
                        )
                    }
                }

            })
    }

    companion object {
        /**
         * These ids must stay distinct, or two actions would start the same activity.
         */
        private const val ACTION_CLOCK = 1
        private const val ACTION_ENROLL = 2
    }
}
