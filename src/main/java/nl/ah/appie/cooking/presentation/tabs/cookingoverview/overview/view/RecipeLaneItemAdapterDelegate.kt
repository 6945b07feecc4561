/*
 * Shows each recipe in a lane as a Compose RecipeCard inside a ComposeView. The composition is
 * released in two cases: when the holder is recycled, and when the view tree's lifecycle is
 * destroyed.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import recipes.RecipeItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder

class RecipeLaneItemAdapterDelegate : AdapterDelegate<RecipeItem>(RecipeItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val composeView = ComposeView(parent.context)

        return RecipeLaneItemViewHolder(composeView)
    }

    override fun getSpanCount(resources: Resources, position: Int): Int = 1

    /**
     * Releases the card's composition when RecyclerView recycles this holder. The next bind
     * composes it again through setContent.
     */
    override fun onViewRecycled(holder: DelegateViewHolder) {
        holder as RecipeLaneItemViewHolder
        holder.composeView.disposeComposition()
    }

    class RecipeLaneItemViewHolder(
        val composeView: ComposeView,
    ) : BaseBoundViewHolder<Any>(composeView) {

        init {
            // Also disposes the composition when the lifecycle of the view tree is destroyed, even
            // if the holder is never recycled.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        override fun bind(item: Any) {
            item as RecipeItem
            // Each bind replaces the composed content with a card for the new item.
            composeView.setContent {
                RecipeCard(
                    props = item,
                )
            }
        }
    }
}
