/*
 * Draws a centred icon over a label, both in the primary colour, filling the space its parent
 * gives it. The only input is the screen size, which picks one of two theme spacings for the
 * padding. The tile has no click handling of its own, so taps stay with the surface around it.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/**
 * The content of the entry-point shelf's last (empty) item: a "show all" tile that leads to the
 * overview (its surface posts the show-more event). Wide screens get the roomier padding.
 */
@Composable
fun ScreenSizeHeader(screenSize: ScreenSize) {
    // Read from the theme so both padding branches use the same scale; for example, a wide screen
    // pads by spacing.medium on all four sides and any other screen by spacing.small.
    val spacing = ThemeLocals.SpacingLocal.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(if (screenSize.isWide) spacing.medium else spacing.small),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription keeps the icon out of accessibility, so the label below
        // carries the meaning. The auto-mirrored arrow flips in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = LocalColors.current.primary,
        )
        // Centre-aligned so a label that wraps onto two lines stays under the icon.
        Text(
            text = stringResource(R.string.entry_points_show_all),
            style = ThemeLocals.LocalTypography.current.labelMedium,
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
        )
    }
}
