/*
 * Delegates RecipesLaneViewData rows to LaneViewHolder. Each new holder is handed the shown,
 * item-click and show-all callbacks and the optional recipe callback unchanged.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.view.ViewGroup
import app.productdetails.adapter.LaneViewHolder
import detailsevents.OnRecipeLaneViewOverview
import detailsevents.OnSeenItem
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.product.details.ui.view.OnRecipeLaneItem
import nl.ah.appie.product.details.ui.view.RecipeCallback
import app.recipe2.RecipesLaneViewData
import app.compose.recycler.BaseViewHolder

internal class ProductRecipeSuggestionsAdapterDelegate(
    onItemShown: OnSeenItem,
    onClickItem: OnRecipeLaneItem,
    onClickShowAll: OnRecipeLaneViewOverview,
    recipeCallback: RecipeCallback?,
) : AdapterDelegate<BaseViewHolder, RecipesLaneViewData>(RecipesLaneViewData::class) {

    /**
     * The constructor parameters are kept as private properties so that createViewHolder can pass
     * them to every holder it creates.
     */
    private val onItemShown = onItemShown
    private val onClickItem = onClickItem
    private val onClickShowAll = onClickShowAll
    /**
     * This may be null and is passed on as is.
     */
    private val recipeCallback = recipeCallback

    /**
     * Every change yields the same Unit payload.
     */
    override fun getChangePayload(oldItem: RecipesLaneViewData, newItem: RecipesLaneViewData) = Unit

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<out RecipesLaneViewData> {
        // Every holder gets the parent's context and the same shared callback instances.
        return LaneViewHolder(
            parent.context,
            onItemShown,
            onClickItem,
            onClickShowAll,
            recipeCallback,
        )
    }
}
