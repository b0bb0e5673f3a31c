/*
 * Converts a ClientsList to and from a JSON object holding one "clients" array, and passes the
 * whole array to Moshi's adapter for List<Client>.
 */
package ke.co.safeguard.biometrics.common.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClientsListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientsList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clients")

  private val listOfClientAdapter: JsonAdapter<List<Client>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Client::class.java), emptySet(),
      "clients")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ClientsList").append(')') }

  public override fun fromJson(reader: JsonReader): ClientsList {
    var clients: List<Client>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys other than "clients" are skipped along with their values, and a second "clients" key
      // replaces the earlier list.
      when (reader.selectName(options)) {
        0 -> clients = listOfClientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clients",
            "clients", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} fails here with a missing-property error, while {"clients": []} yields a
    // ClientsList with an empty list.
    return ClientsList(
        clients = clients ?: throw Util.missingProperty("clients", "clients", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClientsList?) {
    // A null value is refused rather than written as JSON null, and wrapping the adapter with
    // nullSafe() makes it emit null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clients")
    listOfClientAdapter.toJson(writer, value_.clients)
    writer.endObject()
  }
}
