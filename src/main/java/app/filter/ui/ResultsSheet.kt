package app.filter.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.feedback2.TextButtonLambdas
import app.ui.components.CampaignInfo
import app.ui.components.TitledDialog

/**
 * Builds a titled dialog with a reset button in the header and the filter sheet as its body.
 */
@Composable
fun ResultsSheet(
    modifier: Modifier = Modifier,
    headerActions: @Composable RowScope.() -> Unit = {},
    title: String,
    shape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    state: CampaignInfo?,
    showSheet: Boolean,
    onResetButtonClicked: () -> Unit,
    onShowResultsButtonClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onDismissClicked: (() -> Unit)?,
    content: @Composable BoxScope.() -> Unit,
) {
    // Time of the last reset tap; remember keeps it across recompositions, and it starts at
    // zero for each new entry into composition.
    val titleState = remember { mutableLongStateOf(0)}
    // Reset clicks go through DebouncedClickAction with that time, not straight to
    // onResetButtonClicked.
    val onResetClicked = DebouncedClickAction(
        lastClickState = titleState,
        onResetButtonClicked
    )
    // The title bar's close action is the same onDismissClicked later handed to the button bar, so
    // both run the same callback.
    TitledDialog(
        modifier = modifier,
        title = title,
        onDismiss = onDismissClicked ?: {},
        headerActions = headerActions,
        trailingActions = { ResetButton(onClick = onResetClicked) },
        shape = shape,
    ) {
        SheetScaffoldContent(
            showSheet = showSheet,
            modifier = modifier,
            state = state,
            content = content,
            onShowResultsClicked = onShowResultsButtonClicked,
            onDismissClicked = onDismissClicked,
            onRetryClicked = onRetryClicked,
        )
    }
}

/** The header's reset action: a text button labelled with the reset-filters text. */
@Composable
private fun ResetButton(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = TextButtonLambdas.textButtonLambda)
}
