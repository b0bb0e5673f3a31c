/*
 * Shows a grid of four gatekeeper actions and opens the matching screen when one is tapped. Each
 * `DashboardAction` carries one of the companion's ids, and the click listener switches on that id
 * rather than on the grid position. The view binding is created in `onCreate`, and `getLayout`
 * reads it.
 */
package ke.co.safeguard.biometrics.gatekeeper

import android.content.Intent
import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.GridDashboardAdapter
import ke.co.safeguard.biometrics.databinding.ActivityActionsGridBinding
import ke.co.safeguard.biometrics.gatekeeper.enroll.SelectUserActivity
import ke.co.safeguard.biometrics.gatekeeper.record.SelectGateRecordTypeActivity
import ke.co.safeguard.biometrics.gatekeeper.register.SelectRegistrationActivity
import ke.co.safeguard.biometrics.gatekeeper.users.UsersActivity

@AndroidEntryPoint
class GatekeeperActivity : Hilt_GatekeeperActivity() {

    private lateinit var binding: ActivityActionsGridBinding

    /**
     * These ids only need to be distinct from each other, because they are matched in the click
     * handler. They do not set the grid order; the order of `actions` does.
     */
    companion object {
        private const val ACTION_ADD_RECORD = 1
        private const val ACTION_ENROLL = 2
        private const val ACTION_REGISTER = 3
        private const val ACTION_SEARCH = 4
    }

    /**
     * `binding` is `lateinit`, so calling this before `onCreate` assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    override fun getLayout(): View = binding.root

    /**
     * Array order is the display order, so "Reg & Enroll" shows first even though its id is 3.
     */
    private val actions = arrayOf(
        DashboardAction(ACTION_REGISTER, "Reg & Enroll", R.drawable.ic_register),
        DashboardAction(ACTION_ENROLL, "Re/Enroll", R.drawable.ic_enroll),
        DashboardAction(ACTION_ADD_RECORD, "Entry/Exit", R.drawable.ic_plus),
        DashboardAction(ACTION_SEARCH, "Search", R.drawable.ic_search),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before `setContentView` and before anything calls `getLayout`, because
        // both read `binding`.
        binding = ActivityActionsGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.actionsList.adapter = GridDashboardAdapter(actions, object : OnItemClickListener<DashboardAction> {
            override fun onItemClick(item: DashboardAction, position: Int) {
                // The position argument is ignored. An id missing from this `when` is a silent
                // no-op rather than an error.
                when (item.id) {
                    ACTION_REGISTER -> startActivity(Intent(this@GatekeeperActivity, SelectRegistrationActivity::class.java))
                    ACTION_ENROLL -> startActivity(Intent(this@GatekeeperActivity, SelectUserActivity::class.java))
                    ACTION_ADD_RECORD -> startActivity(Intent(this@GatekeeperActivity, SelectGateRecordTypeActivity::class.java))
                    ACTION_SEARCH -> startActivity(Intent(this@GatekeeperActivity, UsersActivity::class.java))
                }
            }
        })
    }
}
