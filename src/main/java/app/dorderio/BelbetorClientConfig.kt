package app.dorderio

import app.fenvenia.Environment2
import app.belbetor.suppliers.Json2
import okhttp3.OkHttpClient

/**
 * Groups the HTTP client, JSON support and environment used to build Belbetor clients.
 */
class BelbetorClientConfig(
    val httpClient: OkHttpClient,
    val json: Json2,
    val belbetorEnvironment: Environment2
)
