package app.prilanix.koin

import app.network.client.ApiClientConfigurator
import app.platform.PlatformInfo
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the client from the registered Json and PlatformInfo singletons.
 */
internal object ClientDefinition : Function2<Scope, ParametersHolder, Yg.a_2> {
    override fun invoke(scope: Scope, params: ParametersHolder): Yg.a_2 {
        // Both lookups need JsonModule and AppInfoModule loaded, which NetworkModule includes.
        val json: Json = scope.get()
        val platformInfo: PlatformInfo = scope.get()
        val config = ApiClientConfigurator(platformInfo, json)
        return Yg.g_2.a(ch.a_2.a, config)
    }
}
