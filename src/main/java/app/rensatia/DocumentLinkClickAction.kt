/*
 * Emits a button-tap event for a document link, then opens that same link through the view model.
 */
package app.rensatia

import app.selrora.ButtonTapEvent

class DocumentLinkClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function4<String, String?, String?, String, Unit> {

    override operator fun invoke(
        documentUUID: String,
        deepLink: String?,
        trackingId: String?,
        link: String
    ) {
        // The document UUID goes in as componentType and the deep link as name.
        viewModel.eventSink.emit(
            ButtonTapEvent(
                componentType = documentUUID,
                name = deepLink,
                trackingId = trackingId,
                url = link
            )
        )
        viewModel.openLink(columnKey = link)
    }
}
