/*
 * Holds the decoded "clients" array, and ClientsListJsonAdapter reads and writes it.
 */
package ke.co.safeguard.biometrics.common.register

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientsList(
    val clients: List<Client>
)
