/*
 * Shows the address lookup status inside a Box. An Error shows its text beside an alert icon, and
 * NotSupported shows a full-width info banner with a fixed no-data message. Loading shows one line
 * of loading text, and Content shows nothing. The banner and the error row take their colors and
 * icon spacing from ThemeLocals when they are composed.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.address.AddressLookupState
import app.design.utils.resources
import app.icons.alert.alertIcon
import app.icons.info.infoIcon
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
internal fun ViewDataContent(
    viewData: AddressLookupState,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // Error is matched with `is` because it carries errorText, while the other three states
        // are matched as single objects by equality.
        when (viewData) {
            is AddressLookupState.Error -> ContentBody(text = viewData.errorText)
            AddressLookupState.NotSupported -> EmptyState()
            // Nothing is shown in this state.
            AddressLookupState.Content -> {}
            // Loading is rendered by ErrorMessage, whose only content is the
            // address_message_loading string.
            AddressLookupState.Loading -> ErrorMessage()
        }
    }
}

@Composable
internal fun EmptyState() {
    // The background comes before the padding in the modifier chain, so the info color also fills
    // the padded area around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(ThemeLocals.LocalColors.current.infoBackground(), RectangleShape)
            .padding(ThemeLocals.SpacingLocal.current.contentSpacing()),
    ) {
        // A null contentDescription makes accessibility services skip the icon and read only the
        // message beside it.
        Icon(
            painter = infoIcon(),
            contentDescription = null,
            tint = ThemeLocals.LocalColors.current.infoIconTint(),
        )
        Spacer(modifier = Modifier.width(ThemeLocals.SpacingLocal.current.iconSpacing()))
        Text(text = stringResource(com.eldevex.albertheijn.R.string.address_message_no_data))
    }
}

@Composable
internal fun ErrorMessage() {
    Text(text = stringResource(com.eldevex.albertheijn.R.string.address_message_loading))
}

@Composable
internal fun ContentBody(
    text: UiText,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
    ) {
        Icon(
            painter = alertIcon(),
            contentDescription = null,
            tint = ThemeLocals.LocalColors.current.alertIconTint(),
        )
        Spacer(modifier = Modifier.width(ThemeLocals.SpacingLocal.current.iconSpacing()))
        // The error text stays a UiText until this point, where it is resolved into a string
        // against resources().
        Text(text = text.resolve(resources()))
    }
}
