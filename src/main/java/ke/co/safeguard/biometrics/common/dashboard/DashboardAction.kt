/*
 * One dashboard tile; adapters treat each null field as nothing to apply.
 */
package ke.co.safeguard.biometrics.common.dashboard

data class DashboardAction(
    val id: Int,
    val title: String,
    val icon: Int? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val count: Int? = null
)
