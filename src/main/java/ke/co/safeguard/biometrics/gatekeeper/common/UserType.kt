/*
 * Lists the kinds of user, each with a numeric id, a lowercase string and a display title, and
 * maps an id or string back to its entry.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

enum class UserType(
    val id: Int,
    val type: String
) {
    STAFF(id = 1, type = "staff"),
    MEMBER(id = 2, type = "member"),
    VISITOR(id = 3, type = "visitor"),
    GUEST(id = 4, type = "guest"),
    MINOR(id = 5, type = "minor");

    fun title(): String = when (this) {
        MEMBER -> "Member"
        STAFF -> "Staff"
        GUEST -> "Guest"
        VISITOR -> "Visitor"
        MINOR -> "Minor"
    }

    companion object {

        /**
         * Returns null for a null or unknown id; for example, 6 gives null and 3 gives VISITOR.
         */
        fun fromId(id: Int?): UserType? = when (id) {
            MEMBER.id -> MEMBER
            STAFF.id -> STAFF
            GUEST.id -> GUEST
            VISITOR.id -> VISITOR
            MINOR.id -> MINOR
            else -> null
        }

        /**
         * Matching is exact and case-sensitive, so "Staff" gives null.
         */
        fun fromType(type: String?): UserType? = when (type) {
            MEMBER.type -> MEMBER
            STAFF.type -> STAFF
            GUEST.type -> GUEST
            VISITOR.type -> VISITOR
            MINOR.type -> MINOR
            else -> null
        }
    }
}
