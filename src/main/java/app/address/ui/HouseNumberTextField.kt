/*
 * Draws a single-line house number field whose text colour follows isEnabled and which can be
 * focused on demand. The FocusRequester is remembered, so the same instance stays attached through
 * the focusRequester modifier across recompositions. A LaunchedEffect requests focus when
 * clearFocus is true.
 */
package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.ui.components.TextFieldWithDecoration
import app.ui.theme3.LocalColors
import q0.o0_2

@Composable
fun HouseNumberTextField(
    houseNumber: String,
    onHouseNumberChanged: (newValue: String) -> Unit,
    modifier: Modifier,
    clearFocus: Boolean = false,
    isEnabled: Boolean = true,
) {
    val focusRequester = remember { FocusRequester() }

    TextFieldWithDecoration(
        modifier = modifier.focusRequester(focusRequester),
        value = houseNumber,
        label = stringResource(R.string.buying_address_house_number_label),
        singleLine = true,
        maxLines = 1,
        enabled = isEnabled,
        keyboardOptions = o0_2.a(),
        onValueChange = onHouseNumberChanged,
        textColor = if (isEnabled) {
            LocalColors.current.enabledTextColor()
        } else {
            LocalColors.current.disabledTextColor()
        },
    )

    // Keyed on clearFocus, so the effect reruns only when the value changes. Passing true on
    // several recompositions in a row requests focus once.
    LaunchedEffect(clearFocus) {
        if (clearFocus) {
            focusRequester.requestFocus()
        }
    }
}
