package app.ui.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each value is built once per process, so lazy list items receive the same function instance on
 * every composition.
 */
object ListItemLambdas {
    /**
     * Each lambda calls its content class, whose composable invoke takes the item scope.
     */
    val imageItemLambda: @Composable LazyItemScope.() -> Unit = { ImageItemContent()(this) }
    val titleItemLambda: @Composable LazyItemScope.() -> Unit = { TitleItemContent()(this) }
    val descriptionItemLambda: @Composable LazyItemScope.() -> Unit = { DescriptionItemContent()(this) }
}
