/*
 * Signals that a tag supports neither Ndef nor NdefFormatable, so it cannot be written.
 */
package ke.co.safeguard.biometrics.common.nfc

import java.io.IOException

class NdefFormatableEmptyException : IOException()
