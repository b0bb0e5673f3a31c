/*
 * Wraps a single participant name as an immutable data-class value.
 */
package ke.co.safeguard.biometrics.reporting

data class Participant(val name: String)
