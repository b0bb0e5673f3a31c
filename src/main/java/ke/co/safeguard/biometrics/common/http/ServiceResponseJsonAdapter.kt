/*
 * Reads and writes the ServiceResponse envelope with Moshi. The status field goes to a String
 * adapter, errors to a String-array adapter, and data to an adapter for the single type argument
 * given in types. fromJson walks the object once, matching names against a prebuilt options list;
 * toJson writes the three fields in a fixed order.
 */
package ke.co.safeguard.biometrics.common.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ServiceResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ServiceResponse<T>>() {
  /**
   * The positions 0, 1 and 2 are the cases in fromJson's when; reordering the names here breaks
   * that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "errors", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "errors")

  /**
   * types[0] is the envelope's type argument; for ServiceResponse<Int> it is Int.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "data")

  init {
    require(types.size == 1) {
      buildString { append("TypeVariable mismatch: Expecting ").append(1).append(" type for generic type variables [").append("T").append("], but received ").append(types.size) }
    }
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServiceResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ServiceResponse<T> {
    var status: String? = null
    var errors: Array<String>? = null
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status throws JsonDataException naming the reader's path. An
        // absent status is caught after the loop by missingProperty.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // errors and data accept both null and absence. If a name appears twice, the last value
        // wins.
        1 -> errors = nullableArrayOfStringAdapter.fromJson(reader)
        2 -> data_ = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values, including nested objects, are skipped, so extra server
          // fields do not break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        errors = errors,
        data = data_
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("errors")
    // Null errors or data are still passed to the nullable adapters. Whether the name is written
    // with null depends on the writer's serializeNulls setting.
    nullableArrayOfStringAdapter.toJson(writer, value_.errors)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
