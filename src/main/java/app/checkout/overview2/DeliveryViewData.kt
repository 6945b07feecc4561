package app.checkout.overview2

import androidx.compose.runtime.Composable
import app.label.text.UiText

/**
 * Delivery summary texts. The icon is a composable lambda returning an Int, so it can only be read
 * during composition.
 */
internal data class DeliveryViewData(
  val deliveryDate: UiText,
  val deliveryAddress: UiText,
  val deliveryMessage: UiText?,
  val iconDescription: UiText,
  val icon: @Composable () -> Int,
)
