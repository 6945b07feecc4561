/*
 * Picks the scaffold body from the ViewDataItem state. An error shows a ProgressIndicator built
 * from the throwable mapped by ErrorMapper, with a retry that sends RetryClickEvent. A placeholder
 * shows showDateMessage, a simple item shows EmptyView, and an item group shows the supplied
 * content. Any other state draws nothing.
 */
package app.ui.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import errors.ErrorMapper
import app.ui.components.showDateMessage
import app.ui.components.EmptyView
import app.ui.components.ProgressIndicator
import app.ui.theme3.LocalSpacing as LocalAppThemeSpacings
import productdetail.viewdata.ViewDataItem
import ui.event.RetryClickEvent
import ui.event.UiEvent

class PageStateContent(
    private val uiState: ViewDataItem,
    private val onRetry: (UiEvent) -> Unit,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The status views get the theme's vertical spacing and fill the space but do not get the
        // scaffold padding; only the item-group branch applies that padding.
        val paddingModifier = Modifier
            .padding(
                vertical = LocalAppThemeSpacings.current.verticalSpacing,
            )
            .fillMaxSize()

        when (uiState) {
            is ViewDataItem.ErrorItem -> {
                val progressIndicatorState = ErrorMapper.map(uiState.error.throwable)
                // remember keeps one retry lambda until onRetry changes, so recompositions do not
                // hand ProgressIndicator a new callback each time.
                ProgressIndicator(
                    modifier = paddingModifier,
                    state = progressIndicatorState,
                    onRetryClicked = remember(onRetry) { { onRetry(RetryClickEvent) } }
                )
            }

            is ViewDataItem.PlaceholderItem -> {
                showDateMessage(modifier = paddingModifier)
            }

            is ViewDataItem.SimpleItem -> {
                EmptyView(modifier = paddingModifier)
            }

            is ViewDataItem.ItemGroup<*> -> {
                Box(
                    modifier = Modifier
                        .padding(padding)
                ) {
                    content()
                }
            }

            else -> {}
        }
    }
}
