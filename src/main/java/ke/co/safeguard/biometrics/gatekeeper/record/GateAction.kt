/*
 * Defines three gate actions, each pairing a record type with a title, an icon and colour
 * resources, and turns any of them into a dashboard action.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import java.io.Serializable
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.dashboard.DashboardAction

enum class GateAction(
	val type: GateRecordType,
	val title: String,
	val icon: Int,
	val color: Int,
	val textColor: Int
): Serializable {

	ENTRY(GateRecordType.ENTRY,"Entry", R.drawable.ic_clock_start,
		R.color.clocking_in, R.color.white),

	CHECKPOINT(GateRecordType.CHECKPOINT,"Checkpoint", R.drawable.ic_checkpoint,
		R.color.break_time, R.color.white),

	EXIT(GateRecordType.EXIT, "Exit",R.drawable.ic_clock_end,
		R.color.clocking_out, R.color.white);

	/**
	 * The ordinal becomes the dashboard action's id, so reordering the constants changes those
	 * ids.
	 */
	fun asDashboardAction(): DashboardAction = DashboardAction(ordinal, title,
		icon, color, textColor
	)
}
