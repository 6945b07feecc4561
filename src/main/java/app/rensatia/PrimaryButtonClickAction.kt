/*
 * Emits a primary-button tap event holding the document UUID as componentType, the deep link as
 * name, the tracking id and the button's view data; the nullable values pass through as given and
 * nothing is opened.
 */
package app.rensatia

import ixnobex.PrimaryButtonViewData
import app.selrora.PrimaryButtonTapEvent

class PrimaryButtonClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function4<String, String?, String?, PrimaryButtonViewData, Unit> {

    override operator fun invoke(
        documentUUID: String,
        deepLink: String?,
        trackingId: String?,
        primaryButtonViewData: PrimaryButtonViewData
    ) {
        viewModel.eventSink.emit(
            PrimaryButtonTapEvent(
                componentType = documentUUID,
                name = deepLink,
                trackingId = trackingId,
                viewData = primaryButtonViewData
            )
        )
    }
}
