/*
 * Shows a regular checkbox whose checked and enabled states come only from the view data, and
 * passes toggles back through a callback with no arguments.
 */
package app.compose.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.CheckBoxActionViewData
import checkbox.Checkbox
import checkbox.CheckboxType

@Composable
fun showCheckbox(viewData: CheckBoxActionViewData, modifier: Modifier,
                 onCheckedChanged: () -> Unit) {
    // Checkbox hands a new checked value to onCheckedChange, but it is dropped here. The box stays
    // as viewData says until the caller updates the data.
    Checkbox(
        checked = viewData.isChecked,
        modifier = modifier,
        type = CheckboxType.Regular,
        enabled = viewData.isEnabled,
        onCheckedChange = { onCheckedChanged() }
    )
}
