/*
 * A DefaultRequest configuration block that sets the base URL for every request. It adds a
 * User-Agent header only when userAgent is not null.
 */
package app.http

import app.network.client.HttpHeader
import io.ktor.client.plugins.DefaultRequest

class UserAgentInstaller(private val userAgent: String?) :
    (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(install: DefaultRequest.DefaultRequestBuilder) {
        userAgent?.let { install.headers.append(HttpHeader.USER_AGENT.key, it.toString()) }

        install.url("https://www.store.example/")
    }
}
