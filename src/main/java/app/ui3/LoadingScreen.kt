/*
 * Renders a loading placeholder: a full-width progress indicator above a centered caption in the
 * secondary text color, taken from a string resource. All spacing, color and typography come from
 * composition locals, so the screen follows whatever theme values are provided above it in the
 * composition.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ProgressIndicator as LoadingIndicator
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun LoadingContent() {
    // Only top padding is applied and there is no height modifier, so the column wraps its content
    // and Arrangement.Center has no spare height to share out; the children simply stack below the
    // huge top spacing.
    Column(
        modifier = Modifier
            .padding(top = LocalSpacings.current.spacingHuge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingIndicator(
            modifier = Modifier
                .padding(vertical = LocalSpacings.current.spacingXLarge)
                .fillMaxWidth(),
        )

        Text(
            text = stringResource(2131952711),
            modifier = Modifier.padding(
                start = LocalSpacings.current.spacingMedium,
                top = LocalSpacings.current.spacingLarge,
                end = LocalSpacings.current.spacingMedium,
            ),
            color = LocalColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body,
        )
    }
}
