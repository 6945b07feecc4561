/*
 * Koin definition that builds the HttpClient on the OkHttp engine, configured by
 * ApiClientConfigurator from the Json and PlatformInfo in the same scope.
 */
package app.prilanix.koin

import app.network.client.ApiClientConfigurator
import app.platform.PlatformInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientDefinition : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClient {
        // Both lookups throw unless JsonModule and AppInfoModule are loaded, which NetworkModule
        // includes.
        val json: Json = scope.get()
        val platformInfo: PlatformInfo = scope.get()
        val config = ApiClientConfigurator(platformInfo, json)
        return HttpClient(OkHttp, config)
    }
}
