/*
 * Signals that an NDEF message is larger than the tag's maximum size.
 */
package ke.co.safeguard.biometrics.common.nfc

import java.io.IOException

class InsufficientMemoryException : IOException()
