/*
 * Holds shared java.time formatters and an id cleaner. cleanId deletes every character that is not
 * a letter, digit, underscore or hyphen.
 */
package ke.co.safeguard.biometrics.utils

import java.time.format.DateTimeFormatter

object DateUtils {

    val TIME_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm:ss")

    val DATE_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd")

    val DATE_TIME_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private val VALID_ID_REGEX = Regex("[^a-zA-Z0-9_\\-]")

    /**
     * For example, "ab c/1" becomes "abc1". An empty input stays empty.
     */
    fun cleanId(id: String): String = id.replace(VALID_ID_REGEX, "")
}
