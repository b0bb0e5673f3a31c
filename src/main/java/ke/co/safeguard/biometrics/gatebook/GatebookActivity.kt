/*
 * Shows a grid of four gate actions and opens a different screen for each tap. onCreate inflates
 * the binding, sets it as the content view, then attaches a GridDashboardAdapter over the actions
 * array with a listener that switches on each action's id. The companion ids link array entries to
 * the when branches. An entry whose id matches no branch does nothing when tapped.
 */
package ke.co.safeguard.biometrics.gatebook

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.GridDashboardAdapter
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityActionsGridBinding
import ke.co.safeguard.biometrics.gatekeeper.record.SelectGateRecordTypeActivity

/**
 * Hosts the quick-access gate actions grid:
 * Reg & Enroll, Re/Enroll, Entry/Exit, and Search.
 *
 * Each action opens its own screen.
 */
@AndroidEntryPoint
class GatebookActivity : Hilt_GatebookActivity() {

    /**
     * Returns binding.root, so it must be called only after onCreate has assigned binding; earlier
     * access throws for an uninitialized lateinit.
     */
    override fun getLayout(): View {
        return binding.root
    }

    private lateinit var binding: ActivityActionsGridBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var repository: ProfileRepository

    /**
     * The grid order comes from the actions array, not from these values: Reg & Enroll is shown
     * first but has id 2.
     */
    companion object {
        const val ACTION_SEARCH = 1
        const val ACTION_REGISTER = 2
        const val ACTION_ENROLL = 3
        const val ACTION_RECORD = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionsGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val onclick = object : OnItemClickListener<DashboardAction> {
            override fun onItemClick(item: DashboardAction, position: Int) {
                when (item.id) {
                    ACTION_SEARCH -> {
                        val intent = Intent(this@GatebookActivity, SearchActivity::class.java)
                        startActivity(intent)
                    }
                    ACTION_REGISTER -> {
                        val intent = Intent(this@GatebookActivity, RegisterActivity::class.java)
                        startActivity(intent)
                    }
                    ACTION_ENROLL -> {
                        val intent = Intent(this@GatebookActivity, SelectEnrollActivity::class.java)
                        startActivity(intent)
                    }
                    ACTION_RECORD -> {
                        val intent = Intent(this@GatebookActivity, SelectGateRecordTypeActivity::class.java)
                        // Only this branch passes allow-incomplete, set to true, to the
                        // record-type screen.
                        intent.putExtra("allow-incomplete", true)
                        startActivity(intent)
                    }
                }
            }
        }

        // actions is a property initializer, so it is already built when onCreate runs.
        binding.actionsList.adapter = GridDashboardAdapter(actions, onclick)
    }

    /**
     * The grid shows entries in this array's order: Reg & Enroll, Re/Enroll, Entry/Exit, Search.
     */
    private val actions = arrayOf(DashboardAction(ACTION_REGISTER, "Reg & Enroll", R.drawable.ic_register),
        DashboardAction(ACTION_ENROLL, "Re/Enroll", R.drawable.ic_enroll),
        DashboardAction(ACTION_RECORD, "Entry/Exit", R.drawable.ic_plus),
        DashboardAction(ACTION_SEARCH, "Search", R.drawable.ic_search))
}
