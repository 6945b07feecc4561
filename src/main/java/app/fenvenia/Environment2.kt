/*
 * Sealed environment type exposing an API endpoint; its nested variant defaults to the name PRD, a
 * fixed endpoint and ignoreSSL set to false.
 */
package app.fenvenia

sealed interface Environment {
    val apiEndpoint: String

    data class AppieBelbetorEnvironment(
        val name: String = "PRD",
        override val apiEndpoint: String = "https://belbetor.store.example:8881/api/belbetor/v2.0/",
        val ignoreSSL: Boolean = false
    ) : Environment
}
