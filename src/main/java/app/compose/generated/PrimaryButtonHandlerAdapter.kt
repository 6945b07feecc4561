/*
 * Wraps an untyped callback and source into a two-argument function whose behaviour is picked by
 * kind, with each value cast only when the function is invoked.
 */
package app.compose.generated

import app.events.MarketingHeaderPrimaryButton
import ixnobex.MarketingHeaderViewData
import ixnobex.PrimaryButtonViewData
import app.stamps4.CampaignProductActionData
import app.swipe.ItemRelativePosition

@Suppress("UNCHECKED_CAST")
class PrimaryButtonHandlerAdapter(
    private val callback: Any,
    private val source: Any,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // Kind 0 reports a marketing header primary button click, any other kind builds a campaign product action
        when (kind) {
            // Nothing is checked at construction: the source must be MarketingHeaderViewData, and
            // the arguments a Boolean and a PrimaryButtonViewData, or these casts fail on click.
            0 ->
                (callback as MarketingHeaderPrimaryButton).invoke(
                    (source as MarketingHeaderViewData).paragraphViewData.title.orEmpty(),
                    source.paragraphViewData.subtitle.orEmpty(),
                    first as Boolean,
                    second as PrimaryButtonViewData,
                )
            else ->
                (callback as (CampaignProductActionData) -> Unit).invoke(
                    CampaignProductActionData(
                        first as Int,
                        second as ItemRelativePosition,
                        source as String,
                    )
                )
        }
    }
}
