/*
 * What a web fragment asks of its host. Every member but the file chooser has a default: not
 * authorized, a null token, and cookie saving and downloads do nothing.
 */
package webclient

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebFragmentHost {

    fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams,
    ): Boolean

    fun isAuthorized(): Boolean = false

    fun saveChatCookies(cookies: String) = Unit

    fun getFederatedToken(): FederatedToken = FederatedToken(null)

    fun onDownloadRequested(url: String) = Unit

    data class FederatedToken(val token: String?)
}
