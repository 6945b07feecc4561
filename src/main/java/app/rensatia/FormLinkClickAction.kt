/*
 * Emits a form-link click event with the link URL stored as its columnKey, then opens the same URL
 * through the view model.
 */
package app.rensatia

import zalbebex.tracking.FormLinkClickEvent

class FormLinkClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function3<String?, String, String, Unit> {

    override operator fun invoke(formKind: String?, formId: String, linkUrl: String) {
        viewModel.eventSink.emit(
            FormLinkClickEvent(
                formKind = formKind,
                formId = formId,
                columnKey = linkUrl
            )
        )
        viewModel.openLink(linkUrl)
    }
}
