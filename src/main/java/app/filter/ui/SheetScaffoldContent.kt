/*
 * Wraps SheetContent in SearchContainer, which gets showSheet, while every other argument passes
 * straight through to SheetContent.
 */
package app.filter.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.CampaignInfo

/**
 * Routes the sheet body through SearchContainer, which receives showSheet together with the
 * sheet content.
 */
@Composable
fun SheetScaffoldContent(
    showSheet: Boolean,
    modifier: Modifier,
    state: CampaignInfo?,
    content: @Composable BoxScope.() -> Unit,
    onShowResultsClicked: () -> Unit,
    onDismissClicked: (() -> Unit)?,
    onRetryClicked: () -> Unit,
) {
    // The same modifier goes to SearchContainer and to SheetContent, so it takes effect at both
    // levels.
    SearchContainer(showSheet, modifier = modifier) {
        SheetContent(
            modifier,
            state,
            content,
            onShowResultsClicked,
            onDismissClicked,
            onRetryClicked
        )
    }
}
