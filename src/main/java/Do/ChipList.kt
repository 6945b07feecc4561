/*
 * Draws the strings as chips with medium spacing both ways, or nothing when the list is empty;
 * ChipTextRenderer emits every chip inside the one chipView lambda.
 */
package Do

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import forms.FormFieldDefaults
import app.ui.theme3.LocalSpacings

@Composable
fun ChipList(
    modifier: Modifier,
    chips: ArrayList<String>,
) {
    if (chips.isEmpty()) {
        return
    }
    FormFieldDefaults.Chips(
        modifier = modifier,
        style = null,
        horizontalSpacing = LocalSpacings.current.medium,
        verticalSpacing = LocalSpacings.current.medium,
        chipView = { ChipTextRenderer(chips)() },
    )
}
