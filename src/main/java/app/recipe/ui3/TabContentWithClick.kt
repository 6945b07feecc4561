package app.recipe.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cookinghomeui.SecondTabButton
import cookinghomeui.SecondTabTitle

/**
 * Content of the second tab, with its own clickable element.
 */
@Composable
fun TabContentWithClick(
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The button is composed after the title.
    Row(verticalAlignment = Alignment.CenterVertically) {
        SecondTabTitle(selected)
        SecondTabButton(enabled, onClick)
    }
}
