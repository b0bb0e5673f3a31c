/*
 * Converts Profile objects to and from the server's JSON, whose keys look like iid and
 * vstaff_name. fromJson matches each key against a fixed option list and reads its value with a
 * per-type delegate adapter. It also tracks in a bitmask which optional properties were seen. If
 * all of them were seen, it calls the primary constructor; otherwise it calls Profile's synthetic
 * defaults constructor, found by reflection once and cached, so absent optional properties get
 * their declared defaults. toJson writes the same keys in the same order, so its output can be
 * read back by fromJson.
 */
package ke.co.safeguard.biometrics.common.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate
import ke.co.safeguard.biometrics.gatekeeper.common.UserType

/**
 * The Moshi instance is used only while constructing, to fetch the delegate adapters, so
 * construction throws if it cannot supply an adapter for LocalDate.
 */
class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * Each name's position is the index selectName returns, and fromJson's when branches and mask
     * bits use that same index, so the list cannot be reordered without renumbering both. For
     * example, vstaff_middlename is index 8, is read into middleName and is tracked by bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iid", "vstaff_id", "vserial",
        "itype", "user_type", "salutation", "vstaff_name", "vstaff_firstname", "vstaff_middlename",
        "vstaff_lastname", "email", "department", "national_id", "vstaff_mobile", "selected_shift",
        "shift_end_date", "picture", "left_photo", "center_photo", "right_photo", "id_front_photo",
        "id_back_photo", "guardian_ids")

    /**
     * The trailing string only labels the property in Moshi's error messages; reading and writing
     * do not depend on it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "staffId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val enumTypeAdapter: JsonAdapter<UserType> = moshi.adapter(UserType::class.java, emptySet(),
            "userType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is requested for the boxed Integer class so that a JSON null for department reads as
     * null instead of failing, unlike the primitive intAdapter.
     */
    private val intNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "departmentId")

    private val localDateNullableAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "shiftEndDate")

    /**
     * The element type is the boxed Long, matching the Long[] that Profile's guardianIds parameter
     * and the reflective lookup below expect.
     */
    private val guardianIdsNullableArrayOfLongAdapter: JsonAdapter<Array<Long>?> = moshi.adapter(Types.arrayOf(Long::class.javaObjectType), emptySet(), "guardianIds")

    /**
     * Holds the defaults constructor after the first read that lacked an optional key; Volatile
     * makes the cached reference visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"

    /**
     * Reads one JSON object into a Profile. The required properties (id, type, userType, name,
     * firstName, lastName) fail when read as JSON null, and they throw missingProperty after the
     * object ends if their key never appeared. Optional properties may be absent or null.
     */
    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()
        // Bit n is cleared once the optional property at option index n has been read.
        var mask0 = -1
        // Each local starts null so an absent required key can be detected later; for optional
        // properties, the mask, not the null, decides whether Profile's default is used.
        var id: Long? = null
        var staffId: String? = null
        var serial: String? = null
        var type: Int? = null
        var userType: UserType? = null
        var salutation: String? = null
        var name: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var email: String? = null
        var departmentId: Int? = null
        var idNumber: String? = null
        var phoneNumber: String? = null
        var shiftId: String? = null
        var shiftEndDate: LocalDate? = null
        var photo: String? = null
        var leftPhoto: String? = null
        var centerPhoto: String? = null
        var rightPhoto: String? = null
        var idFrontPhoto: String? = null
        var idBackPhoto: String? = null
        var guardianIds: Array<Long>? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value because
        // each branch simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required properties touch no mask bit; their presence is checked only after
                // endObject, by the null test on the local.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "iid", reader)
                1 -> {
                    staffId = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    serial = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "itype", reader)
                4 -> userType = enumTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "user_type", reader)
                5 -> {
                    salutation = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "vstaff_name", reader)
                7 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "vstaff_firstname", reader)
                8 -> {
                    middleName = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "vstaff_lastname", reader)
                10 -> {
                    email = stringNullableAdapter.fromJson(reader)
                    // An explicit "email": null still clears bit 10, so the Profile gets a null
                    // email, while a missing email key leaves bit 10 set and Profile's default
                    // applies.
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    departmentId = intNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    idNumber = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    phoneNumber = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    shiftId = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    shiftEndDate = localDateNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    photo = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    leftPhoto = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    centerPhoto = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    rightPhoto = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    idFrontPhoto = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    idBackPhoto = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    guardianIds = guardianIdsNullableArrayOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing key is reported only after the
        // entire object has been consumed.
        reader.endObject()

        // -8387879 is -1 with the 17 optional bits (1, 2, 5, 8 and 10 to 22) cleared: those powers
        // of two sum to 8387878, and -1 - 8387878 = -8387879. Required bits 0, 3, 4, 6, 7 and 9
        // are never cleared, so any other value means at least one optional key was absent.
        if (mask0 == -8387879) {
            // Every optional property was present, so the primary constructor can be used.
            return Profile(
                id = id ?: throw Util.missingProperty("id", "iid", reader),
                staffId = staffId,
                serial = serial,
                type = type ?: throw Util.missingProperty("type", "itype", reader),
                userType = userType
                    ?: throw Util.missingProperty("userType", "user_type", reader),
                salutation = salutation,
                name = name ?: throw Util.missingProperty("name", "vstaff_name", reader),
                firstName = firstName
                    ?: throw Util.missingProperty("firstName", "vstaff_firstname", reader),
                middleName = middleName,
                lastName = lastName
                    ?: throw Util.missingProperty("lastName", "vstaff_lastname", reader),
                email = email,
                departmentId = departmentId,
                idNumber = idNumber,
                phoneNumber = phoneNumber,
                shiftId = shiftId,
                shiftEndDate = shiftEndDate,
                photo = photo,
                leftPhoto = leftPhoto,
                centerPhoto = centerPhoto,
                rightPhoto = rightPhoto,
                idFrontPhoto = idFrontPhoto,
                idBackPhoto = idBackPhoto,
                guardianIds = guardianIds
            )
        }

        // Some optional properties are missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<Profile> = this.constructorRef
            ?: Profile::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, UserType::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, LocalDate::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Array<Long>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow Profile's parameter order, then mask0 and a null marker; all 23
        // parameters fit in one 32-bit mask, and a set bit makes the synthetic constructor use
        // that parameter's default. For example, if only guardian_ids is missing, mask0 is
        // -8387879 with bit 22 set, which is -4193575. Exceptions thrown by the constructor arrive
        // wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "iid", reader),
            staffId,
            serial,
            type ?: throw Util.missingProperty("type", "itype", reader),
            userType ?: throw Util.missingProperty("userType", "user_type", reader),
            salutation,
            name ?: throw Util.missingProperty("name", "vstaff_name", reader),
            firstName ?: throw Util.missingProperty("firstName", "vstaff_firstname", reader),
            middleName,
            lastName ?: throw Util.missingProperty("lastName", "vstaff_lastname", reader),
            email,
            departmentId,
            idNumber,
            phoneNumber,
            shiftId,
            shiftEndDate,
            photo,
            leftPhoto,
            centerPhoto,
            rightPhoto,
            idFrontPhoto,
            idBackPhoto,
            guardianIds,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every property under the same key names as options, in the same order, and throws
     * rather than writing JSON null for a null Profile.
     */
    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null optional values appear as null or are dropped with their key depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("iid")
        // id and type go through the primitive adapters, so they are always written as numbers.
        longAdapter.toJson(writer, value_.id)
        writer.name("vstaff_id")
        stringNullableAdapter.toJson(writer, value_.staffId)
        writer.name("vserial")
        stringNullableAdapter.toJson(writer, value_.serial)
        writer.name("itype")
        intAdapter.toJson(writer, value_.type)
        writer.name("user_type")
        enumTypeAdapter.toJson(writer, value_.userType)
        writer.name("salutation")
        stringNullableAdapter.toJson(writer, value_.salutation)
        writer.name("vstaff_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("vstaff_firstname")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("vstaff_middlename")
        stringNullableAdapter.toJson(writer, value_.middleName)
        writer.name("vstaff_lastname")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        stringNullableAdapter.toJson(writer, value_.email)
        writer.name("department")
        intNullableAdapter.toJson(writer, value_.departmentId)
        writer.name("national_id")
        stringNullableAdapter.toJson(writer, value_.idNumber)
        writer.name("vstaff_mobile")
        stringNullableAdapter.toJson(writer, value_.phoneNumber)
        writer.name("selected_shift")
        stringNullableAdapter.toJson(writer, value_.shiftId)
        writer.name("shift_end_date")
        localDateNullableAdapter.toJson(writer, value_.shiftEndDate)
        writer.name("picture")
        stringNullableAdapter.toJson(writer, value_.photo)
        writer.name("left_photo")
        stringNullableAdapter.toJson(writer, value_.leftPhoto)
        writer.name("center_photo")
        stringNullableAdapter.toJson(writer, value_.centerPhoto)
        writer.name("right_photo")
        stringNullableAdapter.toJson(writer, value_.rightPhoto)
        writer.name("id_front_photo")
        stringNullableAdapter.toJson(writer, value_.idFrontPhoto)
        writer.name("id_back_photo")
        stringNullableAdapter.toJson(writer, value_.idBackPhoto)
        writer.name("guardian_ids")
        // guardianIds is written as a JSON array of numbers, or as null when it is null.
        guardianIdsNullableArrayOfLongAdapter.toJson(writer, value_.guardianIds)
        writer.endObject()
    }
}
