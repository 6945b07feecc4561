package app.feedback

import android.content.Context
import android.webkit.WebView

/**
 * Sets a [PdfDownloadListener] as the download listener of the created [WebView].
 *
 * @param onPdfDownload A callback that will be called when a PDF file is downloaded.
 * @param context The context used to open non-PDF downloads externally.
 * @param onOpenBrowserError A callback that will be called when a URL that is not a PDF file
 *  is downloaded and it cannot be opened in a browser.
 */
class DownloadListenerSetter(
    private val onPdfDownload: (String) -> Unit,
    private val context: Context,
    private val onOpenBrowserError: () -> Unit
) : (WebView) -> Unit {
    /**
     * Runs once per created WebView. Each call installs a fresh PdfDownloadListener, which
     * replaces any listener set earlier.
     */
    override fun invoke(webView: WebView) {
        webView.setDownloadListener(
            PdfDownloadListener(
                onPdfDownload,
                context,
                onOpenBrowserError
            )
        )
    }
}
