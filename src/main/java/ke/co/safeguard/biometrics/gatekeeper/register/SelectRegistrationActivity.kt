/*
 * Shows two registration choices as a spaced list and, on a tap, starts the adult or minor
 * registration activity for a result under ENROLL_REQUEST_CODE. The binding is inflated in
 * onCreate, so getLayout must not be called before then, since it reads the lateinit binding. Each
 * row's id, not its position, decides which activity opens.
 */
package ke.co.safeguard.biometrics.gatekeeper.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.adapter.SpacesItemDecoration
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.RowDashboardAdapter
import ke.co.safeguard.biometrics.databinding.ActivityActionsListBinding
import ke.co.safeguard.biometrics.gatekeeper.register.adult.RegisterAdultActivity
import ke.co.safeguard.biometrics.gatekeeper.register.minor.RegisterMinorActivity

class SelectRegistrationActivity : BaseActivity() {

    private lateinit var binding: ActivityActionsListBinding
    /**
     * These ids drive the routing in onItemClick; the strings are the row labels.
     */
    private val actions = arrayOf(
        DashboardAction(ACTION_ADULT, "Adult"),
        DashboardAction(ACTION_MINOR, "Minor + Custodian"),
    )

    override fun getLayout(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Spacing comes from a dimension resource, so it stays in proportion on every screen
        // density.
        val spacing = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
        binding.actionsList.addItemDecoration(SpacesItemDecoration(spacing))

        val adapter = RowDashboardAdapter(actions, object : OnItemClickListener<DashboardAction> {
            override fun onItemClick(item: DashboardAction, position: Int) {
                // Any id other than ACTION_MINOR, including ACTION_ADULT, opens the adult screen.
                val activityClass = when (item.id) {
                    ACTION_MINOR -> RegisterMinorActivity::class.java
                    else -> RegisterAdultActivity::class.java
                }
                val intent = Intent(this@SelectRegistrationActivity, activityClass)
                startActivityForResult(intent, ENROLL_REQUEST_CODE)
            }

        })
        binding.actionsList.adapter = adapter
    }

    companion object {
        const val ACTION_ADULT = 1
        const val ACTION_MINOR = 2

        /**
         * This is a request code, not a row id, so sharing the value 1 with ACTION_ADULT causes no
         * clash.
         */
        const val ENROLL_REQUEST_CODE = 1
    }

}
