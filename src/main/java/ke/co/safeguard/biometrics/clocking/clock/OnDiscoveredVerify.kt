package ke.co.safeguard.biometrics.clocking.clock

import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile

/**
 * Kept separate so onDiscovered can hop to the main thread before verification starts.
 */
internal fun ClockActivity.onDiscoveredVerify(serial: String, profile: Profile, enrollmentData: EnrollmentData) {
    startVerify(serial, profile, enrollmentData)
}
