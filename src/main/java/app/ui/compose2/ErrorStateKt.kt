/*
 * Draws a full-size error layout with SectionHeader on top, two centered message texts in the
 * space beneath, and a full-width primary button at the bottom. The button only forwards clicks to
 * onRetryPressed, so the caller decides what a retry does. The composable itself holds no state.
 */
package app.ui.compose2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalShapes

@Composable
fun ErrorState(
    modifier: Modifier = Modifier,
    onRetryPressed: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        SectionHeader()
        // Weight 1f makes the Box fill the space between the header and the button. This keeps the
        // button at the bottom and centers the texts between the two.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = ThemeLocals.spacings.current.contentPadding()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first text has no top padding because it is the top element of the centered
                // block. Unlike EmptyState, this block has no image above it.
                Text(
                    text = stringResource(R.string.address_error_network_title),
                    color = ThemeLocals.colors.current.textColor(),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.labelLarge()
                )
                Text(
                    text = stringResource(R.string.address_error_network_info),
                    modifier = Modifier.padding(top = ThemeLocals.spacings.current.textSpacing()),
                    color = ThemeLocals.colors.current.textColor(),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.headlineLarge()
                )
            }
        }
        // The button is the column's last child and sits outside the weighted Box, so it is placed
        // below that Box. Its shape comes directly from LocalShapes rather than ThemeLocals, and
        // its inner content is the shared ButtonComposables.buttonLambda.
        TypedButton(
            variant = ButtonVariant.PRIMARY,
            onClick = onRetryPressed,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = ThemeLocals.spacings.current.buttonPadding(),
                    vertical = ThemeLocals.spacings.current.contentPadding()
                ),
            shape = LocalShapes.current.buttonShape,
            content = ButtonComposables.buttonLambda
        )
    }
}
