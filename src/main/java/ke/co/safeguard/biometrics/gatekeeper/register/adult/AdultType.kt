/*
 * Lists the adult registration categories with display titles and maps each one to its matching
 * UserType.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import ke.co.safeguard.biometrics.gatekeeper.common.UserType

enum class AdultType(val title: String) {

    MEMBER("Member"),

    STAFF("Staff"),

    GUEST("Guest"),

    VISITOR("Visitor");

    /**
     * Because this when is exhaustive, a new constant will not compile until it is mapped here.
     */
    fun toUserType(): UserType = when (this) {
        MEMBER -> UserType.MEMBER
        STAFF -> UserType.STAFF
        GUEST -> UserType.GUEST
        VISITOR -> UserType.VISITOR
    }

}
