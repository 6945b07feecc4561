/*
 * Fills a RowScope slot with either a passed-in composable or an icon close button, chosen by
 * kind. In the close case, the payload is cast to an action and wrapped in a click handler.
 */
package app.pricing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.IconActionButton
import app.filter.ui.DebouncedClickAction
import app.filter.ui.FilterSheetComposables
import app.filter.ui.ViewAccessorAction

// kind 0 shows the given content, otherwise the payload is the close action
internal class ButtonContent(
    private val payload: Any,
    private val kind: Int
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            // The payload must match the kind; a payload of the wrong type throws
            // ClassCastException here or at the cast below.
            0 -> (payload as @Composable () -> Unit).invoke()
            else -> {
                val action = payload as ViewAccessorAction
                // Keyed on the action, so the wrapper survives recomposition and is rebuilt only
                // when a different action arrives.
                val onClick = remember(action) { DebouncedClickAction(action, 0) }
                IconActionButton(
                    onClick,
                    content = FilterSheetComposables.closeButton
                )
            }
        }
    }
}
