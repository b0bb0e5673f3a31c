/*
 * Names the four states an entry can be in, covering NFC and fingerprint scanning.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

enum class EntryState {
	NOT_STARTED, NFC_SCANNING, NFC_SCANNED, FINGER_SCANNING
}
