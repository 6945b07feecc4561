/*
 * Models the address form screen as either a loading placeholder or a Content snapshot holding
 * each field's value and state, plus title, subtitle, city, deliverer note and button text.
 */
package app.address

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

sealed interface AddressFormViewState {
    data object Loading : AddressFormViewState
    /**
     * With no arguments, Content is a blank form: empty fields with street and number parts
     * Disabled, and a null lookup state.
     */
    data class Content(
        val title: UiText = ResourceString(R.string.address_title),
        val subTitle: UiText = RawString(""),
        val postcodeViewData: PostcodeState = PostcodeState.Default(""),
        val city: String? = null,
        val streetViewData: StreetState = StreetState.Disabled(""),
        val houseNumberViewData: HouseNumberState = HouseNumberState.Disabled(),
        val houseNumberAdditionViewData: HouseNumberAdditionState = HouseNumberAdditionState.Disabled(),
        val addressLookUpViewData: LookupState? = null,
        val noteForDeliverer: String = "",
        val buttonText: UiText = ResourceString(R.string.save),
    ) : AddressFormViewState
}
