/*
 * Lists entry, checkpoint and exit actions and, on a tap, opens the gate login screen with the
 * chosen action and the incoming allow-incomplete flag.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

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

class SelectGateRecordTypeActivity : BaseActivity() {

    private lateinit var binding: ActivityActionsListBinding

    /**
     * The click handler picks the action by position from GateAction.values(), not from this
     * array, so a tap yields whichever constant sits at that index.
     */
    private val actions: Array<DashboardAction> = arrayOf(
        GateAction.ENTRY.asDashboardAction(), GateAction.CHECKPOINT.asDashboardAction(), GateAction.EXIT.asDashboardAction()
    )

    /**
     * Reads the lateinit binding, so calling it before onCreate assigns binding throws.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val gateActions = GateAction.values()

        val spacing = resources.getDimensionPixelSize(R.dimen.dashboard_action_spacing)
        binding.actionsList.addItemDecoration(SpacesItemDecoration(spacing))

        binding.actionsList.adapter = RowDashboardAdapter(actions,
            object : OnItemClickListener<DashboardAction> {
                override fun onItemClick(item: DashboardAction, position: Int) {
                    // Ignores positions outside GateAction's constants, such as -1, instead of
                    // indexing out of range.
                    if (position < 0 || position >= gateActions.size) return

                    // Passed through from the intent that opened this screen, defaulting to false
                    // when absent.
                    val allowIncomplete = intent.getBooleanExtra("allow-incomplete", false)
                    Intent(
                        this@SelectGateRecordTypeActivity, GateLoginActivity::class.java
                    ).apply {
                        putExtra("gate-action", gateActions[position])
                        putExtra("allow-incomplete", allowIncomplete)
                        startActivity(this)
                    }
                }
            })
    }
}
