package app.checkout.overview2

import app.label.text.UiText

/**
 * A disclaimer's title and body, both held as UiText.
 */
data class DisclaimerContents(
  val title: UiText,
  val body: UiText,
)
