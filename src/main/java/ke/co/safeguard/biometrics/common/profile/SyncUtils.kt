/*
 * Flattens a SyncData record into the string form fields that SyncRepository.sync posts. The core
 * fields are always set, while shift, direction, sync time and picture name are added only when
 * present.
 */
package ke.co.safeguard.biometrics.common.profile

import ke.co.safeguard.biometrics.utils.DateUtils

fun SyncData.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    map["staff_id"] = staffId
    map["serial"] = serial
    map["deviceuid"] = deviceId
    map["supervisor_serial"] = supervisorSerial
    map["site_serial"] = siteSerial
    map["type"] = type
    map["latitude"] = latitude.toString()
    map["longitude"] = longitude.toString()
    map["clockTime"] = DateUtils.DATE_TIME_FORMATTER.format(clockTime)
    // Sends the number of earlier failed attempts, for example 2 after two failed runs.
    map["errors"] = errorsCount.toString()
    if (shiftId.isNotEmpty()) {
        map["shift_id"] = shiftId
    }
    if (direction.isNotEmpty()) {
        map["direction"] = direction
    }
    if (syncTime != null) {
        map["syncTime"] = DateUtils.DATE_TIME_FORMATTER.format(syncTime)
    }
    if (imageData.isNotEmpty()) {
        map["imageData"] = imageData
    }
    return map
}
