/*
 * Registers one shared Json instance, configured by JsonConfigBlock, as a Koin singleton.
 */
package app.prilanix.koin

import app.network.client.JsonConfigBlock
import kotlinx.serialization.json.Json
import org.koin.dsl.bind
import org.koin.dsl.module

internal val JsonModule = module {
    single { Json(builderAction = JsonConfigBlock) } bind Json::class
}
