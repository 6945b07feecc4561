/*
 * Renders the renbenor method as a LeftoversRow, passing the view data, click handler and modifier
 * straight through.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import renbenor.RenbenorMethodViewData
import app.compose.state2.LeftoversRow

@Composable
fun RenbenorMethod(
    viewData: RenbenorMethodViewData,
    onRenbenorMethodClicked: () -> Unit,
    modifier: Modifier
) {
    LeftoversRow(viewData, onRenbenorMethodClicked, modifier)
}
