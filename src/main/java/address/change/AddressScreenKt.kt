/*
 * Connects the address form composable to AddressChangeBelgiumViewModel. It passes the view
 * model's navigation events to NavigationEffect, collects the view state and draws the form with
 * it. Each form callback goes to a view-model method: the text and suggestion inputs go through
 * remembered updater objects, and close, delivery note and confirm use direct method references.
 */
package address.change

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.ui.AddressScreen
import app.address.ui.NavigationEffect

@Composable
fun AddressScreen(viewModel: AddressChangeBelgiumViewModel = hiltViewModel()) {
    NavigationEffect(viewModel.events)
    // Collection pauses while the lifecycle is below STARTED, and the delegated viewData reads the
    // latest state on each recomposition.
    val viewData by viewModel.viewState.collectAsStateWithLifecycle()
    // The form's handlers are the view model's function references (the decompiled Updater classes), built once
    // per view model.
    val owner = AddressChangeBelgiumViewModel::class.java
    // Keyed on viewModel, so the updaters are rebuilt only when a different view model instance
    // arrives. The order is postcode, street, house number, then addition, and it must match the
    // indices 0 to 3 used below.
    val handlers = remember(viewModel) {
        listOf(
            DigitsTextUpdater(1, 0, owner, viewModel, "onPostcodeUpdated", "onPostcodeUpdated(Ljava/lang/String;)V"),
            TextInputUpdater(1, 0, owner, viewModel, "onStreetUpdated", "onStreetUpdated(Ljava/lang/String;)V"),
            SearchTextUpdater(1, 0, owner, viewModel, "onHouseNumberUpdated", "onHouseNumberUpdated(Ljava/lang/String;)V"),
            DigitsOnlyUpdater(1, 0, owner, viewModel, "onHouseNumberAdditionUpdated", "onHouseNumberAdditionUpdated(Ljava/lang/String;)V"),
        )
    }
    // Suggestion handlers are held apart from the list because they take suggestion objects rather
    // than strings.
    val onPostcodeSuggestionClicked = remember(viewModel) {
        SuggestionSelectedUpdater(1, 0, owner, viewModel, "onPostcodeSuggestionClicked", "onPostcodeSuggestionClicked(Lapp/address/PostcodeState\$PostcodeSuggestion;)V")
    }
    val onStreetSuggestionClicked = remember(viewModel) {
        SuggestionClearUpdater(1, 0, owner, viewModel, "onStreetSuggestionClicked", "onStreetSuggestionClicked(Lapp/address/StreetState\$StreetSuggestion;)V")
    }
    // Each handlers[i] below relies on the list order above; swapping entries would, for example,
    // send street input to onPostcodeUpdated.
    AddressScreen(
        viewData = viewData,
        onClosePressed = viewModel::onCloseClicked,
        onPostcodeChanged = handlers[0]::invoke,
        onPostcodeSuggestionClick = onPostcodeSuggestionClicked::invoke,
        onStreetChanged = handlers[1]::invoke,
        onStreetSuggestionClick = onStreetSuggestionClicked::invoke,
        onHouseNumberChanged = handlers[2]::invoke,
        onHouseNumberAdditionChanged = handlers[3]::invoke,
        onDeliveryNoteChanged = viewModel::onDeliveryNoteChanged,
        onConfirmPressed = viewModel::onConfirmClicked,
    )
}
