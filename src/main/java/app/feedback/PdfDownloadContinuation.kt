/*
 * Downloads a PDF for the web view: it first sets the loading status, then saves the file under a
 * pdfs folder in the app cache and posts an event that opens the saved file, or a generic loading
 * error if the download throws.
 */
package app.feedback

import android.webkit.URLUtil
import java.io.File
import java.util.Locale
import java.net.URI
import app.feedback.screen.ScreenStatus
import webflow3.ScreenEvent
import kotlin.coroutines.cancellation.CancellationException
import result.Result2
import web.pdf.download
import web.pdf.DefaultRemotePdfRepository
import kotlinx.coroutines.CoroutineScope

public class PdfDownloadContinuation(
  public val viewModel: WebViewViewModel,
  public val url: String,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.updateScreenStatus(ScreenStatus.Loading)
    val webFlowParams = viewModel.webFlowParams
    val title = webFlowParams.title
    // The cast throws ClassCastException for any other repository type, and it runs before the try
    // block.
    val remotePdfRepository = viewModel.downloadPdfUseCase.pdfRepository as DefaultRemotePdfRepository
    val dir = File(remotePdfRepository.context.cacheDir, "pdfs")
    // The name comes from the flow title, lowercased in the default locale with spaces turned into
    // hyphens, so "My Bill" gives "my-bill.pdf"; with no title the name is guessed from the URL.
    val filename = title?.lowercase(Locale.getDefault())?.replace(' ', '-')?.let { name ->
         name + ".pdf"
     } ?:
        URLUtil.guessFileName(
         url,
        null,
        null
    )
    // A failed download becomes a Failure; cancellation still cancels.
    val result: Result2<Exception, URI> = try {
      Result2.Success(remotePdfRepository.download(dir, url, filename, webFlowParams.authorizeUserWithFederatedToken))
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result2.Failure(e)
    }
    if (result is Result2.Success) {
      viewModel.mutableScreenStatus.post(ScreenEvent.OpenPdfFile(result.value))
    }
    if (result is Result2.Failure) {
      viewModel.mutableScreenStatus.post(ScreenEvent.GenericLoadingError)
    }
  }
}
