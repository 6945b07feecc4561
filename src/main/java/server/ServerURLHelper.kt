/*
 * Resolves url through BaseUrlResolver, passing null as the second argument.
 */
package server

import login.BaseUrlResolver

class ServerURLHelper(private val resolver: BaseUrlResolver) {

    fun getServerUrl(url: String): String = resolver.resolveUrl(url, null)
}
