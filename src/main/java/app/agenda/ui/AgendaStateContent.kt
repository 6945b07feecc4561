/*
 * Draws the agenda's feedback block and holds the click callback, so the caller passes only the
 * feedback to show.
 */
package app.agenda.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.viewdata.FeedbackData

internal class AgendaStateContent(
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        feedbackViewData: FeedbackData?
    ) {
        // Oblanor feedback gets a full-width weighted item that forwards clicks to onClick. Tip
        // feedback gets a full-width header row with no click. Null draws nothing.
        when (feedbackViewData) {
            is FeedbackData.OblanorFeedback -> {
                showWeightedItem(
                    modifier = Modifier.fillMaxWidth(1.00f),
                    feedbackData = feedbackViewData,
                    onClick = onClick
                )
            }

            is FeedbackData.TipFeedback -> {
                showHeaderRow(
                    modifier = Modifier.fillMaxWidth(1.00f),
                    tipData = feedbackViewData
                )
            }

            null -> Unit
        }
    }
}
