/*
 * Lays out a preference section: a header with a title and a subtitle whose link part is
 * highlighted, then one item row per preference. Only the header reacts to onClick. Each row
 * passes its own preference to onPreferenceClick. An empty list leaves the lower column with no
 * rows.
 */
package app.cooking.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.utils.pressScale
import app.home.lanes.RecipePreferenceItemViewData
import app.ui.components.buildHighlightedString
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.ThemeLocals
import androidx.compose.material3.Text

@Composable
fun PreferenceSection(
    modifier: Modifier,
    title: String,
    subtitle: String,
    subtitleLinkPart: String,
    onClick: (() -> Unit)?,
    preferences: List<RecipePreferenceItemViewData>,
    onPreferenceClick: (RecipePreferenceItemViewData) -> Unit
) {
    val spacings = SpacingLocal.current
    val colors = LocalColors.current
    val typography = ThemeLocals.typography.current
    // The theme's horizontal padding applies to both the header and the list, while vertical
    // padding stays zero.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding(), vertical = 0.dp)
    ) {
        Column(
            modifier = if (onClick != null) {
                Modifier.fillMaxWidth().pressScale(onClick)
            } else {
                Modifier.fillMaxWidth()
            }
        ) {
            Text(
                text = title,
                color = colors.primaryText(),

                style = typography.labelSmall()
            )
            // The full subtitle and its link part both go to buildHighlightedString, which returns
            // the annotated text shown below the title.
            val annotatedText = buildHighlightedString(subtitle, subtitleLinkPart)
            Text(
                text = annotatedText,
                modifier = Modifier
                    .padding(top = spacings.itemSpacing()),
                color = colors.primaryText(),

                style = typography.headlineLarge()
            )
        }
        // sectionSpacing separates the list from the header. spacedBy puts itemSpacing only
        // between rows, not before the first row or after the last.
        Column(
            modifier = Modifier
                .padding(top = spacings.sectionSpacing()),
            verticalArrangement = Arrangement.spacedBy(spacings.itemSpacing())
        ) {
            // Each row's lambda captures its own preference, so a click reports that item and not
            // the last one iterated.
            preferences.forEach { preference ->
                showPreferenceItem(
                    modifier = Modifier.fillMaxWidth(),
                    preferenceItem = preference,
                    onClick = { onPreferenceClick(preference) }
                )
            }
        }
    }
}
