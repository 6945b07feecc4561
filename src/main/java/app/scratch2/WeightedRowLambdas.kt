/*
 * Holds one shared composable lambda that draws a row with a horizontal gradient background, a
 * decorative image and a text label filling the remaining width. The gradient runs from
 * transparent at the left edge to the theme's gradientEnd color at the right edge, and both
 * children are centered vertically.
 */
package app.scratch2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object WeightedRowLambdas {
    val weightedRowLambda = composableLambdaInstance(-721231240, false, @Composable {
            Row(
                Modifier.Companion.background(
                    Brush.horizontalGradient(listOf(Color.Transparent, ThemeLocals.colors.current.gradientEnd))
                ),
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                // The image has no end padding because the text's own medium padding on all sides
                // supplies the gap; a null contentDescription leaves the image out of
                // accessibility.
                Image(
                    painterResource(R.drawable.letter_a_stolen),
                    contentDescription = null,
                    modifier = Modifier.Companion.padding(
                        start = ThemeLocals.spacings.current.medium,
                        top = ThemeLocals.spacings.current.medium,
                        bottom = ThemeLocals.spacings.current.medium
                    )
                )
                // weight(1f) resolves through the Row's RowScope receiver, so the text takes all
                // the width left after the image, and the image keeps its natural size.
                Text(
                    text = stringResource(R.string.weighted_row_text),
                    modifier = Modifier.Companion.weight(1f).padding(ThemeLocals.spacings.current.medium),
                    color = ThemeLocals.colors.current.textPrimary,
                    style = ThemeLocals.typography.current.labelLarge
                )
            }
        })
}
