/*
 * Makes the chevron icon from showChevronIcon tappable. Around the icon it adds the tiny spacing
 * as padding, an unbounded 24dp ripple and the button role.
 */
package app.compose.wrappers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.model.basket.ChevronIconViewData
import app.ui.theme3.ThemeLocals

@Composable
fun showClickableChevron(modifier: Modifier, viewData: ChevronIconViewData,
                         onClick: () -> Unit) {
    // Padding comes before clickable, so the padded margin cannot be tapped. The touch target is
    // the 20dp icon that showChevronIcon sizes after these modifiers. The remembered interaction
    // source keeps one ripple state across recompositions.
    showChevronIcon(
        viewData,
        modifier
            .padding(ThemeLocals.spacings.current.spacingTiny())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button
            ) {
                // Runs on each tap, with no debouncing.
                onClick()
            }
    )
}
