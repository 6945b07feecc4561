/*
 * Launches checkPdfDownload for each URL in viewModelScope, so the caller returns at once.
 */
package app.feedback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PdfDownloadReference(private val viewModel: WebViewViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.viewModelScope.launch { 
            viewModel.checkPdfDownload(url) 
        }
    }
}
