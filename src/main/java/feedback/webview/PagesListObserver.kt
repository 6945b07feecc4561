/*
 * Rebuilds the form for a new pages list: old rows are cleared, and pages and theme are stored
 * before updatePages runs.
 */
package feedback.webview

import app.dialog.viewmodel.MainFormDialogViewModel

internal class PagesListObserver(
    private val fragment: FeedbackFormFragment,
    private val viewModel: MainFormDialogViewModel
) {
    suspend fun emit(pages: List<ComponentRow>) {
        fragment.binding!!.parentLinearLayout.removeAllViews()
        fragment.pages = pages
        fragment.theme = viewModel.theme
        fragment.updatePages()
    }
}
