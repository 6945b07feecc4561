package app.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AppBottomSheet
import app.ui.components.CampaignInfo

/**
 * A filter sheet of a product list (written from its caller, app/filter/ui2's FilterSheet): the app's bottom sheet
 * holding the titled [ResultsSheet] (reset in the header, the show-results button of [resultState] at the bottom)
 * over [content]; a divider under the title when [showDivider].
 */
@Composable
fun FilterBottomSheet(
    viewModifier: Modifier = Modifier,
    resultState: CampaignInfo?,
    title: String,
    showDivider: Boolean = true,
    onReset: () -> Unit,
    onApply: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    AppBottomSheet(onDismissRequest = onDismiss) {
        Column {
            ResultsSheet(
                title = title,
                state = resultState,
                showSheet = false,
                onResetButtonClicked = onReset,
                onShowResultsButtonClicked = onApply,
                onRetryClicked = onRetry,
                onDismissClicked = onDismiss,
            ) {
                Column {
                    if (showDivider) HorizontalDivider()
                    Box(viewModifier, content = content)
                }
            }
        }
    }
}
