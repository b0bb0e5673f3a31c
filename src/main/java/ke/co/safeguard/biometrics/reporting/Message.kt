/*
 * Holds one message between two participants, with its direction and creation time.
 */
package ke.co.safeguard.biometrics.reporting

import java.time.ZonedDateTime

data class Message(
    val id: String,
    val sender: Participant,
    val recipient: Participant,
    val text: String,
    val direction: MessageDirection,
    val createdAt: ZonedDateTime
)
