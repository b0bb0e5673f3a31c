/*
 * Constant strings: one preferences file name and the keys for instance, device, site and
 * supervisor values.
 */
package ke.co.safeguard.biometrics.utils

object PrefUtils {
    const val fileName = "safeguard_biometrics"
    const val instanceName = "instance-name"
    const val deviceId = "device-id"
    const val siteSerial = "site-serial"
    const val siteName = "site-name"
    const val supervisorName = "supervisor-name"
    const val supervisorSerial = "supervisor-serial"
    const val supervisorStaffId = "supervisor-staff-id"
}
