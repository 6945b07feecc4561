/*
 * Turns events from the view model's screenStatus flow into screen actions: closing the screen,
 * opening a PDF, showing an error snackbar, or handing a navigation action to the caller.
 * collect() wraps the constructor callbacks in a NavigationEffectHandler and suspends while
 * collecting, so it needs a coroutine that lives as long as the screen. Each event is dispatched
 * by its type in emit.
 */
package app.feedback

import com.eldevex.albertheijn.R

import android.content.Context
import app.label.text.ResourceString
import pdf.PdfIntentLauncher
import app.settings.SnackbarData
import app.settings.DurationType
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.net.URI
import webflow.WebFlowAction
import webflow3.ScreenEvent

internal class NavigationEffectCollector(
    private val viewModel: WebViewViewModel,
    private val onBack: () -> Unit,
    private val context: Context,
    private val onSnackbar: (SnackbarData) -> Unit,
    private val onDocumentOpen: (WebFlowAction) -> Unit,
) {

    class NavigationEffectHandler(
        private val onBack: () -> Unit,
        private val context: Context,
        private val onSnackbar: (SnackbarData) -> Unit,
        private val onDocumentOpen: (WebFlowAction) -> Unit
    ) : FlowCollector<ScreenEvent> {

        override suspend fun emit(value: ScreenEvent) {
            when (value) {
                is ScreenEvent.Close -> onBack()

                is ScreenEvent.OpenPdfFile -> handleOpenPdf(value.uri)

                is ScreenEvent.GenericLoadingError -> handleGenericLoadingError()

                is ScreenEvent.Navigation -> onDocumentOpen(value.navigationEvent)
            }
        }

        /**
         * File(uri) needs an absolute file-scheme URI and throws IllegalArgumentException
         * otherwise; the file's name becomes the dialog title.
         */
        private fun handleOpenPdf(uri: URI) {
            val file = File(uri)
            val openPdf = file.name
            val dialogTexts = PdfIntentLauncher.DialogTexts(
                openDialogTitle = openPdf,
                noViewerInstalledDialogMessage = context.getString(R.string.cpn_pdf_app_not_installed),
                dialogOk = context.getString(R.string.ok),
                dialogCancel = context.getString(R.string.dialog_cancel),
            )
            PdfIntentLauncher.openPdf(context, file, dialogTexts)
            // The screen closes as soon as the launcher call returns.
            onBack()
        }

        /**
         * A long-duration failure snackbar with the generic error text, delivered through the
         * caller's onSnackbar.
         */
        private fun handleGenericLoadingError() {
            val snackbarData = SnackbarData.Failure(
                message = ResourceString(R.string.generic_error),
                duration = DurationType.Long
            )
            onSnackbar(snackbarData)
        }
    }

    suspend fun collect() {
        viewModel.screenStatus.collect(NavigationEffectHandler(onBack, context, onSnackbar, onDocumentOpen))
    }
}
