/*
 * Pairs the title and body text for a view in the payment UI.
 */
package app.ui.payment

import app.label.text.UiText

data class BrivaLioViewData(
	val title: UiText,
	val body: UiText,
)
