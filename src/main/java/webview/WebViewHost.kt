/*
 * A web fragment host that counts as authorized exactly when it keeps cookies.
 */
package webview

import webclient.WebFragmentHost

interface WebViewHost : WebFragmentHost {

    fun shouldHandleUrl(url: String): Boolean

    fun shouldKeepCookies(): Boolean

    fun shouldOpenNonAhUrlsExternally(): Boolean

    override fun isAuthorized(): Boolean = shouldKeepCookies()
}
