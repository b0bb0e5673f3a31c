/*
 * Converts a Client to and from a JSON object with one "iid" key, which maps to the Kotlin id
 * property, and reads or writes that value through a String adapter taken from the given Moshi
 * instance.
 */
package ke.co.safeguard.biometrics.common.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Client>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Client").append(')') }

  public override fun fromJson(reader: JsonReader): Client {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "iid" and -1 for any other key, so extra keys are skipped; if
      // "iid" appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "iid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "iid" fails here with a missing-property error, while an explicit null was
    // already rejected inside the loop.
    return Client(
        id = id ?: throw Util.missingProperty("id", "iid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Client?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iid")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
