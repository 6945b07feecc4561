/*
 * Supplies recipe rows to a delegating list adapter: rows match by recipe id, each row hosts a
 * Compose view, and every recipe takes a single grid span.
 */
package nl.ah.appie.composed.recipes.presentation

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import recipes.RecipeItem
import recipeviews.RecipeViewHolder

class RecipeAdapterDelegate : AdapterDelegate<Any>(RecipeItem::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as RecipeItem).id == (newItem as RecipeItem).id
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return RecipeViewHolder(ComposeView(parent.context))
    }

    /**
     * The holder is cast unchecked, so only holders made by onCreateViewHolder may arrive here.
     * Disposing the composition releases the recycled row's content.
     */
    override fun onViewRecycled(holder: DelegateViewHolder) {
        (holder as RecipeViewHolder).composeView.disposeComposition()
    }

    override fun getSpanSize(resources: Resources, spanCount: Int): Int {
        return 1
    }
}
