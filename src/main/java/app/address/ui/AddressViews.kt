/*
 * Draws the address description area by mapping each AddressDescriptionState case to one small
 * composable. AddressViewDataContent is the entry point: it places the chosen view in a top-start
 * Box and dispatches on the state. Error and NotSupported carry UiText that is resolved against
 * the current resources, FullDescription carries a plain string, and Loading shows a fixed
 * placeholder string. Spacing and colours are read from the LocalDimens and LocalColors
 * composition locals.
 */
package app.address.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.address.AddressDescriptionState
import app.label.text.UiText
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens

/**
 * Shows the text in a full-width row. When highlighted is true, which is the default, a Close icon
 * tinted with iconColor comes first, separated from the text by spacingSmall. The UiText is
 * resolved to a string through resources() during composition.
 */
@Composable
fun AddressContentBlock(text: UiText, modifier: Modifier = Modifier, highlighted: Boolean = true) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall)
    ) {
        if (highlighted) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = LocalColors.current.iconColor()
            )
        }

        Text(
            text = text.resolve(resources()),
        )
    }
}

@Composable
fun EmptyAddressState() {
    // Used for the Loading state, so a fixed string resource is shown in place of any address.
    Text(text = stringResource(id = R.string.address_with_unspecified_house_number))
}

/**
 * Used for NotSupported. The description is drawn without the icon, then a padded,
 * surface-coloured row below it holds an icon and the buying-address label.
 */
@Composable
fun AddressSection(addressDescription: UiText) {
    Column {
        AddressContentBlock(text = addressDescription, highlighted = false)

        Spacer(modifier = Modifier.height(LocalDimens.current.spacingSmall))

        Row(
            modifier = Modifier.fillMaxWidth().background(LocalColors.current.surfaceColor()).padding(LocalDimens.current.spacingMedium)
        ) {
            Icon(
                imageVector = w0.a_2.a(),
                contentDescription = null,
                tint = LocalColors.current.secondaryIconColor()
            )

            Spacer(modifier = Modifier.width(LocalDimens.current.spacingSmall))

            Text(text = stringResource(id = R.string.buying_address_below_home_location_label))
        }
    }
}

@Composable
fun AddressTextLine(addressDescription: String) {
    Text(text = addressDescription)
}

@Composable
fun AddressViewDataContent(viewData: AddressDescriptionState, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Loading is matched by equality rather than by type, so it is a single value. The other
        // three cases carry their own text.
        when (viewData) {
            is AddressDescriptionState.Error -> AddressContentBlock(text = viewData.errorText)

            AddressDescriptionState.Loading -> {
                EmptyAddressState()
            }

            is AddressDescriptionState.NotSupported -> {
                AddressSection(addressDescription = viewData.addressDescription)
            }

            is AddressDescriptionState.FullDescription -> {
                AddressTextLine(addressDescription = viewData.addressDescription)
            }
        }
    }
}
