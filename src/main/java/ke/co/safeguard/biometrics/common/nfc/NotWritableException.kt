/*
 * Signals that an NDEF tag reports itself as read-only before a write.
 */
package ke.co.safeguard.biometrics.common.nfc

import java.io.IOException

class NotWritableException : IOException()
