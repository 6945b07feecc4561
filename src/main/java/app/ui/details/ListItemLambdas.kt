package app.ui.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each value is built once per process, so lazy list items receive the same function instance on
 * every composition.
 */
object ListItemLambdas {
    /**
     * A (LazyItemScope) -> Unit instance can be assigned to a LazyItemScope.() -> Unit type,
     * because Kotlin treats a receiver as the first parameter.
     */
    val imageItemLambda: @Composable LazyItemScope.() -> Unit = ImageItemContent()
    val titleItemLambda: @Composable LazyItemScope.() -> Unit = TitleItemContent()
    val descriptionItemLambda: @Composable LazyItemScope.() -> Unit = DescriptionItemContent()
}
