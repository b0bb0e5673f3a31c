/*
 * Converts IUserType to and from JSON with Moshi. Each key is matched against a fixed option list,
 * and values are passed to an Int adapter and a String adapter. Reading keeps each field in a
 * nullable local and builds the object only after the whole JSON object has been read. Writing
 * puts out the three keys in a fixed order.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class IUserTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IUserType>() {
    /**
     * The indices 0, 1 and 2 of these names pick the branches in fromJson, so reordering them
     * changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iid", "vstaff_type_name",
        "user_profile_id")
    /**
     * One Int adapter serves both id and parentType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("IUserType").append(')')
    }

    override fun fromJson(reader: JsonReader): IUserType {
        var id: Int? = null
        var name: String? = null
        var parentType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws at once, and an unknown key has its name and
            // value skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "iid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "vstaff_type_name", reader)
                2 -> parentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parentType", "user_profile_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, so {"iid":3,"vstaff_type_name":"x"} fails on
        // parentType.
        return IUserType(
            id = id ?: throw Util.missingProperty("id", "iid", reader),
            name = name ?: throw Util.missingProperty("name", "vstaff_type_name", reader),
            parentType = parentType ?: throw Util.missingProperty("parentType", "user_profile_id",
                reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: IUserType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iid")
        intAdapter.toJson(writer, value_.id)
        writer.name("vstaff_type_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("user_profile_id")
        intAdapter.toJson(writer, value_.parentType)
        writer.endObject()
    }
}
