package app.compose.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Registered as a LazyVerticalGrid item. Renders [content] fully transparent,
 * so the grid reserves the space of the header that is drawn above it.
 */
class PeekingHeaderItemContent(private val content: @Composable () -> Unit) {
    /**
     * The invisible copy keeps the header's full height, so the grid items start below the visible
     * header.
     */
    @Composable
    fun LazyGridItemScope.Content() =
        Column(
            modifier = Modifier.alpha(0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same header content is composed here, so both copies measure identically.
            content()
        }
}
