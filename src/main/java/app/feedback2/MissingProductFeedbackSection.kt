/*
 * Shows a full-width block with a bold, centred line of text above a full-width button. The button
 * only forwards taps to onMissingProductFeedbackButtonClicked, so the caller decides what happens.
 */
package app.feedback2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ContainedButton

@Composable
internal fun MissingProductFeedbackSection(
    onMissingProductFeedbackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the color also fills the padded edge.
    // Center arrangement only matters when the column gets more height than its children need.
    Column(
        modifier = modifier
            .background(S.colors.surfaceSecondary, RectangleShape)
            .fillMaxWidth()
            .padding(S.spacing.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text gets its own horizontal padding on top of the column's, so it wraps narrower
        // than the button below.
        Text(
            text = stringResource(2131953201),
            modifier = Modifier.padding(horizontal = S.spacing.contentPadding, vertical = S.spacing.itemPadding),
            color = S.colors.interfaceSecondary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = S.textStyles.bodyS,
        )
        ContainedButton(
            onClick = onMissingProductFeedbackButtonClicked,
            modifier = Modifier.fillMaxWidth().padding(S.spacing.itemPadding)
        ) {
        }
    }
}
