package address.change

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.ui.AddressScreen
import app.address.ui.NavigationEffect

/**
 * Stateless AddressScreen wrapper that wires the view model's state and event handlers into the
 * shared address form.
 */
@Composable
fun AddressScreen(viewModel: AddressChangeBelgiumViewModel = hiltViewModel()) {
    // Runs the view model's navigation events as a side effect, so navigation stays out of the
    // view data.
    NavigationEffect(viewModel.events)
    // Collection pauses below the started lifecycle state, so updates are not drawn while the
    // screen is hidden.
    val viewData by viewModel.viewDataFlow.collectAsStateWithLifecycle()
    AddressScreen(
        viewData = viewData,
        onCloseClicked = viewModel::onCloseClicked,
        onPostcodeUpdated = viewModel::onPostcodeUpdated,
        onPostcodeSuggestionClicked = viewModel::onPostcodeSuggestionClicked,
        onStreetUpdated = viewModel::onStreetUpdated,
        onStreetSuggestionClicked = viewModel::onStreetSuggestionClicked,
        onHouseNumberUpdated = viewModel::onHouseNumberUpdated,
        onHouseNumberAdditionUpdated = viewModel::onHouseNumberAdditionUpdated,
        onDeliveryNoteChanged = viewModel::onDeliveryNoteChanged,
        onConfirmClicked = viewModel::onConfirmClicked
    )
}
