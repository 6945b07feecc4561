/*
 * A ContentNegotiation configuration block that registers the supplied Json instance as the Ktor
 * client's JSON converter.
 */
package app.http

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class JsonContentInstaller(private val json: Json) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(install: ContentNegotiation.Config) {
        install.json(json)
    }
}
