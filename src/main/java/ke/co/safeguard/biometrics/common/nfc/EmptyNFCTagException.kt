/*
 * Signals that no NDEF message was given to read from the tag.
 */
package ke.co.safeguard.biometrics.common.nfc

import java.io.IOException

class EmptyNFCTagException : IOException()
