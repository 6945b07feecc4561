/*
 * As an extension on O1_2, draws the street text field for the given street state, passing
 * onSelected through and attaching the supplied focus requester to the field.
 */
package app.address.ui

import A0.O1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.address.StreetState

class AddressPartDropdownContent(
    val address: StreetState,
    val onSelected: Function1<String, Unit>,
    val focusRequester: FocusRequester
) {
    @Composable
    operator fun O1_2.invoke() {
        // A FocusRequester must be attached through this modifier before requestFocus on it can
        // move focus.
        val modifier = Modifier.focusRequester(focusRequester)
        drawStreetTextField(
            address = address,
            enabled = onSelected,
            focusedMod = modifier
        )
    }
}
