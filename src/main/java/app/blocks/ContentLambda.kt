/*
 * Holds expandable view data and an event callback so that calling it inside composition renders
 * ItemDetailRouter.ItemDetailContent with both of them.
 */
package app.blocks

import androidx.compose.runtime.Composable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import ui.event.UiEvent

class ContentLambda(
    private val settings: ExpandableViewData,
    private val onAction : (UiEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ItemDetailRouter.ItemDetailContent(
            viewData = settings,
            onAction = onAction
        )
    }
}
