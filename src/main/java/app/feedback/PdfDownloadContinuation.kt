package app.feedback

import android.webkit.URLUtil
import java.io.File
import java.util.Locale
import app.util.call.resultOf
import result.Result2
import web.pdf.DownloadPdfCoroutine
import web.pdf.DefaultRemotePdfRepository
import app.pelnetro.ui.DiscountsResultMapper
import app.button.ButtonLambda
import kotlinx.coroutines.CoroutineScope

public class PdfDownloadContinuation(
  public val viewModel: WebComponentViewModel,
  public val url: String,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.updateScreenStatus(ScreenStatus.Loading)
    val webFlowParams = viewModel.webFlowParams
    val title = webFlowParams.title
    val remotePdfRepository = viewModel.pdfDownloadUseCase.repository as DefaultRemotePdfRepository
    // Downloaded files go under the app cache directory in a pdfs subfolder.
    val dir = File(remotePdfRepository.context.cacheDir, "pdfs")
    // A title like "My Bill" becomes "my-bill.pdf"; with no title the name is guessed from the
    // URL.
    val filename = title?.lowercase(Locale.getDefault())?.replace(' ', '-')?.let { name ->
         name + ".pdf"
     } ?:
        URLUtil.guessFileName(
         url,
        null,
        null
    )
    // The first argument is null because this is a fresh call rather than a resumption.
    val downloadPdf = DownloadPdfCoroutine(null, dir, url, filename,
        remotePdfRepository, webFlowParams.authorizeUserWithFederatedToken)
    // Success and failure are checked separately; a result that is neither emits nothing and
    // leaves the status at Loading.
    val result = resultOf(downloadPdf, DiscountsResultMapper(2), ButtonLambda(2))
    if (result is Result2.Success) {
      viewModel.mutableScreenStatus.tryEmit(ScreenEvent.OpenPdfFile(result.value))
    }
    if (result is Result2.Failure) {
      viewModel.mutableScreenStatus.tryEmit(ScreenEvent.GenericLoadingError)
    }
  }
}
