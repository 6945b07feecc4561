/*
 * Renders a section's title as a full-width headline, using spacing and typography taken from the
 * current theme locals.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.SectionData
import app.ui.theme3.ThemeLocals

@Composable
fun sectionTitle(sectionData: SectionData) {
    // Padding is applied horizontally first, then top and bottom, and these values add up. With
    // the theme's contentHorizontal, sectionTop and sectionBottom values, the text is inset on all
    // four sides.
    Text(
        text = sectionData.title,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = ThemeLocals.spacings.current.contentHorizontal)
            .padding(
                top = ThemeLocals.spacings.current.sectionTop,
                bottom = ThemeLocals.spacings.current.sectionBottom,
            ),
        style = ThemeLocals.typography.current.headlineLarge
    )
}
