package app.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import app.helpers.canResolveIntent

/**
 * This class implements the [DownloadListener] interface to handle downloading files.
 * It checks if the download is a PDF file and calls the [onPdfDownload] callback if it is.
 * If the download is not a PDF file, it tries to open the URL externally.
 * If it cannot be opened, it calls the [onOpenBrowserError] callback.
 *
 * @param onPdfDownload A callback that will be called when a PDF file is downloaded.
 * @param context The context to use for opening the URL in a browser.
 * @param onOpenBrowserError A callback that will be called when a URL that is not a PDF file
 *  cannot be opened in a browser.
 */
class PdfDownloadListener(
    private val onPdfDownload: (String) -> Unit,
    private val context: Context,
    private val onOpenBrowserError: () -> Unit,
) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Only an exact "application/pdf" mimetype counts as a PDF. A value with parameters such
        // as "; charset" goes to the external branch.
        if (mimetype == "application/pdf") {
            // The !! throws if the WebView reports a null URL for a PDF download.
            onPdfDownload.invoke(url!!)
        } else {
            // If we can't handle the file, try to open it in e.g. a browser.
            val openExternalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The intent is started when an app can handle it. The error
            // callback fires only when no app can resolve it.
            if (!context.canResolveIntent(openExternalIntent)) {
                onOpenBrowserError.invoke()
            } else {
                context.startActivity(openExternalIntent)
            }
        }
    }
}
