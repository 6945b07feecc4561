/*
 * Shows a message as a labeled row under a divider, with the text resolved against the current
 * context's resources. MessageText supplies the label and the resolved text, and LabeledColumn
 * owns the horizontal padding, the divider and the row spacing.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.label.text.UiText
import app.ui.components.Divider
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
fun MessageText(
    text: UiText,
    modifier: Modifier = Modifier
) {
    // The text is resolved during composition from LocalContext's resources rather than being
    // passed in as a plain string.
    LabeledColumn(
        label = previewContent,
        content = {
            BasicText(
                text.resolve(LocalContext.current.resources)
            )
                  },
        modifier = modifier,
    )
}

@Composable
private fun LabeledColumn(
    label: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.padding(horizontal = C7_2.a()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Divider()

    // The spacing values come from the theme. The row puts the label before the content with
    // itemSpacing between them, and both are centred vertically.
    with(ThemeLocals.spacings.current) {
        Row(
            modifier = Modifier.padding(
                top = rowSpacingTop(),
                bottom = rowSpacingBottom()
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            label()
            content()
        }
    }

}
