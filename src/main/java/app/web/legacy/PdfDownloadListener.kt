/*
 * Handles downloads started by the fragment's web view. MIME types ending in "pdf" are passed to
 * the fragment's PDF viewer with a cache subfolder. Any other download is handed to an external
 * viewer. A snackbar is shown when no app can open it.
 */
package app.web.legacy

import com.eldevex.albertheijn.R

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import androidx.lifecycle.lifecycleScope
import app.helpers.canResolveIntent
import app.ui.animation.NotificationSnackbar
import java.io.File
import kotlinx.coroutines.launch
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

class PdfDownloadListener(val fragment: LegacyWebFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Both mimetype and, for PDFs, url must be non-null, or the !! operators throw. For
        // example, "application/pdf" takes this branch.
        if (mimetype!!.endsWith("pdf")) {
            val pdfUrl = url!!
            // The target folder is "pdfs" inside the app cache directory. It is only built here,
            // and showPdf gets it from within the view lifecycle coroutine.
            val downloadFolder: File = File(fragment.requireContext().cacheDir, "pdfs")
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showPdf(pdfUrl, downloadFolder)
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val context = fragment.requireActivity()
            // The intent is started only if some activity can resolve it. Otherwise an error
            // snackbar is shown, and only if the fragment still has a view.
            if (context.canResolveIntent(intent)) {
                context.startActivity(intent)
            } else {
                fragment.view?.let {
                    NotificationSnackbar.showShort(it, R.string.general_error_title)
                }
            }
        }
    }
}
