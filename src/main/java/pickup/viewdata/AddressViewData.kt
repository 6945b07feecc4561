/*
 * Holds an address as two display texts: street line, then zip-and-city line.
 */
package pickup.viewdata

import app.label.text.UiText

data class AddressViewData(
    val streetAndHouseNumber: UiText,
    val zipAndCity: UiText,
)
