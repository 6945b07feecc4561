/*
 * Renders a tab's text with horizontal tab padding and picks its style from whether the tab is
 * selected.
 */
package app.bonus4

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.colors as AppColors

@Composable
fun TabLabel(
    selected: Boolean,
    label: String,
) {
    Text(
        text = label,
        modifier = Modifier
            .padding(horizontal = ThemeLocals.spacings.current.tabPadding),
        style = ThemeLocals.typography.current.run {
            // A selected tab uses bodySmall as the theme defines it, and an unselected tab uses
            // headlineLarge recoloured to unselectedLabel, where AppColors is the alias of
            // ThemeLocals.colors imported above.
            if (selected) {
                bodySmall
            } else {
                headlineLarge.copy(
                    color = AppColors.current.unselectedLabel
                )
            }
        },
    )
}
