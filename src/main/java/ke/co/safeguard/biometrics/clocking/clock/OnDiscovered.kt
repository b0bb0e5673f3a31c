package ke.co.safeguard.biometrics.clocking.clock

import android.os.Parcelable
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// Reads the enrollment data from the tag and starts verification for the profile with this serial
internal suspend fun ClockActivity.onDiscovered(rawMessages: Array<Parcelable>, serial: String) {
    try {
        // A read failure such as an empty tag is caught below and shown as an error before the
        // profile lookup runs.
        val enrollmentData = NFCUtils.read(rawMessages)
        val profile =
            profileRepository.findBySerial(serial) ?: throw ServiceException("Profile not found")

        // Verification touches the UI, so it is switched to the main thread. The caller's
        // dispatcher is not assumed.
        withContext(Dispatchers.Main) { onDiscoveredVerify(serial, profile, enrollmentData) }
    } catch (e: Exception) {
        Timber.e(e)
        // Only service messages are shown verbatim; an empty tag gets a fixed text and anything
        // else shows "Failed".
        val s = when (e) {
            is ServiceException -> e.message
            is EmptyNFCTagException -> "NFC Tag is empty"
            else -> "Failed"
        }

        withContext(Dispatchers.Main) { onDiscoveredErrorDialog(s) }
    }
}
