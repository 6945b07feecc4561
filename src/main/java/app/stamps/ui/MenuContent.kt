/*
 * Returns a composable lambda that stacks the campaign progress card above caller-supplied content
 * in one column, passing every parameter except content straight to the card.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.stamps4.StampsState
import app.stamps4.TooltipViewData

internal fun menuContent(
    state: StampsState,
    properties: TooltipViewData,
    enabled: Boolean,
    focusable: Boolean,
    expanded: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    Column {
        CampaignProgressCard(
            state,
            properties,
            enabled,
            focusable,
            expanded,
            onDismiss,
        )
        // Caller content always renders beneath the progress card.
        content()
    }
}
