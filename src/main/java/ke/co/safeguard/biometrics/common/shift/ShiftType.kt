/*
 * Defines three shift kinds, each fixed to an id, a code and the update and fetch path strings
 * used for it.
 */
package ke.co.safeguard.biometrics.common.shift

enum class ShiftType(val id: String, val code: String, val updatePath: String, val fetchPath: String) {
    LEAVE("8", "OL", "updateLeaveTimesheet", "getLeaveDays"), OFF("7", "O", "updateDayOffsTimesheet", "getDaysOff"), SICK("13", "SL", "updateSickLeaveTimesheet", "getSickLeaveDays")
}
