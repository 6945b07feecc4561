package webcontent

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import webclient.WebFragmentHost

/** A web fragment's host that decides on the page's links, keeps the page's cookies and answers its file requests. */
interface WebContentHost : WebFragmentHost {

    fun shouldOverrideUrlLoading(url: String): Boolean

    fun storeAnonymousHistoryId(cookies: String)

    fun onShowFileChooser2(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams,
    ): Boolean = onShowFileChooser2(webView, callback, params)

    override fun saveChatCookies(cookies: String) = storeAnonymousHistoryId(cookies)
}
