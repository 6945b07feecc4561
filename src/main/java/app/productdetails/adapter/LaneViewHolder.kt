/*
 * Hosts a recipe lane in a ComposeView built from the given context and holds the callbacks that
 * the lane's listener objects call back into. bind replaces the view's composition with
 * ProductDetailsComposable. That class themes the content, and its inner content builds listeners
 * that forward shown, click and show-all events to this holder's fields. onItemSelected is
 * nullable and stored as given.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import app.product.details2.IgnoredArgsHandler
import app.product.details2.NoOpPairCallback
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipesLaneViewData
import kotlin.jvm.functions.Function3
import nl.ah.appie.product.details.ui.view.FragmentRecipeFunction
import nl.ah.appie.product.details.ui.view.RecipeLabelClickHandler

class LaneViewHolder(
    context: Context,
    onItemShown: IgnoredArgsHandler,
    onClickItem: RecipeLabelClickHandler,
    onClickShowAll: NoOpPairCallback,
    onItemSelected: FragmentRecipeFunction?
) : TypedViewHolder<RecipesLaneViewData>(ComposeView(context)) {
    val onItemShown: Function3<String, RecipeModelViewData, Int, Unit>
    val onItemClick: Function3<RecipeModelViewData, Int, String, Unit>
    val onShowAllClick: Function2<RecipesLaneViewData, String, Unit>
    val onItemSelected: Function1<RecipeModelViewData, Unit>?

    init {
        this.onItemShown = onItemShown
        this.onItemClick = onClickItem
        this.onShowAllClick = onClickShowAll
        this.onItemSelected = onItemSelected
    }

    override fun bind(item: RecipesLaneViewData) {
        val composeView: ComposeView = containerView as ComposeView
        // setContent on each bind discards the previous lane's composition, so a recycled holder
        // shows only the newly bound lane.
        composeView.setContent {
            ProductDetailsComposable(
                this@LaneViewHolder,
                item
            ).invoke()
        }
    }
}
