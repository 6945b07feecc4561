/*
 * Handles a lane header tap. It tracks a SearchResultPage event with the header and the string
 * argument, picks a Destination by header kind and posts it. WhatsInYourFridge leads to ThemePage,
 * OblavikMagazines to Home, and AllRecipes to a recipe search with no filters, sorted by
 * relevance.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.analytics.events4.SearchResultPage
import app.home.Destination
import app.home.lanes.LaneHeaderItem
import app.models.RecipeSearchArgs
import app.search2.SortOrder

class WeGiveUpSelectionAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function2<LaneHeaderItem, String, Unit> {
    override fun invoke(
        p1: LaneHeaderItem,
        p2: String
    ): Unit = with(receiver as CookingOverviewViewModel) {
        eventTracker.track(SearchResultPage(p1, p2))
        // This when has no else branch, so it must stay exhaustive over LaneHeaderItem; AllRecipes
        // is matched by equality, the other two by type.
        val destination: Destination = when (p1) {
            is LaneHeaderItem.WhatsInYourFridge -> {
                Destination.ThemePage
            }

            is LaneHeaderItem.OblavikMagazines -> {
                Destination.Home
            }

            LaneHeaderItem.AllRecipes -> {
                // The factory receives null, empty collections or false for every input except the
                // sort order, which is passed as the name of SortOrder.MOST_RELEVANT.
                Destination.RecipeSearch(
                    RecipeSearchArgs.RecipeSearchArgsFactory.create(
                        null,
                        emptyMap(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        false,
                        null,
                        SortOrder.MOST_RELEVANT.name,
                        null
                    )
                )
            }
        }
        // The destination is posted only after tracking.
        eventChannel.post(destination)
    }
}
