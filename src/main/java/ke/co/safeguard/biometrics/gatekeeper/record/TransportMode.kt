/*
 * Maps each transport mode to the lowercase string kept as its type, and maps such a string back
 * to its mode.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

enum class TransportMode(val type: String) {
    FOOT("foot"),
    BICYCLE("bicycle"),
    MOTORBIKE("motorbike"),
    CAR("car"),
    DELIVERY_TRUCK("delivery_truck"),
    AIRPLANE("airplane");

    companion object {
        /**
         * Matches against each type exactly, so case matters. Null, or an unknown string such as
         * "Car" or "CAR", gives null.
         */
        fun fromType(type: String?): TransportMode? {
            return when (type) {
                FOOT.type -> FOOT
                BICYCLE.type -> BICYCLE
                MOTORBIKE.type -> MOTORBIKE
                CAR.type -> CAR
                DELIVERY_TRUCK.type -> DELIVERY_TRUCK
                AIRPLANE.type -> AIRPLANE
                else -> null
            }
        }
    }
}
