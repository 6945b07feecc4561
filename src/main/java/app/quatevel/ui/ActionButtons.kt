/*
 * Renders a full-width, padded column with a title, a body text filled in from the two activation
 * counts, and a full-width primary button that calls onButtonClick when pressed. Colors, spacing,
 * typography and button shape come from the theme composition locals, so the block follows
 * whatever theme provider wraps it. Only the font sizes, line heights and letter spacing are fixed
 * here.
 */
package app.quatevel.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import app.ui.theme3.LocalShapes
import app.ui.components.ContainedButton

@Composable
fun ActionButtons(
    modifier: Modifier = Modifier,
    totalActivations: Int,
    currentActivations: Int,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(LocalDimens.current.paddingLarge),
    ) {
        Text(
            text = stringResource(2131951821),
            style = LocalTypography.current.titleStyle.copy(
                color = LocalColors.current.textPrimary,
                fontSize = 20.sp,
                letterSpacing = 0.25.sp,
                lineHeight = 24.sp,
            ),
        )
        Spacer(Modifier.height(LocalDimens.current.spacingSmall))
        // The format arguments go in a fixed order, total first and current second, so the
        // template's first placeholder gets totalActivations. With 5 and 2, the formatted text
        // receives 5 and then 2.
        Text(
            text = stringResource(2131951820, totalActivations, currentActivations),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.bodyStyle.copy(
                color = LocalColors.current.textPrimary,
                fontSize = 16.sp,
                lineHeight = 24.sp,
            ),
        )
        Spacer(Modifier.height(LocalDimens.current.spacingMedium))
        // The label comes from a shared content lambda, not from the counts, so it stays the same
        // when the counts change.
        ContainedButton(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
            containerColor = LocalColors.current.buttonPrimary,
            shape = LocalShapes.current.button,
            content = TextButtonComposables.textButtonLambda,
        )
    }
}
