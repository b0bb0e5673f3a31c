/*
 * Carries a minor's name and guardian set between Android components as a Parcelable, writing and
 * reading fields by hand in one fixed order.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor

import android.os.Parcel
import android.os.Parcelable

import java.util.HashSet

import ke.co.safeguard.biometrics.common.profile.Profile
import kotlinx.parcelize.parcelableCreator

data class MinorDetails(
    val firstName: String,
    val lastName: String,
    val guardians: HashSet<Profile>
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: first name, last name, guardian count, then
     * that many Profile entries; changing either side alone breaks decoding.
     */
    constructor(parcel: Parcel) : this(
        firstName = parcel.readString()!!,
        lastName = parcel.readString()!!,
        parcel.readInt().let { count ->
            HashSet<Profile>(count).apply {
                for (i in 0 until count) {
                    add(parcelableCreator<Profile>().createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(guardians.size)

        guardians.forEach { guardian ->
            guardian.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares no file descriptors in the parcel contents.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MinorDetails> {
        override fun createFromParcel(parcel: Parcel): MinorDetails {
            return MinorDetails(parcel)
        }

        override fun newArray(size: Int): Array<MinorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
