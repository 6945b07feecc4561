/*
 * Maps address-lookup errors to UI state. Belgian errors become LookupState values, and Dutch
 * errors become AddressDescriptionState values. In both mappers, ambiguous and invalid addresses
 * share the multiple-addresses message and a load failure gets the unable-to-load message. An
 * unavailable address is the only case that does not produce an Error state.
 */
@file:JvmName("ModelMappers")

package mapper

import com.eldevex.albertheijn.R

import address.usecase.LookupAddressForBelgiumUseCase.LookupAddressForBelgiumError
import address.usecase.LookupAddressForNetherlandsUseCase.LookupAddressForNetherlandsError
import app.address.AddressDescriptionState
import app.address.LookupState
import app.address.ui.ComposerHelpers
import app.label.text.ResourceString

fun LookupAddressForBelgiumError.toDialogModel(): LookupState {
    return when (this) {
        LookupAddressForBelgiumError.AmbiguousAddress -> LookupState.Error(errorText = ResourceString(R.string.cpl_address_multiple_addresses_dialog_message))
        LookupAddressForBelgiumError.FailedLoadingAddress -> LookupState.Error(errorText = ResourceString(R.string.cpl_address_unable_to_load_address))
        LookupAddressForBelgiumError.InvalidAddress -> LookupState.Error(errorText = ResourceString(R.string.cpl_address_multiple_addresses_dialog_message))
        is LookupAddressForBelgiumError.UnavailableAddress -> LookupState.NotSupported
    }
}

fun LookupAddressForNetherlandsError.toBannerModel(): AddressDescriptionState {
    return when (this) {
        LookupAddressForNetherlandsError.AmbiguousAddress -> AddressDescriptionState.Error(errorText = ResourceString(R.string.cpl_address_multiple_addresses_dialog_message))
        LookupAddressForNetherlandsError.FailedLoadingAddress -> AddressDescriptionState.Error(errorText = ResourceString(R.string.cpl_address_unable_to_load_address))
        LookupAddressForNetherlandsError.InvalidAddress -> AddressDescriptionState.Error(errorText = ResourceString(R.string.cpl_address_multiple_addresses_dialog_message))
        is LookupAddressForNetherlandsError.UnavailableAddress -> {
            val formattedText = addressModel.singleLineAddress
            // The single-line address is passed both as the message text and as the value after
            // the "<this>" key; newMessage decides how the two combine.
            AddressDescriptionState.NotSupported(ComposerHelpers.newMessage(formattedText, "<this>", formattedText))
        }
    }
}
