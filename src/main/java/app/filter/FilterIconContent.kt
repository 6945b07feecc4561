/*
 * Shows the selected or unselected filter icon depending on isSelected. Reading the State during
 * composition makes the icon recompose whenever that value changes.
 */
package app.filter

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import icons.selectedIcon
import icons.unselectedIcon

class FilterIconContent(
    val isSelected: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (isSelected.value) selectedIcon() else unselectedIcon(),
            contentDescription = null,
        )
    }

}
