package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType
import ke.co.safeguard.biometrics.gatekeeper.record.TransportMode
import ke.co.safeguard.biometrics.gatekeeper.register.adult.AdultType

/**
 * Moshi adapters that map gate enums to their wire values. `UserType` travels as its int id; the
 * other enums travel as strings. A null passes through both ways as null.
 */
class GateTypeAdapters {

    class UserTypeAdapter {
        @ToJson
        fun toJson(value: UserType?): Int? = value?.id

        @FromJson
        fun fromJson(value: Int?) = UserType.fromId(value)
    }

    class AdultTypeAdapter {
        @ToJson
        fun toJson(value: AdultType?): String? = value?.title

        @FromJson
        fun fromJson(value: String?): AdultType? {
            // This is a linear scan over titles. If two titles were equal, the first in
            // declaration order wins, and an unknown or null string gives null instead of
            // throwing.
            for (type in AdultType.values()) {
                if (type.title == value) return type
            }
            return null
        }
    }

    class GateRecordTypeAdapter {

        @ToJson
        fun toJson(value: GateRecordType?) = value?.type

        @FromJson
        fun fromJson(value: String?) = GateRecordType.fromType(value)

    }

    class TransportModeAdapter {

        @ToJson
        fun toJson(value: TransportMode?) = value?.type

        @FromJson
        fun fromJson(value: String?) = TransportMode.fromType(value)
    }

}
