/*
 * Draws the one-time address change form from the lookup view model. It collects uiStateFlow with
 * the lifecycle, hands eventFlow to NavigationEffect, and wires every field and the buttons back
 * to the model's handlers. Loading shows only an indicator. Content shows the postcode, house
 * number and addition row, then the lookup result, and, once a full description is found, the
 * delivery note field. The bottom button appears only with content and is enabled under that same
 * full-description condition.
 */
package address.change

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.AddressDescriptionState
import app.address.AddressLookupState
import app.address.ui.AddressFormLayout
import app.address.ui.CloseTopBar
import app.address.ui.NavigationEffect
import app.address.ui.PrimaryButton
import app.address.ui.TitleWithSubtitle
import app.address.ui.addressField
import app.address.ui.errorText
import app.design.utils.resources
import app.ui.components.LoadingIndicator
import app.ui.theme3.LocalSpacing
import com.eldevex.albertheijn.R

/**
 * the Dutch one-time address change screen (scratch2.TopBarLambda draws it with
 * the view model; it stood nowhere): postcode, house number and addition, the address the lookup finds, then the
 * deliverer's note and the confirm button (enabled once the address is found); its events close the activity.
 */
@Composable
fun AddressChangeScreen(viewModel: AddressLookupViewModel = hiltViewModel()) {
    // NavigationEffect collects the events for as long as this screen stays in composition.
    NavigationEffect(viewModel.eventFlow)
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen takes no
    // state updates.
    val viewData by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current.medium
    Scaffold(
        topBar = { CloseTopBar(onClosePressed = viewModel::onCloseClicked) },
        bottomBar = {
            (viewData as? AddressLookupState.Content)?.let {
                // While loading, the bottom bar stays empty. With content whose lookup is still
                // loading, failed or unsupported, the button shows but stays disabled.
                PrimaryButton(
                    buttonText = it.buttonText,
                    enabled = it.addressLookUpViewData is AddressDescriptionState.FullDescription,
                    onButtonPressed = viewModel::onConfirmClicked,
                )
            }
        },
    ) { innerPadding ->
        when (val state = viewData) {
            AddressLookupState.Loading -> LoadingIndicator()
            is AddressLookupState.Content -> AddressFormLayout(
                showDelivery = state.addressLookUpViewData is AddressDescriptionState.FullDescription,
                header = { TitleWithSubtitle(state.title, state.subTitle) },
                addressFilling = {
                    Row(Modifier.padding(horizontal = spacing)) {
                        // Weights of 2, 2 and 1 give the postcode and the house number two fifths
                        // of the row each, and the addition one fifth.
                        addressField(state.postcode, viewModel::onPostcodeChanged, R.string.address_postcode_hint, true,
                            Modifier.weight(2f))
                        addressField(state.houseNumber, viewModel::onHouseNumberChanged,
                            R.string.buying_address_house_number_label, true, Modifier.weight(2f))
                        addressField(state.houseNumberExtra, viewModel::onHouseNumberAdditionChanged,
                            R.string.additional_house_number, true, Modifier.weight(1f))
                    }
                },
                addressLookupSection = {
                    Row(Modifier.padding(horizontal = spacing)) {
                        // A null lookup means nothing has been looked up yet, so the row stays
                        // empty. A NotSupported description is resolved against the current
                        // resources, while a FullDescription is already plain text.
                        when (val lookup = state.addressLookUpViewData) {
                            AddressDescriptionState.Loading -> Text(stringResource(R.string.address_message_loading))
                            is AddressDescriptionState.FullDescription -> Text(lookup.addressDescription)
                            is AddressDescriptionState.NotSupported -> Text(lookup.addressDescription.resolve(resources()))
                            is AddressDescriptionState.Error -> errorText(lookup.errorText)
                            null -> {}
                        }
                    }
                },
                deliverySection = {
                    addressField(state.noteForDeliverer, viewModel::onDeliveryNoteChanged,
                        R.string.buying_address_delivery_note_label, true, Modifier.padding(horizontal = spacing))
                },
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
}
