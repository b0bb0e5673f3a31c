/*
 * Tells Room how to store column types that SQLite has no type for. Dates and times are stored as
 * formatted text, three enum-like types by their type string, and arrays as comma-separated or
 * JSON text. Each pair reads one way and writes the other, so a value written by a from method
 * must parse back with the matching to method. Changing a formatter or separator would break
 * reading of rows already stored. Nulls pass through as null, and the date, time, user-type and
 * gate-record readers also turn any parsing exception into null rather than failing the query.
 */
package ke.co.safeguard.biometrics.common.store

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType
import ke.co.safeguard.biometrics.gatekeeper.record.TransportMode
import ke.co.safeguard.biometrics.utils.DateUtils
import org.json.JSONArray

object RoomTypeConverters {


    @TypeConverter
    @JvmStatic
    fun toLocalDateTime(time: String?): LocalDateTime? {
        return if (time != null) {
            try {
                // A stored string that does not match DATE_TIME_FORMATTER throws during parse and
                // reads back as null. A malformed row therefore loads with this field empty
                // instead of failing the whole query.
                DateUtils.DATE_TIME_FORMATTER.parse(time, LocalDateTime::from)
            } catch (exception: Exception) {
                null
            }
        } else null
    }

    @TypeConverter
    @JvmStatic
    fun fromLocalDateTime(time: LocalDateTime?): String? {
        return try {
            // Writes with the same formatter the reader uses, which keeps the round trip
            // symmetric.
            time?.format(DateUtils.DATE_TIME_FORMATTER)
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toLocalDate(time: String?): LocalDate? {
        return if (time != null) {
            try {
                // Follows the same pattern as toLocalDateTime, using DATE_FORMATTER.
                DateUtils.DATE_FORMATTER.parse(time, LocalDate::from)
            } catch (exception: Exception) {
                null
            }
        } else null
    }

    @TypeConverter
    @JvmStatic
    fun fromLocalDate(date: LocalDate?): String? {
        return try {
            date?.format(DateUtils.DATE_FORMATTER)
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toLocalTime(time: String?): LocalTime? {
        return if (time != null) {
            try {
                // Follows the same pattern as toLocalDateTime, using TIME_FORMATTER.
                DateUtils.TIME_FORMATTER.parse(time, LocalTime::from)
            } catch (exception: Exception) {
                null
            }
        } else null
    }

    @TypeConverter
    @JvmStatic
    fun fromLocalTime(time: LocalTime?): String? {
        return try {
            time?.format(DateUtils.TIME_FORMATTER)
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toUserType(value: String?): UserType? {
        return try {
            // Any exception thrown by fromType becomes null, so an unrecognised stored string
            // reads as a missing user type.
            value?.let { UserType.fromType(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromUserType(userType: UserType?): String? {
        return try {
            userType?.type
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toGateRecordType(value: String?): GateRecordType? {
        return try {
            value?.let { GateRecordType.fromType(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromGateRecordType(gateRecordType: GateRecordType?): String? {
        return try {
            gateRecordType?.type
        } catch (exception: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toTransportMode(value: String?): TransportMode? {
        // Unlike the other enum readers, this one hands null on to TransportMode.fromType and
        // catches no exceptions. How a null or unknown value reads back therefore depends on that
        // method.
        return TransportMode.fromType(value)
    }

    @TypeConverter
    @JvmStatic
    fun fromTransportMode(transportMode: TransportMode?): String? {
        return transportMode?.type
    }

    @TypeConverter
    @JvmStatic
    fun fromIntArray(value: Array<Int>?): String? {
        // Example: [1, 2, 3] is stored as "1,2,3". An empty array gives "", which reads back as an
        // empty array.
        return value?.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun toIntArray(value: String?): Array<Int>? {
        // Empty pieces are dropped, so "" gives an empty array and "1,,2" gives [1, 2]. A piece
        // that is not a number makes toInt throw.
        return value?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }?.toTypedArray()
    }

    @TypeConverter
    @JvmStatic
    fun fromLongArray(value: Array<Long>?): String? {
        return value?.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun toLongArray(value: String?): Array<Long>? {
        // Uses the same format as toIntArray, with each piece parsed by toLong.
        return value?.split(",")?.filter { it.isNotEmpty() }?.map { it.toLong() }?.toTypedArray()
    }

    @TypeConverter
    @JvmStatic
    fun fromStringArray(value: Array<String>?): String? {
        // Stored as a JSON array, so an element that holds a comma and an empty array read back as
        // they were.
        return value?.let { JSONArray(it.toList()).toString() }
    }

    @TypeConverter
    @JvmStatic
    fun toStringArray(value: String?): Array<String>? {
        // JSONArray throws on text that is not a JSON array. Otherwise the result has one element
        // per entry, each read with getString.
        return value?.let { JSONArray(it) }?.let { array -> Array(array.length()) { array.getString(it) } }
    }

}
