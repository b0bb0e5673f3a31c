/*
 * Carries a finger code and raw bytes read from or written to an NFC tag, and can be passed
 * between Android components as a Parcelable. equals and hashCode compare the byte array by its
 * contents, so two instances holding equal bytes match even when the arrays are distinct objects.
 */
package ke.co.safeguard.biometrics.common.nfc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnrollmentData(
    val fingerCode: String?,
    @Transient val data: ByteArray?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EnrollmentData

        if (fingerCode != other.fingerCode) return false
        // Two null arrays count as equal, but a null array never equals a non-null one.
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fingerCode?.hashCode() ?: 0
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
