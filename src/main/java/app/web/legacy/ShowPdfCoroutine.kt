/*
 * Downloads a PDF from a URL into a cache directory with the fragment's OkHttp client, then opens
 * it through PdfIntentLauncher and finishes the host activity. The file name comes from the
 * fragment's "title" argument or is guessed from the URL. Directory creation, the download and the
 * file writing run on Dispatchers.Default. Any IOException from those steps is caught, shows a
 * short snackbar when a view exists and is logged.
 */
package app.web.legacy

import com.eldevex.albertheijn.R

import android.app.Activity
import android.webkit.URLUtil
import kotlinx.coroutines.Dispatchers
import app.ui.animation.NotificationSnackbar
import auth.Placeholder
import pdf.PdfIntentLauncher
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.withContext
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import okhttp3.Request

class ShowPdfCoroutine(
    private val fragment: LegacyWebFragment,
    private val url: String,
    private val cacheDir: File,
) {
    suspend operator fun invoke() {
        try {
            val title =
                fragment.requireArguments().getString("title")
            // A title such as "My Bill" becomes "my-bill.pdf": it is lower-cased in the default
            // locale and only spaces are replaced.
            val fileName: String = if (title == null) {
                // With no content disposition and no MIME type, the name is derived from the URL
                // alone.
                URLUtil.guessFileName(
                    url,
                    null,
                    null,
                )
            } else {
                // Lower case and replace spaces with -
                val titleFiltered =
                    title.lowercase(Locale.getDefault()).replace(
                        ' ',
                        '-',
                    )

                // append file extension
                "$titleFiltered.pdf"
            }

            val pdfFile = withContext(Dispatchers.Default) {
                // mkdir creates only the last directory level, so the parent must already exist; a
                // failure throws an IOException that the outer catch handles.
                if (!cacheDir.exists()) {
                    if (!cacheDir.mkdir()) {
                        throw IOException(
                            "Unable to create pdf cache directory $cacheDir",
                        )
                    }
                }

                // Download pdf
                // Download file from url
                val pdfFile = File(
                    cacheDir,
                    fileName,
                )
                // Opening the stream creates the file or truncates an existing one of the same
                // name, and use closes it even if the download throws.
                FileOutputStream(pdfFile).use { fileOutputStream ->
                    val requestBuilder = Request.Builder().url(url)
                    // A Placeholder tag, keyed by its class, is attached only when the
                    // federated-token flag is off; OkHttp exposes request tags to interceptors
                    // through Request.tag.
                    if (!fragment.uiStateSaveable.authorizeUserWithFederatedToken) {
                        requestBuilder.tag(Placeholder::class.java, Placeholder)
                    }
                    // execute() blocks until the response arrives, which is why this runs inside
                    // withContext.
                    fragment.httpClient
                        .newCall(requestBuilder.build())
                        .execute()
                        .also { response ->
                            if (!response.isSuccessful) {
                                // The response is closed before throwing so its connection is
                                // released.
                                response.close()
                                throw IOException(
                                    "Unexpected response code ${response.code} for pdf download",
                                )
                            }
                        }
                        .body
                        ?.let { responseBody ->
                            // Save to the file
                            val inputStream = responseBody.byteStream()
                            // Only the body is copied here; the response status was checked above.
                            inputStream.copyTo(fileOutputStream)
                            // If the body is null, nothing is copied and the opened file is left
                            // empty.
                            inputStream.close()
                        }
                }
                pdfFile
            }

            // Open pdf
            val activity: Activity? = fragment.activity
            // If the fragment is no longer attached to an activity, the downloaded file is neither
            // opened nor is any activity finished.
            if (activity != null) {
                PdfIntentLauncher.openPdf(
                    activity,
                    pdfFile,
                    PdfIntentLauncher.DialogTexts(
                        openDialogTitle = fileName,
                        noViewerInstalledDialogMessage = fragment.getString(R.string.open_pdf),
                        dialogOk = fragment.getString(R.string.all_yes),
                        dialogCancel = fragment.getString(R.string.all_no),
                    ),
                )

                // Close activity
                activity.finish()
            }
        } catch (fe: IOException) {
            // The snackbar needs the fragment's view and is skipped when it is null, but the
            // failure is still logged.
            fragment.view?.also { view ->
                NotificationSnackbar.showShort(
                    view,
                    R.string.all_pdf_error,
                )
            }
            Logger.d("Unable to load pdf $url")
        }
    }
}
