/*
 * Shows a list of three actions with fixed spacing between rows. Tapping the auth action opens
 * ScanUserActivity, while bus service and meals only show a "Coming soon!" warning dialog. Each
 * action's numeric id links it to the branch that handles its tap.
 */
package ke.co.safeguard.biometrics.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.adapter.SpacesItemDecoration
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction
import ke.co.safeguard.biometrics.common.dashboard.RowDashboardAdapter
import ke.co.safeguard.biometrics.databinding.ActivityActionsListBinding

class ActivitiesActivity : BaseActivity() {

    /**
     * This is assigned in onCreate. Any getLayout call made before then throws, because the
     * lateinit field is not yet initialized.
     */
    lateinit var binding: ActivityActionsListBinding

    /**
     * Each id must match one of the companion constants, or tapping that row does nothing.
     */
    private val actions = arrayOf(
        DashboardAction(ACTION_AUTH, "CH Auth"),
        DashboardAction(ACTION_BUS_SERVICE, "Bus Service"),
        DashboardAction(ACTION_MEALS, "Meals")
    )

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActionsListBinding.inflate(layoutInflater)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val spacing = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)

        binding.actionsList.addItemDecoration(SpacesItemDecoration(spacing))
        binding.actionsList.adapter = RowDashboardAdapter(actions, object :
            OnItemClickListener<DashboardAction> {
            override fun onItemClick(item: DashboardAction, position: Int) {

                // There is no else branch, so an id not listed here is ignored.
                when (item.id) {
                    ACTION_AUTH -> {
                        val intent = Intent(this@ActivitiesActivity, ScanUserActivity::class.java)
                        startActivity(intent)
                    }

                    // Both ids share one branch, so adding a real screen for either one means
                    // splitting this branch.
                    ACTION_BUS_SERVICE, ACTION_MEALS -> {
                        createDialog(SweetAlertDialog.WARNING_TYPE, "Coming soon!").show()
                    }

                }
            }

        })

    }

    companion object {

        private const val ACTION_AUTH = 1
        private const val ACTION_BUS_SERVICE = 2
        private const val ACTION_MEALS = 3

    }
}
