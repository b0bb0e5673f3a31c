/*
 * Shows five clocking actions as dashboard rows and routes each tap by its action id. The four
 * clock rows open ClockActivity with a clock type code, and the leave row opens
 * SelectLeaveActivity. The floating button shows how many records are still unsynced, as observed
 * from SyncViewModel, and it opens the pending-sync screen. onCreate must run before getLayout,
 * because it is what sets binding.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.clocking.leave.SelectLeaveActivity
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.adapter.SpacesItemDecoration
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.RowDashboardAdapter
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.SyncViewModel
import ke.co.safeguard.biometrics.databinding.ActivityActionsListBinding
import timber.log.Timber

@AndroidEntryPoint
class SelectClockingActivity : Hilt_SelectClockingActivity() {
  /**
   * Assigned only in onCreate, so getLayout called before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: ActivityActionsListBinding

  private val syncViewModel: SyncViewModel by viewModels()

  /**
   * Array order is the on-screen row order. Each id must also have a branch in onItemClick, or
   * tapping that row does nothing.
   */
  private val actions =
    arrayOf(
      DashboardAction(
        ACTION_CLOCK_IN,
        title = "Clocking IN",
        R.drawable.ic_clock_start,
        R.color.clocking_in,
        R.color.white
      ),
      DashboardAction(
        ACTION_DUTY_OFF,
        title = "Duty OFF",
        R.drawable.ic_duty_off,
        R.color.duty_off,
        R.color.white
      ),
      DashboardAction(
        ACTION_DUTY_ON,
        title = "Duty ON",
        R.drawable.ic_duty_on,
        R.color.duty_on,
        R.color.white
      ),
      DashboardAction(
        ACTION_CLOCK_OUT,
        title = "Clocking OUT",
        R.drawable.ic_clock_end,
        R.color.clocking_out,
        R.color.white
      ),
      DashboardAction(
        ACTION_LEAVE,
        title = "Leave/Off days",
        R.drawable.ic_leave,
        R.color.discharge,
        R.color.white
      )
    )

  /**
   * The values only need to be distinct, since they are compared with DashboardAction.id in the
   * click handler.
   */
  companion object {
    private const val ACTION_CLOCK_IN = 1
    private const val ACTION_DUTY_OFF = 2
    private const val ACTION_DUTY_ON = 3
    private const val ACTION_CLOCK_OUT = 4

    private const val ACTION_LEAVE = 5
  }

  override fun getLayout(): View? {
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityActionsListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val spacing = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
    binding.actionsList.addItemDecoration(SpacesItemDecoration(spacing))
    binding.actionsList.adapter = RowDashboardAdapter(
      actions,
      object : OnItemClickListener<DashboardAction> {
        override fun onItemClick(item: DashboardAction, position: Int) {
          // The when has no else branch, so an id with no match is ignored without any message.
          when (item.id) {
            ACTION_CLOCK_IN -> startClockActivity(ClockType.IN)

            ACTION_DUTY_OFF -> startClockActivity(ClockType.DUTY_OFF)

            ACTION_DUTY_ON -> startClockActivity(ClockType.DUTY_ON)

            ACTION_CLOCK_OUT -> startClockActivity(ClockType.OUT)

            ACTION_LEAVE -> {
              val leave = Intent(this@SelectClockingActivity, SelectLeaveActivity::class.java)
              startActivity(leave)
            }
          }
        }
      }
    )

    binding.fab.visibility = View.VISIBLE
    binding.fab.setOnClickListener {
      gotoPendingSyncActivity()
    }

    syncViewModel.getUnSyncedData().observe(this) { resource ->
      when (resource.status) {
        // LOADING also updates the badge with whatever data it carries. Null data shows 0, so the
        // count can briefly read 0 before SUCCESS arrives.
        Resource.Status.LOADING, Resource.Status.SUCCESS -> {
          val list = resource.data

          // update pending sync count
          binding.fab.setCount(list?.size ?: 0)
        }

        // Errors are only logged, so the badge keeps its last count.
        Resource.Status.ERROR -> {
          Timber.e(resource.exception)
        }

        else -> {}
      }
    }
  }


  private fun startClockActivity(type: ClockType) {
    val intent = Intent(this, ClockActivity::class.java)
    // The type is sent as its code under the "clock_type_code" key, so the receiving screen must
    // read the same key string.
    intent.putExtra("clock_type_code", type.code)
    startActivity(intent)
  }

}
