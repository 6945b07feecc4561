/*
 * Optional extra content for the checkout screen: either an Oblanor or a tip message, each a
 * UiText title and body.
 */
package app.checkout.viewdata

import app.label.text.UiText

sealed interface FeedbackData {

    data class OblanorFeedback(val title: UiText, val body: UiText) : FeedbackData {
        override fun toString() = "Oblanor(title=$title, body=$body)"
    }

    data class TipFeedback(val title: UiText, val body: UiText) : FeedbackData {
        override fun toString() = "Tip(title=$title, body=$body)"
    }
}
