/*
 * Draws a full-width regular checkbox from optional view data, or nothing when the view data is
 * null.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checkbox.Checkbox
import checkbox.CheckboxType
import app.design.utils.resources
import app.ui.viewdata3.CheckBoxViewData

@Composable
fun Checkbox(
    viewData: CheckBoxViewData?,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    if (viewData != null) {
        // The checked state comes only from viewData, so a tap reaches onCheckedChange but the box
        // changes only once the caller supplies new view data.
        Checkbox(
            checked = viewData.isChecked,
            modifier = modifier.fillMaxWidth(),
            label = viewData.text.resolve(resources()),
            type = CheckboxType.Regular,
            onCheckedChange = onCheckedChange
        )
    }
}
