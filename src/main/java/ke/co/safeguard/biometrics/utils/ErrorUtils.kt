/*
 * Joins error messages into one string, trimming each one, skipping blanks and ending each with a
 * period. It returns null for null, empty or all-blank input.
 */
package ke.co.safeguard.biometrics.utils

fun Array<String>?.toErrorString(): String? {
    var errors: String? = null
    if (this != null && this.isNotEmpty()) {
        val errorStr = StringBuilder()
        for (error in this) {
            // For example, ["  Bad id ", "", "Too long."] gives "Bad id.Too long.", with no
            // separator between messages.
            val err = error.trim { it <= ' ' }
            if (err.isNotEmpty()) {
                errorStr.append(err)
                if (!err.endsWith(".")) errorStr.append(".")
            }
        }
        if (errorStr.isNotEmpty()) errors = errorStr.toString()
    }
    return errors
}
