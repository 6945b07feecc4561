/*
 * Draws the full-screen messages the slot selector shows in place of slots. SlotMessage stacks an
 * optional icon, an optional subtitle, the title and an optional button in a vertically scrolling
 * column, with sizes, colors and text styles taken from ThemeLocals. ErrorState maps each
 * SlotsState.Failure to a SlotMessage with its own strings and icon. It wires the button to either
 * onReloadSlots or onAccountDataChange and keeps no state of its own.
 */
package app.slot.timeslots

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.slots2.SlotsState
import app.ui.components.PrimaryButton
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/**
 * Only title is required. The scroll state defaults to one remembered at this call site, so pass a
 * ScrollState only to read or drive the scrolling from outside.
 */
@Composable
fun SlotMessage(
    title: String,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    subtitle: String? = null,
    iconRes: Int? = null,
    buttonIconRes: Int? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // The caller's modifier is chained after the built-in fill, padding and scroll, so it adds to
    // them instead of replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = C7_2.a())
            .verticalScroll(scrollState)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, with no content description, and is drawn only when iconRes is
        // set. Its bottom padding sits inside the fixed 144.dp height and also spaces it from the
        // text below.
        iconRes?.let {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .height(144.dp)
                    .padding(bottom = ThemeLocals.sizings.current.sectionSpacing()),
                tint = ThemeLocals.colors.current.contentSecondary(),
            )
        }

        // The subtitle sits above the title, not below it, and brings its own spacer, so a missing
        // subtitle leaves no gap.
        subtitle?.let {
            Text(
                text = subtitle,
                color = ThemeLocals.colors.current.contentSecondary(),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.labelLarge,
            )
            Spacer(modifier = Modifier.height(ThemeLocals.sizings.current.sectionSpacing()))
        }

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodyLarge,
        )

        // A button needs both text and a handler; buttonIconRes alone shows nothing.
        if (buttonText != null && onButtonClick != null) {
            Spacer(modifier = Modifier.height(ThemeLocals.sizings.current.buttonSpacing()))
            PrimaryButton(
                onClick = onButtonClick,
            ) {
                // Tinted with LocalContentColor, so the icon matches the button's own content
                // color.
                buttonIconRes?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        tint = LocalContentColor.current,
                    )
                    Spacer(modifier = Modifier.width(ThemeLocals.sizings.current.iconSpacing()))
                }

                Text(
                    text = buttonText,
                    style = ThemeLocals.typography.current.bodyMedium,
                )
            }
        }
    }
}

/**
 * Every branch renders one SlotMessage. Only UnrecognizedAddress calls onAccountDataChange, and
 * CircuitBreaker and NoDeliveryAtAddress show no button.
 */
@Composable
fun ErrorState(error: SlotsState.Failure, onAccountDataChange: () -> Unit, onReloadSlots: () -> Unit) {
    when (error) {
        SlotsState.Failure.CircuitBreaker -> {
            SlotMessage(
                title = stringResource(R.string.tech_problems),
                subtitle = stringResource(R.string.delivery_date_unavailable),
            )
        }
        is SlotsState.Failure.NoDeliveryAtAddress -> {
            // The server's message is the title as it stands, with no subtitle, icon or button.
            SlotMessage(
                title = error.serverMessage,
            )
        }
        // There is no large icon here; the account-data button carries its own small icon instead.
        SlotsState.Failure.UnrecognizedAddress -> {
            SlotMessage(
                title = stringResource(R.string.address_not_found_title),
                subtitle = stringResource(R.string.address_not_found_subtitle),
                buttonIconRes = R.drawable.ic_dezorgelijkesuper_oledark,
                buttonText = stringResource(R.string.slots_address_check_account_data),
                onButtonClick = onAccountDataChange,
            )
        }
        // BackendIssue and BackendUnavailable share title, icon and reload button, and differ only
        // in subtitle.
        SlotsState.Failure.BackendIssue -> {
            SlotMessage(
                title = stringResource(R.string.delivery_carton_error_title),
                subtitle = stringResource(R.string.delivery_carton_error_text),
                iconRes = R.drawable.ic_carton_large,
                buttonText = stringResource(R.string.reload),
                onButtonClick = onReloadSlots,
            )
        }
        SlotsState.Failure.BackendUnavailable -> {
            SlotMessage(
                title = stringResource(R.string.delivery_carton_error_title),
                subtitle = stringResource(R.string.delivery_slot_error_text_unavailable),
                iconRes = R.drawable.ic_carton_large,
                buttonText = stringResource(R.string.reload),
                onButtonClick = onReloadSlots,
            )
        }
        SlotsState.Failure.NoInternetConnection -> {
            SlotMessage(
                title = stringResource(R.string.no_internet_connection),
                subtitle = stringResource(R.string.no_internet_connection_subtitle),
                iconRes = R.drawable.ic_carton_large,
                buttonText = stringResource(R.string.reload),
                onButtonClick = onReloadSlots,
            )
        }
        // The fallback has a generic title and no subtitle, but still offers a reload.
        SlotsState.Failure.Unknown -> {
            SlotMessage(
                title = stringResource(R.string.something_went_wrong),
                iconRes = R.drawable.ic_carton_large,
                buttonText = stringResource(R.string.reload),
                onButtonClick = onReloadSlots,
            )
        }
    }
}
