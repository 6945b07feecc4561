/*
 * Models the address lookup screen as either loading or showing content, with content fields
 * defaulting to empty input and resource-backed heading and button labels.
 */
package app.address

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

sealed interface AddressLookupState {
    data object Loading : AddressLookupState

    /**
     * Every field has a default, so Content() gives an empty form; a null addressLookUpViewData
     * means no address description is set.
     */
    data class Content(
        val title: UiText = ResourceString(R.string.sign_up_address_page_heading),
        val subTitle: UiText = RawString(""),
        val postcode: String = "",
        val houseNumber: String = "",
        val houseNumberExtra: String = "",
        val addressLookUpViewData: AddressDescriptionState? = null,
        val noteForDeliverer: String = "",
        val buttonText: UiText = ResourceString(R.string.sign_up_address_continue_button)
    ) : AddressLookupState
}
