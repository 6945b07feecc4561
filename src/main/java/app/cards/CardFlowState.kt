/*
 * States of a card flow: loading, a card already in use, or confirming a chosen debit card.
 */
package app.cards

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

sealed class CardFlowState {

    data class CardInUse(
        val title: UiText = ResourceString(R.string.common_card_inuse, null),
        val body: UiText = ResourceString(R.string.common_card_choose_total_body, null)
    ) : CardFlowState()

    data object Loading : CardFlowState()

    data class Confirm(
        val card: DebitCardViewData,
        val title: UiText,
        val subtitle: UiText,
        val firstBenefit: UiText,
        val secondBenefit: UiText,
        val link: UiText
    ) : CardFlowState()
}
