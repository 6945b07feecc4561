package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checkbox.Checkbox
import checkbox.CheckboxType
import utils.resources
import app.ui.viewdata3.CheckBoxViewData

@Composable
fun Checkbox(
    viewData: CheckBoxViewData?,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null view data hides the checkbox; checked state is held by the caller and changes only
    // through onCheckedChange.
    if (viewData != null) {
        Checkbox(
            isChecked = viewData.isChecked,
            modifier = modifier.fillMaxWidth(),
            text = viewData.text.resolve(resources()),
            checkboxType = CheckboxType.Regular,
            onCheckedChanged = onCheckedChange
        )
    }
}
