/*
 * Request fields copied from each channel message and passed to the parser.
 */
package nl.ah.ah_api_client

import nl.ah.ah_api_client.ApiMessages.HttpMethod

data class AHApiClientRequestData(
    val method: HttpMethod,
    val endpoint: String,
    val isAuthenticated: Boolean,
    val body: String?,
    val headers: Map<String, String>?,
    val currentPage: String?,
)
