/*
 * Lays out one full-width row with a single-line label that takes the spare width and, when a
 * handler is given, a tappable accent-coloured edit text at its end. A tap hands that same edit
 * text back to the handler.
 */
package app.compose5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.pressScale
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
internal fun EditGoalButtonContent(
    editButtonText: String,
    onClick: ((String) -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Putting weight(1f) after the end padding lets the label fill only the width the edit
        // text leaves, and cuts it with an ellipsis, so the edit text is never pushed out of the
        // row.
        Text(
            text = stringResource(2131954006),
            modifier = Modifier
                .padding(end = LocalSpacing.current.large)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.labelLarge
        )

        // The edit action is only shown when a click handler is given
        if (onClick != null) {
            Text(
                text = editButtonText,
                modifier = Modifier.pressScale {
                    // The handler gets the exact text shown, so a caller can tell which label was
                    // tapped.
                    onClick(editButtonText)
                },
                color = LocalColors.current.accent,
                style = LocalTypography.current.labelMedium
            )
        }
    }
}
