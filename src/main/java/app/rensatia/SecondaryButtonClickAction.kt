/*
 * Emits a secondary-button tap event holding the document UUID as componentType, the deep link as
 * name, the tracking id and the button's view data; the nullable values pass through as given and
 * nothing is opened.
 */
package app.rensatia

import ixnobex.SecondaryButtonViewData
import app.selrora.SecondaryButtonTapEvent

class SecondaryButtonClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function4<String, String?, String?, SecondaryButtonViewData, Unit> {

    override operator fun invoke(
        documentUUID: String,
        deepLink: String?,
        trackingId: String?,
        secondaryButtonViewData: SecondaryButtonViewData
    ) {
        viewModel.eventSink.emit(
            SecondaryButtonTapEvent(
                componentType = documentUUID,
                name = deepLink,
                trackingId = trackingId,
                viewData = secondaryButtonViewData
            )
        )
    }
}
