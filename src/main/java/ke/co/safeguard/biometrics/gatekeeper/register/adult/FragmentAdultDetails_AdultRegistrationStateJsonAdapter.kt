/*
 * Converts an AdultRegistrationState to and from a JSON object with ten named fields. Each value
 * goes through a Moshi adapter for IUserType, String or StaffDepartment, fetched once in the
 * constructor. Reading matches each name against a prebuilt options table, skips unknown names and
 * leaves absent fields null before building the state. Writing emits all ten names in a fixed
 * order and refuses a null state.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment

class FragmentAdultDetails_AdultRegistrationStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<FragmentAdultDetails.AdultRegistrationState>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so this order must
   * match the when branches there; for example, "salutation" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userType", "staffId",
      "department", "firstName", "lastName", "salutation", "centerPhotoPath", "phoneNumber",
      "idNumber", "idFrontPhotoPath")

  private val nullableIUserTypeAdapter: JsonAdapter<IUserType?> = moshi.adapter(IUserType::class.java,
      emptySet(), "userType")

  /**
   * One adapter is shared by all eight string fields, not only staffId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "staffId")

  private val nullableStaffDepartmentAdapter: JsonAdapter<StaffDepartment?> =
      moshi.adapter(StaffDepartment::class.java, emptySet(), "department")

  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("FragmentAdultDetails.AdultRegistrationState")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): FragmentAdultDetails.AdultRegistrationState {
    reader.beginObject()
    // Every field starts null, so a key missing from the JSON gives a null property and no field
    // is required.
    var userType: IUserType? = null
    var staffId: String? = null
    var department: StaffDepartment? = null
    var firstName: String? = null
    var lastName: String? = null
    var salutation: String? = null
    var centerPhotoPath: String? = null
    var phoneNumber: String? = null
    var idNumber: String? = null
    var idFrontPhotoPath: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> userType = nullableIUserTypeAdapter.fromJson(reader)
        1 -> staffId = nullableStringAdapter.fromJson(reader)
        2 -> department = nullableStaffDepartmentAdapter.fromJson(reader)
        3 -> firstName = nullableStringAdapter.fromJson(reader)
        4 -> lastName = nullableStringAdapter.fromJson(reader)
        5 -> salutation = nullableStringAdapter.fromJson(reader)
        6 -> centerPhotoPath = nullableStringAdapter.fromJson(reader)
        7 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        8 -> idNumber = nullableStringAdapter.fromJson(reader)
        9 -> idFrontPhotoPath = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Fields are passed by name, so the order they were read in does not matter.
    return FragmentAdultDetails.AdultRegistrationState(
        userType = userType,
        staffId = staffId,
        department = department,
        firstName = firstName,
        lastName = lastName,
        salutation = salutation,
        centerPhotoPath = centerPhotoPath,
        phoneNumber = phoneNumber,
        idNumber = idNumber,
        idFrontPhotoPath = idFrontPhotoPath
    )
  }

  override fun toJson(writer: JsonWriter, value_: FragmentAdultDetails.AdultRegistrationState?) {
    // A null state is rejected instead of being written as JSON null, so callers that need nulls
    // must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val value = value_
    writer.beginObject()
    // Each name is written even when its value is null. Whether the pair appears in the output
    // then depends on the writer's serializeNulls setting.
    writer.name("userType")
    nullableIUserTypeAdapter.toJson(writer, value.userType)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value.staffId)
    writer.name("department")
    nullableStaffDepartmentAdapter.toJson(writer, value.department)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value.salutation)
    writer.name("centerPhotoPath")
    nullableStringAdapter.toJson(writer, value.centerPhotoPath)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("idNumber")
    nullableStringAdapter.toJson(writer, value.idNumber)
    writer.name("idFrontPhotoPath")
    nullableStringAdapter.toJson(writer, value.idFrontPhotoPath)
    writer.endObject()
  }
}
