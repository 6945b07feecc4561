/*
 * Shows an empty-result block whose height animates over 500 ms between a fixed collapsed size and
 * the caller's maximum height, with an optional feedback button in its footer.
 */
package app.feedback2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyResult
import app.ui.components.OutlinedButton
import shop.viewdata.CollapsibleEmptyResultViewData
import app.ui.theme3.ThemeLocals

@Composable
internal fun CollapsibleEmptyResultItem(
    maxHeight: Float,
    emptyResult: CollapsibleEmptyResultViewData,
    showMissingProductFeedbackButton: Boolean,
    onMissingProductFeedbackButtonClicked: () -> Unit,
) {
    // A collapsed item needs extra room when the feedback button is visible.
    val updatedHeight by animateDpAsState(
        label = "CollapsibleEmptyResultItem",
        targetValue =
            if (emptyResult.collapse) {
                // Either flag picks the taller size. For example, collapse true with only the
                // parameter flag set gives 230 dp, even though the footer draws no button in that
                // case.
                if (showMissingProductFeedbackButton || emptyResult.showMissingProductFeedbackButton) 230.dp else 180.dp
            } else {
                // maxHeight is a raw Float read as dp, so 400f becomes 400.dp.
                maxHeight.dp
            },
        animationSpec = tween(durationMillis = 500),
    )

    // Whether the footer button shows depends only on the view data flag, never on the
    // showMissingProductFeedbackButton parameter.
    EmptyResult(
        modifier = Modifier.height(updatedHeight),
        icon = FeedbackLambdas.iconLambda,
        footer = {
            if (emptyResult.showMissingProductFeedbackButton) {
                OutlinedButton(
                    onClick = onMissingProductFeedbackButtonClicked,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(ThemeLocals.spacings.current.medium),
                    content = FeedbackLambdas.outlinedButtonLambda,
                )
            }
        },
    )
}
