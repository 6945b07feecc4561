/*
 * Renders the address screen as a width-capped, centered Scaffold with a close bar on top, a
 * confirm button below, and either the form or a loading indicator in between, chosen from the
 * view state. No input is handled here: each callback goes straight to the form content or the
 * button, so the caller owns the state and reacts to the events.
 */
package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.address.AddressFormViewState
import app.address.LookupState
import app.address.PostcodeState
import app.address.StreetState
import androidx.compose.ui.res.dimensionResource
import androidx.compose.material3.Scaffold
import app.ui.components.LoadingIndicator
import app.ui.theme3.ThemeLocals.colors

@Composable
fun AddressScreen(
    viewData: AddressFormViewState,
    onClosePressed: () -> Unit,
    onPostcodeChanged: (String) -> Unit,
    onPostcodeSuggestionClick: (PostcodeState.PostcodeSuggestion) -> Unit,
    onStreetChanged: (String) -> Unit,
    onStreetSuggestionClick: (StreetState.StreetSuggestion) -> Unit,
    onHouseNumberChanged: (String) -> Unit,
    onHouseNumberAdditionChanged: (String) -> Unit,
    onDeliveryNoteChanged: (String) -> Unit,
    onConfirmPressed: () -> Unit,
) {
    // The box fills the screen, adds a top inset from a dimension resource and centers the
    // Scaffold, so the width-capped sheet sits in the middle on wide screens.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(R.dimen.dimen_32)),
        contentAlignment = Alignment.Center,
    ) {
        val containerColor = colors.current.background()
        Scaffold(
            modifier = Modifier
                .widthIn(max = dimensionResource(R.dimen.campaign_sheets_max_size)),
            topBar = {
                CloseTopBar { onClosePressed() }
            },
            bottomBar = {
                (viewData as? AddressFormViewState.Content)?.let {
                    // Shown only for Content state; the button stays disabled in every lookup
                    // state except Found, so confirm cannot fire before an address has been found.
                    PrimaryButton(
                        buttonText = it.buttonText,
                        enabled = it.addressLookUpViewData is LookupState.Found,
                        onButtonPressed = onConfirmPressed,
                    )
                }
            },
            containerColor = containerColor,
        ) { innerPadding ->
            val contentDataModifier = Modifier.padding(innerPadding)
            when (viewData) {
                is AddressFormViewState.Content -> drawAddressFormScreen(
                    viewData,
                    onPostcodeChanged,
                    onPostcodeSuggestionClick,
                    onStreetSuggestionClick,
                    onStreetChanged,
                    onHouseNumberChanged,
                    onHouseNumberAdditionChanged,
                    onDeliveryNoteChanged,
                    contentDataModifier,
                )
                // Loading shows only the indicator, and no bottom button, because the bottomBar
                // renders only for Content.
                AddressFormViewState.Loading -> LoadingIndicator()
            }
        }
    }
}
