/*
 * Shows a menu of three day categories (leave, off, sick) to a staff member, but only after a
 * profile scan succeeds. onCreate launches ProfileLoginActivity. onActivityResult stores the
 * returned profile and calls setup. setup closes the screen when the profile has no staff id;
 * otherwise it builds the list and starts one view-model query per category, whose results set
 * that row's count. Tapping a row opens LeaveActivity with the matching ShiftType and the profile,
 * so profile must be assigned before setup or any click runs.
 */
package ke.co.safeguard.biometrics.clocking.leave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.adapter.SpacesItemDecoration
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.RowDashboardAdapter
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileLoginActivity
import ke.co.safeguard.biometrics.common.shift.ShiftType
import ke.co.safeguard.biometrics.databinding.ActivityActionsListBinding
import timber.log.Timber

@AndroidEntryPoint
class SelectLeaveActivity : Hilt_SelectLeaveActivity() {

  /**
   * Created lazily on first access, which happens inside setup after the scan result arrives.
   */
  private val viewModel : LeaveViewModel by viewModels()
  private lateinit var binding: ActivityActionsListBinding
  private lateinit var profile: Profile
  /**
   * Each id must match one of the companion constants, because updateActionCount and the click
   * mapping find rows by these ids.
   */
  private val actions = arrayOf(
    DashboardAction(ACTION_LEAVE, "Leave days"),
    DashboardAction(ACTION_OFF, "Off days"),
    DashboardAction(ACTION_SICK, "Sick days")
  )
  override fun getLayout(): View { return binding.root }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityActionsListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // show back button
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // prompt user to scan profile
    val intent = Intent(this, ProfileLoginActivity::class.java)
    // Nothing else is set up here, so the list stays empty until the scan result comes back.
    startActivityForResult(intent, PROFILE_REQUEST_CODE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == PROFILE_REQUEST_CODE) {
      val scannedProfile = data?.getParcelableExtra<Profile>("scan-result")
      // A cancelled scan and an OK result without a profile both close the screen, so setup never
      // runs with profile unassigned.
      if (resultCode != Activity.RESULT_OK || scannedProfile == null) {
        finish()
        return
      }
      profile = scannedProfile
      setup()
    } else {
      // Request codes other than the profile scan are passed to the superclass unchanged.
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun setup() {
    Timber.w("profile: ${profile.id} (${profile.staffId})- ${profile.name}")

    // A scanned profile without a staff id ends the flow here, before any query is started.
    if (profile.staffId == null) {
      Toast.makeText(this, "Only staff can view and book leave/sick days", Toast.LENGTH_SHORT)
        .show()
      finish()
      return
    }
    // The staff id is put on the activity's own intent before any getLeaveDays call is made.
    intent.putExtra("staff-id", profile.staffId)
    setIntent(intent)


    val margin = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
    binding.actionsList.addItemDecoration(SpacesItemDecoration(margin))
    val actionsAdapter = RowDashboardAdapter(actions, object : OnItemClickListener<DashboardAction> {
      override fun onItemClick(item: DashboardAction, position: Int) {
        val nextIntent = Intent(this@SelectLeaveActivity, LeaveActivity::class.java)
        // Row id 2 maps to OFF and 3 to SICK; id 1, and any other id, falls through to LEAVE.
        nextIntent.putExtra("shift-type", when (item.id) {
          ACTION_OFF -> ShiftType.OFF
          ACTION_SICK -> ShiftType.SICK
          else -> ShiftType.LEAVE
        })
        nextIntent.putExtra("profile", profile)
        startActivity(nextIntent)
      }
    })
    binding.actionsList.adapter = actionsAdapter

    // The count follows the resource state: -1 while loading, the list size on success, and null
    // on error. For example, a success with three entries gives 3, and a success with null data
    // gives 0.
    viewModel.getLeaveDays(ShiftType.LEAVE).observe(this) {
      when (it.status) {
        Resource.Status.LOADING -> {
          actionsAdapter.updateActionCount(ACTION_LEAVE, -1)
          Timber.d("Loading leave days")
        }
        Resource.Status.SUCCESS -> {
          Timber.d("Loaded leave days")
          actionsAdapter.updateActionCount(ACTION_LEAVE, it.data?.size ?: 0)
        }
        Resource.Status.ERROR -> {
          actionsAdapter.updateActionCount(ACTION_LEAVE, null)
          Timber.e(it.exception, "Error loading leave days")
          // A ServiceException's own message is shown to the user; any other exception gets a
          // fixed per-category text.
          val message = if (it.exception is ServiceException) it.exception.message else "Failed to load leave days"
          Toast.makeText(this@SelectLeaveActivity, message, Toast.LENGTH_SHORT).show()
        }
        else -> {}
      }
    }

    // Same pattern as the leave query, updating only the off-days row.
    viewModel.getLeaveDays(ShiftType.OFF).observe(this) {
      when (it.status) {
        Resource.Status.LOADING -> {
          actionsAdapter.updateActionCount(ACTION_OFF, -1)
          Timber.d("Loading off days")
        }
        Resource.Status.SUCCESS -> {
          Timber.d("Loaded off days")
          actionsAdapter.updateActionCount(ACTION_OFF, it.data?.size ?: 0)
        }
        Resource.Status.ERROR -> {
          actionsAdapter.updateActionCount(ACTION_OFF, null)
          Timber.e(it.exception, "Error loading off days")
          val message = if (it.exception is ServiceException) it.exception.message else "Failed to load off days"
          Toast.makeText(this@SelectLeaveActivity, message, Toast.LENGTH_SHORT).show()
        }
        else -> {}
      }
    }
    // Same pattern again for the sick-days row; the three queries run independently, and their
    // results can arrive in any order.
    viewModel.getLeaveDays(ShiftType.SICK).observe(this) {
      when (it.status) {
        Resource.Status.LOADING -> {
          actionsAdapter.updateActionCount(ACTION_SICK, -1)
          Timber.d("Loading sick days")
        }
        Resource.Status.SUCCESS -> {
          Timber.d("Loaded sick days")
          actionsAdapter.updateActionCount(ACTION_SICK, it.data?.size ?: 0)
        }
        Resource.Status.ERROR -> {
          actionsAdapter.updateActionCount(ACTION_SICK, null)
          Timber.e(it.exception, "Error loading sick days")
          val message = if (it.exception is ServiceException) it.exception.message else "Failed to load sick days"
          Toast.makeText(this@SelectLeaveActivity, message, Toast.LENGTH_SHORT).show()
        }
        else -> {}
      }
    }
  }

  companion object {
    /**
     * Used only to recognise the profile scan result in onActivityResult.
     */
    private const val PROFILE_REQUEST_CODE = 100
    private const val ACTION_LEAVE = 1
    private const val ACTION_OFF = 2
    private const val ACTION_SICK = 3
  }
}
