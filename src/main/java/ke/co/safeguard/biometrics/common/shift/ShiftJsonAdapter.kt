/*
 * Reads and writes Shift as JSON under its wire keys (iid, vcode, timein, timeout, plus name and
 * siteSerial). Any field sent as JSON null is rejected, and every field except siteSerial is
 * required. fromJson matches each key against a prebuilt options table and records in a bit mask
 * whether siteSerial was seen. It then calls either the plain constructor or, when siteSerial was
 * absent, a reflective defaults constructor so that Shift's own default applies. That reflective
 * constructor is looked up once and cached. toJson always writes all six keys in a fixed order.
 */
package ke.co.safeguard.biometrics.common.shift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShiftJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shift>() {
    /**
     * The key order here fixes the indexes that selectName returns, which the when branches below
     * match on. Reordering this list without also changing those branches would assign values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iid",
        "name",
        "vcode",
        "timein",
        "timeout",
        "siteSerial",
    )

    /**
     * One String adapter is shared by all six fields, both for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Caches the reflective constructor. Volatile makes a lookup done on one thread visible to
     * other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Shift>? = null

    override fun fromJson(reader: JsonReader): Shift {
        reader.beginObject()
        // Starts with all bits set. Bit 5 (0x20) stands for the defaulted siteSerial parameter and
        // is cleared once that key is read.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var siteSerial: String? = null
        // Keys may come in any order. A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for iid fails right here, whereas a missing iid key
                    // fails only after the loop, through missingProperty.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "iid",
                            reader,
                        )
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "vcode",
                            reader,
                        )
                    }
                }
                3 -> {
                    startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull(
                            "startTime",
                            "timein",
                            reader,
                        )
                    }
                }
                4 -> {
                    endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull(
                            "endTime",
                            "timeout",
                            reader,
                        )
                    }
                }
                5 -> {
                    siteSerial = stringAdapter.fromJson(reader)
                    if (siteSerial == null) {
                        throw Util.unexpectedNull(
                            "siteSerial",
                            "siteSerial",
                            reader,
                        )
                    }
                    // Turns -1 into -33 (all bits except 0x20), which marks siteSerial as
                    // supplied.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values instead of causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -33 means siteSerial was present, so every value is known and the plain
        // constructor is used. For example, a payload holding all six keys ends up here.
        if (mask0 == -33) {
            return Shift(
                if (id == null) {
                    throw Util.missingProperty("id", "iid", reader)
                } else {
                    id
                },
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader)
                } else {
                    name
                },
                if (code == null) {
                    throw Util.missingProperty("code", "vcode", reader)
                } else {
                    code
                },
                if (startTime == null) {
                    throw Util.missingProperty("startTime", "timein", reader)
                } else {
                    startTime
                },
                if (endTime == null) {
                    throw Util.missingProperty("endTime", "timeout", reader)
                } else {
                    endTime
                },
                siteSerial as String,
            )
        } else {
            // Otherwise siteSerial was missing, so the code needs Kotlin's defaults constructor.
            // That constructor takes the six values, an Int mask and a marker argument.
            val constructor = this.constructorRef ?: kotlin.run {
                val newConstructor = Shift::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = newConstructor
                newConstructor
            }
            // siteSerial is passed as null here. Because bit 5 is still set in mask0 (-1), Shift
            // substitutes its default empty string for it.
            return constructor.newInstance(
                if (id == null) {
                    throw Util.missingProperty("id", "iid", reader)
                } else {
                    id
                },
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader)
                } else {
                    name
                },
                if (code == null) {
                    throw Util.missingProperty("code", "vcode", reader)
                } else {
                    code
                },
                if (startTime == null) {
                    throw Util.missingProperty("startTime", "timein", reader)
                } else {
                    startTime
                },
                if (endTime == null) {
                    throw Util.missingProperty("endTime", "timeout", reader)
                } else {
                    endTime
                },
                siteSerial,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Shift?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // Every key is written unconditionally, so output carries siteSerial even when it is
        // empty, and fromJson can read the result back through its plain-constructor path.
        writer.beginObject()
        writer.name("iid")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vcode")
        stringAdapter.toJson(writer, value.code)
        writer.name("timein")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("timeout")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("siteSerial")
        stringAdapter.toJson(writer, value.siteSerial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Shift)"
}
