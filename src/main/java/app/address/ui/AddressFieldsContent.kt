/*
 * Renders the postcode, house-number and addition inputs in one AddressFillingSection. Each field
 * shows its value from the Ready state and reports edits through its own callback, so the caller
 * owns all text state.
 */
package app.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.address.AddressLookupState

/**
 * The postcode, house-number and house-number-addition fields, laid out in an
 * [AddressFillingSection].
 */
@Composable
internal fun AddressFieldsContent(
    state: AddressLookupState.Content.Ready,
    onPostcodeChange: (String) -> Unit,
    onHouseNumberChange: (String) -> Unit,
    onHouseNumberAdditionChange: (String) -> Unit,
) {
    // The three lambdas are passed by position, so their order decides which slot of
    // AddressFillingSection each field fills.
    AddressFillingSection(
        {
            PostcodeField(
                value = state.postcode,
                onValueChange = onPostcodeChange,
                modifier = Modifier.weight(2f, true),
            )
        },
        {
            HouseNumberTextField(
                value = state.houseNumber,
                onValueChange = onHouseNumberChange,
                modifier = Modifier.weight(2f, true),
            )
        },
        {
            // Weight 1 against the others' 2 gives this field half their share, and fill = true
            // makes each field take its whole share.
            HouseNumberAdditionField(
                value = state.houseNumberAddition,
                onValueChange = onHouseNumberAdditionChange,
                modifier = Modifier.weight(1f, true),
            )
        },
    )
}
