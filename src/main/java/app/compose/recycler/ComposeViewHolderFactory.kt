/*
 * Builds a ComposeItemViewHolder around a new ComposeItemView whose item state uses structural
 * equality, so binding an item equal to the current one triggers no recomposition.
 */
package app.compose.recycler

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.structuralEqualityPolicy

object ComposeViewHolderFactory {
    /**
     * Holds no state, so every created holder shares this one.
     */
    private val positionProducer = ItemPositionProducer()

    fun <T> create(context: Context, content: @Composable (ComposeItemAccess<T>, View) -> Unit): ComposeItemViewHolder<T> {
        return ComposeItemViewHolder<T>(
            composeView = ComposeItemViewHolder.ComposeItemView<T>(
                context = context,
                itemMutationPolicy = structuralEqualityPolicy(),
                content = content
            ),
            positionProducer = positionProducer
        )
    }
}
