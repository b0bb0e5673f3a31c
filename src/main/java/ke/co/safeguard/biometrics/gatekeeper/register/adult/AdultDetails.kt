/*
 * Holds the form data for an adult registration, including two photos as raw bytes, and lets it
 * travel between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order, or every later field is misread. The optional
 * department id is sent as a 0/1 flag followed by the value only when it is present. equals and
 * hashCode are overridden so that the photo arrays compare by content.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.os.Parcel
import android.os.Parcelable

data class AdultDetails(
    val type: Int,
    val userType: Int,
    val staffId: String?,
    val departmentId: Int?,
    val firstName: String,
    val lastName: String,
    val salutation: String,
    val centerPhoto: ByteArray,
    val phoneNumber: String,
    val idNumber: String,
    val idFrontPhoto: ByteArray,
) : Parcelable {

    // Byte arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdultDetails

        if (type != other.type) return false
        if (userType != other.userType) return false
        if (staffId != other.staffId) return false
        if (departmentId != other.departmentId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (salutation != other.salutation) return false
        if (!centerPhoto.contentEquals(other.centerPhoto)) return false
        if (phoneNumber != other.phoneNumber) return false
        if (idNumber != other.idNumber) return false
        if (!idFrontPhoto.contentEquals(other.idFrontPhoto)) return false

        return true
    }

    /**
     * This uses the standard 31-multiplier hash; a null staffId or departmentId adds 0, so a null
     * department and a department id of 0 hash alike while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + userType
        result = 31 * result + (staffId?.hashCode() ?: 0)
        result = 31 * result + (departmentId ?: 0)
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + salutation.hashCode()
        result = 31 * result + centerPhoto.contentHashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + idNumber.hashCode()
        result = 31 * result + idFrontPhoto.contentHashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(userType)
        // writeString accepts null, so a missing staffId reads back as null.
        parcel.writeString(staffId)
        // A presence flag precedes the optional department id
        if (departmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departmentId)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(salutation)
        parcel.writeByteArray(centerPhoto)
        parcel.writeString(phoneNumber)
        parcel.writeString(idNumber)
        parcel.writeByteArray(idFrontPhoto)
    }

    class Creator : Parcelable.Creator<AdultDetails> {

        override fun createFromParcel(parcel: Parcel): AdultDetails {
            // Reads follow writeToParcel's order; each !! throws if a required string or array
            // comes back null.
            return AdultDetails(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createByteArray()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createByteArray()!!,
            )
        }

        /**
         * The returned array holds nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<AdultDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdultDetails> = Creator()
    }

}
