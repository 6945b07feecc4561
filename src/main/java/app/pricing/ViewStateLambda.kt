/*
 * Bundles four one-argument callbacks behind one function. kind selects the branch, and each
 * branch casts p1 to the type it needs.
 */
package app.pricing

import app.graphql3.RecipeVariantsQuery
import app.mappers.ImageModelFactory
import app.member.update.UpdateMemberOutcome
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.util.progressindicator.ProgressIndicatorView

public class ViewStateLambda(private val kind: kotlin.Int) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {

    public override operator fun invoke(p1: Any?): Any? =
            when(kind) {
        // Kind 0 ignores its argument and returns the shared priceTextStyle.
        0 -> priceTextStyle
        // Kind 1 builds an image model from the variant image's width, height and url.
        1 -> ImageModelFactory.createImage(
    (p1 as RecipeVariantsQuery.Image2).width,p1.height,p1.url)
        2 -> (p1 as UpdateMemberOutcome.Success).updatedMember
        else -> (p1 as ProgressIndicatorView).setViewState(ProgressIndicatorState.LOADING)
    }
}
