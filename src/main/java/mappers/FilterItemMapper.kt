/*
 * Maps a list of recipe filters to exactly one lane, with one item per filter in the same order.
 * The fridge entry picks one of two resource title and image pairs, depending on alternateFridge.
 * The magazines entry uses its cover URL when there is one. All-recipes maps to a fixed item.
 */
package mappers

import image.source.ImageSource
import app.home.lanes.LaneHeaderItem as WeGiveUpItemViewData
import app.home.lanes.WeGiveUpLaneViewData
import app.model.RecipeFilter
import app.label.text.ResourceString

class FilterItemMapper(val alternateFridge: Boolean) : (List<RecipeFilter>) -> List<WeGiveUpLaneViewData> {
    /**
     * An empty filter list still produces one lane, which then has no items.
     */
    override operator fun invoke(filters: List<RecipeFilter>): List<WeGiveUpLaneViewData> =
        listOf(
            WeGiveUpLaneViewData(
                items = filters.map {
                    // The when has no else branch, so it must cover every RecipeFilter case. A
                    // magazines filter with a null coverUrl falls back to a bundled image resource
                    // instead of a URL source.
                    when (it) {
                        is RecipeFilter.WhatsInYourFridge ->
                            if (alternateFridge) {
                                // alternateFridge is fixed per mapper instance, so every fridge
                                // entry mapped by the same instance gets the same title and image.
                                WeGiveUpItemViewData.WhatsInYourFridge(
                                    title = ResourceString(2131954883, null),
                                    image = ImageSource.Resource(2131232428)
                                )
                            } else {
                                WeGiveUpItemViewData.WhatsInYourFridge(
                                    title = ResourceString(2131954884, null),
                                    image = ImageSource.Resource(2131232427)
                                )
                            }
                        is RecipeFilter.OblavikMagazines ->
                            WeGiveUpItemViewData.OblavikMagazines(
                                coverImage = it.coverUrl?.let { coverUrl ->
                                    ImageSource.Url(url = coverUrl)
                                } ?: ImageSource.Resource(2131231755)
                            )
                        // AllRecipes is matched by equality rather than by type check.
                        RecipeFilter.AllRecipes -> WeGiveUpItemViewData.AllRecipes
                    }
                }
            )
        )
}
