/*
 * Converts PhotoUploadResult to and from a JSON object with one string field, "photo". Reading
 * walks the object's names and matches each against a prebuilt options list. It stores the string
 * for "photo" and skips any other name along with its value. The result is built only after the
 * closing brace is consumed. Writing emits the same single field and rejects a null value.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PhotoUploadResultJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoUploadResult>() {
    /**
     * Index 0 of this list is what selectName returns for "photo"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "photoURL")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("PhotoUploadResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PhotoUploadResult {
        var photoURL: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent key fails later at construction.
                0 -> photoURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoURL",
                        "photo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoUploadResult(
                photoURL = photoURL ?: throw Util.missingProperty("photoURL", "photo",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhotoUploadResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo")
        stringAdapter.toJson(writer, value_.photoURL)
        writer.endObject()
    }
}
