/*
 * Shows a dashboard with two actions, Messaging and Reports, laid out as spaced rows. onCreate
 * inflates the layout, adds the spacing decoration and sets a RowDashboardAdapter over the actions
 * array. The adapter's click listener picks a branch by each action's id, and both branches show
 * the same "Coming soon" dialog built by createDialog.
 */
package ke.co.safeguard.biometrics.reporting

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

class ReportingActivity : BaseActivity() {
    private lateinit var binding: ActivityActionsListBinding
    override fun getLayout(): View {
        return binding.root
    }

    companion object {
        /**
         * These ids link each DashboardAction to its branch in the click handler, so they must
         * stay distinct.
         */
        private const val ACTION_MESSAGING = 1
        private const val ACTION_REPORTS = 2
    }

    private val actions = arrayOf(
        DashboardAction(ACTION_MESSAGING, "Messaging", R.drawable.ic_message),
        DashboardAction(ACTION_REPORTS, "Reports", R.drawable.ic_send)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The spacing comes from a dimension resource converted to pixels, so it scales with
        // screen density.
        val margin = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
        binding.actionsList.addItemDecoration(SpacesItemDecoration(margin))
        binding.actionsList.adapter = RowDashboardAdapter(actions,
            object : OnItemClickListener<DashboardAction> {
                override fun onItemClick(item: DashboardAction, position: Int) {
                    // An id that matches neither constant falls through the when and does nothing.
                    when (item.id) {
                        ACTION_MESSAGING -> {
                            createDialog(SweetAlertDialog.NORMAL_TYPE, "Coming soon").show()
                        }
                        ACTION_REPORTS -> {
                            createDialog(SweetAlertDialog.NORMAL_TYPE, "Coming soon").show()
                        }
                    }
                }
            })
    }
}
