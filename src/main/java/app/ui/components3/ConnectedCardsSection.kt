/*
 * Renders the connected-cards part of a page from a CardsAvailable state and keeps no state of its
 * own. The state's description and button label are resolved against the current resources, and
 * the cards are listed in the state's item order. Selection lives in each item's isSelected flag,
 * so a radio tap only reports the card, and the radio mark moves only when the caller supplies a
 * new state.
 */
package app.ui.components3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.cards.DebitCardViewData
import app.cards.ViewState
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

/**
 * The member's connected cards below the page title: the description, one row per card (its radio button selects it,
 * its alias opens the card's settings), the connect-card button, the more-info row and the terms link.
 */
@Composable
internal fun ConnectedCardsSection(
    cardsAvailable: ViewState.CardsAvailable,
    onConnectCardClicked: () -> Unit,
    onMoreInfoClicked: () -> Unit,
    onCardRadioButtonClicked: (DebitCardViewData) -> Unit,
    onTermsClicked: () -> Unit,
    onCardSettingsClicked: (DebitCardViewData) -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    // Every child shares the theme's medium horizontal padding. The card rows add none of their
    // own.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = spacings.medium)) {
        Text(cardsAvailable.description.resolve(resources()))
        cardsAvailable.items.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = item.isSelected, onClick = { onCardRadioButtonClicked(item.card) })
                // Weight 1 makes the alias fill the row after the radio button, so the whole
                // remaining width opens the card's settings, not just the text.
                Text(
                    text = item.card.cardAlias,
                    modifier = Modifier.weight(1f).clickable { onCardSettingsClicked(item.card) }
                )
            }
        }
        Button(onClick = onConnectCardClicked) {
            Text(cardsAvailable.activateButtonLabel.resolve(resources()))
        }
        InfoText(text = stringResource(R.string.more_info_content_message_text), onMoreInfoClicked = onMoreInfoClicked)
        TextButton(onClick = onTermsClicked) {
            Text(stringResource(R.string.terms_and_conditions_title))
        }
    }
}
