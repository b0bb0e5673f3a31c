/*
 * Reports success, with optional id and serial, or a failure reason.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

interface RecordCallback {
    fun onSuccess(id: Long?, serial: String?)

    fun onError(reason: String)
}
