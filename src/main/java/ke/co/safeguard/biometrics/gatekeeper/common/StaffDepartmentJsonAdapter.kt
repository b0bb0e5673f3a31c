/*
 * Converts StaffDepartment to and from a JSON object with the fields "iid", "vstaff_department"
 * and "ddate_time". Each field goes through an adapter obtained from the given Moshi, so the
 * date-time format depends on the LocalDateTime adapter that Moshi supplies. Reading collects the
 * three values in any order and skips unknown names. It builds the object only once the closing
 * brace is consumed. Writing emits the fields in that fixed order.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

@Suppress("unused")
class StaffDepartmentJsonAdapter(moshi: Moshi) : JsonAdapter<StaffDepartment>() {

    /**
     * The order here fixes indices 0, 1 and 2 in fromJson; reordering it without changing the when
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iid", "vstaff_department",
            "ddate_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The Moshi instance must supply an adapter for LocalDateTime, since construction looks it up
     * here.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("StaffDepartment")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StaffDepartment {
        var id: Int? = null
        var name: String? = null
        var createdAt: LocalDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "iid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "vstaff_department", reader)
                2 -> createdAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "ddate_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins; a missing key throws, naming both the
        // property and the JSON key.
        return StaffDepartment(
                id = id ?: throw Util.missingProperty("id", "iid", reader),
                name = name ?: throw Util.missingProperty("name", "vstaff_department", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "ddate_time",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StaffDepartment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iid")
        intAdapter.toJson(writer, value_.id)
        writer.name("vstaff_department")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ddate_time")
        localDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
