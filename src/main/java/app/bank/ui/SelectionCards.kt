/*
 * Renders one row of a card list from a ConnectedCardState, picking its content by subtype: plain
 * details, a radio button with details, or details with a reservation message. The selected card
 * is not stored here. The caller passes in the selected id and receives the tapped card's id
 * through the callback, so a selection appears only once the caller passes that id back.
 */
package app.bank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import card.FlexPageFormTelephone
import app.ui.components.ClickableIconButton
import payment.ui.ConnectedCardState
import payment.ui.ConnectedCardState.ActiveReservation
import payment.ui.ConnectedCardState.Choice
import payment.ui.ConnectedCardState.Default
import app.ui.theme3.ThemeLocals

/**
 * Card row for the given connected card state.
 *
 * @param modifier [Modifier] of the component.
 * @param viewData Card to display.
 * @param selectedCardId Card id with the radio button activated.
 * @param onCardSelected Callback.
 */
@Composable
fun SelectableCard(
    modifier: Modifier,
    viewData: ConnectedCardState,
    selectedCardId: String,
    onCardSelected: (String) -> Unit,
) {
    // Only Choice rows are clickable. A tap anywhere on the row reports the same id as the radio
    // button, while Default and ActiveReservation rows ignore taps.
    val clickableModifier = if (viewData is Choice) {
        modifier.clickable { onCardSelected(viewData.connectedCard.id) }
    } else {
        modifier
    }
    // clickable comes before background and padding in the chain, so the touch area covers the
    // full-width padded row and not just its content.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .background(ThemeLocals.colors.current.cardBackground)
            .padding(
                horizontal = ThemeLocals.spacings.current.medium,
                vertical = ThemeLocals.spacings.current.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content is emitted straight into this Row, so RadioCard's button, spacer and details
        // sit side by side, while InfoCard adds its own Column to stack its parts.
        when (viewData) {
            is Default -> CardText(viewData)
            is Choice ->
                RadioCard(viewData, selectedCardId, onRadioSelection = onCardSelected)

            is ActiveReservation -> InfoCard(viewData)
        }
    }
}

/**
 * Base card information.
 */
@Composable
fun CardText(c_: Default) {
    FlexPageFormTelephone.CardDetails(
        formTelephone = c_.connectedCard,
    )
}

/**
 * Base card with radio button, containing connected card data.
 *
 * @param cardState Data.
 * @param radioSelectedCardId Card id with the radio button activated.
 * @param onRadioSelection Callback.
 */
@Composable
fun RadioCard(
    cardState: Choice,
    radioSelectedCardId: String,
    onRadioSelection: (String) -> Unit,
) {
    // The test tag includes the card id so each radio button in a list can be told apart, for
    // example id 42 gives radio_card_42.
    val iconButtonModifier = Modifier.testTag("radio_card_${cardState.connectedCard.id}")
    // The button is checked only when this card's id equals the id the caller passed in.
    val isChecked = cardState.connectedCard.id == radioSelectedCardId
    ClickableIconButton(
        isChecked = isChecked,
        onClick = { onRadioSelection(cardState.connectedCard.id) },
        modifier = iconButtonModifier,
    )
    // This gives a horizontal gap because RadioCard emits into the caller's Row.
    Spacer(Modifier.width(ThemeLocals.spacings.current.medium))
    FlexPageFormTelephone.CardDetails(
        formTelephone = cardState.connectedCard,
    )
}

/**
 * Connected card information with the reservation activated message.
 */
@Composable
fun InfoCard(cardState: ActiveReservation) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlexPageFormTelephone.CardDetails(
            formTelephone = cardState.connectedCard,
        )
        // This is a vertical gap between the card details and the reservation message.
        Spacer(Modifier.height(ThemeLocals.spacings.current.medium))
        Text(
            text = stringResource(R.string.sms_payment_view_card_reservation_activated),
            color = ThemeLocals.colors.current.infoText,
            style = ThemeLocals.typography.current.body,
        )
    }
}
