/*
 * Maps one value for each flowId into a home screen result. Banner state becomes banner data or a
 * skipped section, a filter becomes a filter item, and a successful member update becomes its
 * member. Any other id turns a context into a progress view.
 */
package app.home2

import android.content.Context
import app.callbacks4.FeedbackBannerViewData
import app.graphql3.SearchRecipeQuery
import app.member.update.UpdateMemberOutcome
import app.pricing.priceTextStyle
import app.promotion2.FeedbackAction
import app.mapping.toFilterItem
import content.state.LoadableContent
import nl.ah.appie.util.progressindicator.ProgressIndicatorView

class HomeMapper(private val flowId: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (flowId) {
            0 -> {
                // The task hands the banner state as a Result; a failed read is skipped as a hidden
                // banner is.
                val action = (p1 as Result<*>).getOrNull() as FeedbackAction?
                if (action != null && action != FeedbackAction.HIDDEN) FeedbackBannerViewData(action).toResult(shouldBeReloaded = false) else LoadableContent.Skipped(shouldBeReloaded = false)
            }
            // This branch ignores its argument and returns the shared priceTextStyle value.
            1 -> priceTextStyle
            2 -> {
                p1 as SearchRecipeQuery.Filter
                p1.toFilterItem()
            }
            // Only success outcomes are accepted, and any other outcome throws a
            // ClassCastException.
            3 -> (p1 as UpdateMemberOutcome.Success).updatedMember
            else -> ProgressIndicatorView(p1 as Context)
        }
    }
}
