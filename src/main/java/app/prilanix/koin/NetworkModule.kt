/*
 * Bundles the Json and platform info modules with the singleton HttpClient that depends on them.
 */
package app.prilanix.koin

import io.ktor.client.HttpClient
import org.koin.dsl.bind
import org.koin.dsl.module

internal val NetworkModule = module {
    includes(JsonModule, AppInfoModule)
    single(definition = ClientDefinition) bind HttpClient::class
}
