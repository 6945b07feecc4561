/*
 * Handles a click on a lane header. It first tracks a show-all click with the lane title. It then
 * maps the lane's source to a recipe search type and posts a RecipeSearch destination that carries
 * that type, an optional CMS lane id and the title for the top bar. Lanes that are not
 * BaseLaneViewData are tracked but cause no navigation.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.events2.RecipeLaneShowAllClickEvent
import app.home.Destination
import app.home.lanes.BaseLaneViewData
import app.home.lanes.CmsLaneViewData
import app.home.lanes.LaneViewData
import app.menu.state.LaneSource
import app.search5.RecipeSearchType as ListType
import app.models.RecipeSearchArgs

public class OnLaneHeaderClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<LaneViewData, String, Unit> {
    override fun invoke(
        viewData: LaneViewData,
        title: String
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.eventTracker.track(
            RecipeLaneShowAllClickEvent(title),
        )
        // Stays null unless the lane is a BaseLaneViewData, and that is what suppresses navigation
        // for other lane kinds.
        var recipeSearch: Destination.RecipeSearch? = null
        // Only CMS lanes contribute an id; every other lane opens the search with laneId null.
        val laneId: String? = if (viewData is CmsLaneViewData) viewData.id else null
        if (viewData is BaseLaneViewData) {
            // Any LaneSource outside these five throws UnsupportedOperationException after the
            // click event has already been tracked.
            val type: ListType = when (viewData.type) {
                LaneSource.NEW_RECIPES -> ListType.NEW_RECIPES
                LaneSource.RECENT_RECIPES -> ListType.RECENT_RECIPES
                LaneSource.CMS_BOTTOM -> ListType.CMS_BOTTOM
                LaneSource.CMS_TOP -> ListType.CMS_TOP
                LaneSource.OWN_RECIPES -> ListType.OWN_RECIPES
                else -> throw UnsupportedOperationException("Unsupported Recipe Search type")
            }
            recipeSearch = Destination.RecipeSearch(
                recipeSearchArgs = RecipeSearchArgs(
                    recipeSearchType = type,
                    laneId = laneId,
                    topBarTitle = title
                )
            )
        }
        if (recipeSearch != null) {
            viewModel.eventChannel.post(recipeSearch)
        }
    }
}
