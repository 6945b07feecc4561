/*
 * Carries one UiText value to display as a notification message.
 */
package app.shop.model

import app.label.text.UiText

data class NotificationMessageViewData(
  val text: UiText
)
