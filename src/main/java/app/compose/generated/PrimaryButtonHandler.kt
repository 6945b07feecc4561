/*
 * Binds a marketing header's view data to its primary-button listener, so each click reports the
 * paragraph title and subtitle, empty when null, along with the click's flag and button data.
 */
package app.compose.generated

import app.events.MarketingHeaderPrimaryButton
import ixnobex.MarketingHeaderViewData
import ixnobex.PrimaryButtonViewData

class PrimaryButtonHandler(
    private val listener: MarketingHeaderPrimaryButton,
    private val viewData: MarketingHeaderViewData,
) : (Boolean, PrimaryButtonViewData) -> Unit {
    override fun invoke(
        isFirst: Boolean,
        primaryButtonViewData: PrimaryButtonViewData,
    ) {
        viewData.paragraphViewData.run {
            listener(title.orEmpty(), subtitle.orEmpty(), isFirst, primaryButtonViewData)
        }
    }
}
