/*
 * Draws the filter buttons through RetryButton: the main click runs onReset, then onApply if it is
 * set, and the retry click calls onClose.
 */
package app.filter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.CampaignInfo
import app.ui.components.RetryButton

/**
 * Кнопки фильтра: действие из onReset/onApply и закрытие.
 */
class FilterButtonsContent(
    val onReset: () -> Unit,
    val onApply: (() -> Unit)?,
    val onClose: () -> Unit,
    val buttonsState: CampaignInfo,
) {
    @Composable
    operator fun invoke() {
        // The lambda is rebuilt only when onReset or onApply changes; with a null onApply a click
        // only resets.
        val applyAction: () -> Unit = remember(onReset, onApply) { { onReset(); onApply?.invoke() } }
        RetryButton(onClick = applyAction, onRetryClicked = onClose, viewData = buttonsState)
    }
}
