/*
 * Marks a message as inbound or outbound, each with a lowercase label.
 */
package ke.co.safeguard.biometrics.reporting

enum class MessageDirection(val direction: String) {
    INBOUND("inbound"), OUTBOUND("outbound")
}
