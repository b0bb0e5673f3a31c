/*
 * Profile is one record that serves as a Room row in the "profile" table keyed by id, a Moshi JSON
 * model whose @Json names map each property to the server's keys, and a Parcelable for passing
 * between Android components. Two derived checks read its fields: fingerprint eligibility by user
 * type, and a completeness rule that differs for minors. Equality and hashing are written by hand
 * so that guardianIds is compared by its elements.
 */
package ke.co.safeguard.biometrics.common.profile

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import kotlinx.parcelize.Parcelize

@Entity(tableName = "profile")
@JsonClass(generateAdapter = true)
@Parcelize
data class Profile(
    @PrimaryKey @Json(name = "iid") val id: Long,
    @Json(name = "vstaff_id") val staffId: String? = null,
    @Json(name = "vserial") val serial: String? = null,
    @Json(name = "itype") val type: Int,
    @Json(name = "user_type") val userType: UserType,
    @Json(name = "salutation") val salutation: String? = null,
    @Json(name = "vstaff_name") val name: String,
    @Json(name = "vstaff_firstname") val firstName: String,
    @Json(name = "vstaff_middlename") val middleName: String? = null,
    @Json(name = "vstaff_lastname") val lastName: String,
    val email: String? = null,
    @Json(name = "department") val departmentId: Int? = null,
    @Json(name = "national_id") val idNumber: String? = null,
    @Json(name = "vstaff_mobile") val phoneNumber: String? = null,
    @Json(name = "selected_shift") val shiftId: String? = null,
    @Json(name = "shift_end_date") val shiftEndDate: LocalDate? = null,
    @Json(name = "picture") val photo: String? = null,
    @Json(name = "left_photo") val leftPhoto: String? = null,
    @Json(name = "center_photo") val centerPhoto: String? = null,
    @Json(name = "right_photo") val rightPhoto: String? = null,
    @Json(name = "id_front_photo") val idFrontPhoto: String? = null,
    @Json(name = "id_back_photo") val idBackPhoto: String? = null,
    @Json(name = "guardian_ids") val guardianIds: Array<Long>? = null
) : Parcelable {

    /**
     * True only for MEMBER, STAFF, VISITOR and GUEST; MINOR and any other UserType value give
     * false.
     */
    fun hasFingerprintScan(): Boolean =
        userType == UserType.MEMBER || userType == UserType.STAFF ||
            userType == UserType.VISITOR || userType == UserType.GUEST

    /**
     * Recomputed on every read from the current field values, so it always matches the profile's
     * data.
     */
    val isComplete: Boolean
        get() = when (userType) {
            // A minor is complete only when guardianIds is non-null and holds at least one id; a
            // null or empty array gives false and no other field is checked.
            UserType.MINOR -> guardianIds?.isNotEmpty() == true
            else -> listOf(name, centerPhoto, phoneNumber, idNumber, idFrontPhoto).all { !it.isNullOrEmpty() }
        }

    // Arrays are compared and hashed by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Profile

        if (id != other.id) return false
        if (staffId != other.staffId) return false
        if (serial != other.serial) return false
        if (type != other.type) return false
        if (userType != other.userType) return false
        if (salutation != other.salutation) return false
        if (name != other.name) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (departmentId != other.departmentId) return false
        if (idNumber != other.idNumber) return false
        if (phoneNumber != other.phoneNumber) return false
        if (shiftId != other.shiftId) return false
        if (shiftEndDate != other.shiftEndDate) return false
        if (photo != other.photo) return false
        if (leftPhoto != other.leftPhoto) return false
        if (centerPhoto != other.centerPhoto) return false
        if (rightPhoto != other.rightPhoto) return false
        if (idFrontPhoto != other.idFrontPhoto) return false
        if (idBackPhoto != other.idBackPhoto) return false
        // A null guardianIds equals only another null; two non-null arrays must hold the same ids
        // in the same order, so [1, 2] matches [1, 2] but not [2, 1].
        if (guardianIds != null) {
            if (other.guardianIds == null) return false
            if (!guardianIds.contentEquals(other.guardianIds)) return false
        } else if (other.guardianIds != null) return false

        return true
    }

    /**
     * Folds every field in the same order as equals, multiplying by 31 at each step, with null
     * counting as 0, so equal profiles always hash alike; a new constructor field must be added to
     * both methods.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (staffId?.hashCode() ?: 0)
        result = 31 * result + (serial?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + userType.hashCode()
        result = 31 * result + (salutation?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        // A null departmentId contributes 0, the same as a departmentId of 0.
        result = 31 * result + (departmentId ?: 0)
        result = 31 * result + (idNumber?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (shiftId?.hashCode() ?: 0)
        result = 31 * result + (shiftEndDate?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (leftPhoto?.hashCode() ?: 0)
        result = 31 * result + (centerPhoto?.hashCode() ?: 0)
        result = 31 * result + (rightPhoto?.hashCode() ?: 0)
        result = 31 * result + (idFrontPhoto?.hashCode() ?: 0)
        result = 31 * result + (idBackPhoto?.hashCode() ?: 0)
        // contentHashCode hashes the elements, matching contentEquals in equals, so two separate
        // arrays with the same ids give the same hash.
        result = 31 * result + (guardianIds?.contentHashCode() ?: 0)
        return result
    }
}
