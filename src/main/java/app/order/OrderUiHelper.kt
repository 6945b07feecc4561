/*
 * Helpers for showing orders in the UI. resolveOrderColors picks the pickup or the delivery colour
 * set from the theme's icon locals, depending on DeliveryHelper.isPickup. Its composable form
 * hands its current composer to the form that takes one. parseAddress turns an AddressModel into
 * the DTO Address, and getOrderStatusText chooses an order's status label from its claim state.
 */
package app.order

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.order2.ClaimStatus
import app.order2.DeliveryHelper
import app.order2.OrderModel
import app.order2.OrderType
import app.checkout7.AddressModel
import nl.ah.appie.dto.order.Address
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import theme.OrderColors
import app.ui.theme3.ThemeLocals

/**
 * Provides some extra methods to more easily manage orders.
 */
internal object OrderUiHelper {

    @Composable
    fun resolveOrderColors(orderType: OrderType): OrderColors = resolveOrderColors(orderType, currentComposer)

    // The composer form, as the order rows' icon lambdas (composables.ImageComposable) call it.
    @OptIn(InternalComposeApi::class)
    fun resolveOrderColors(orderType: OrderType, composer: Composer): OrderColors = if (DeliveryHelper.isPickup(orderType)) {
        // consume reads the current value of the ThemeLocals.icons composition local from the
        // given composer.
        composer.consume(ThemeLocals.icons).pickupOrderColors
    } else {
        composer.consume(ThemeLocals.icons).deliveryOrderColors
    }

    fun parseAddress(addressModel: AddressModel): Address {
        // The zip code is split by character kind. For example, "1234 AB" gives digits "1234", so
        // zipCode is 1234, and letters "AB". Leading zeros are lost, so "0123" gives 123. toInt
        // throws NumberFormatException when there are no digits or the number is too large for an
        // Int.
        val digits = addressModel.zipCode.filter(Char::isDigit)
        val letters = addressModel.zipCode.filter(Char::isLetter)
        return Address(
            houseNumber = addressModel.houseNumber.toInt(),
            houseNumberExtra = addressModel.houseNumberExtra,
            zipCode = digits.toInt(),
            zipCodeExtra = letters,
            city = addressModel.city,
            countryCode = addressModel.country,
            street = addressModel.street,
        )
    }

    fun getOrderStatusText(order: OrderModel): UiText {
        val lorveZo = order.lorveZoMessage
        // Track & trace text when present, otherwise the generic status
        val defaultText: UiText = if (lorveZo != null) {
            RawString(lorveZo)
        } else {
            ResourceString(R.string.orders_tab_status_unknown)
        }
        // Conditions are checked in order. CANCELLED wins first. DELIVERED reads "picked up" for
        // pickup order types and "delivered" otherwise. Every other state ends in defaultText.
        val statusText = when {
            order.state == ClaimStatus.CANCELLED -> ResourceString(R.string.mult_order_status_cancelled)
            order.state == ClaimStatus.DELIVERED -> when {
                DeliveryHelper.isPickup(order.type) -> ResourceString(R.string.mult_order_status_picked_up)
                else -> ResourceString(R.string.order_status_delivered)
            }
            order.expectedDelivery == null && order.state in listOf(
                ClaimStatus.IN_PREPARATION,
                ClaimStatus.PLANNED_FOR_DELIVERY,
                ClaimStatus.OUT_FOR_DELIVERY,
            ) -> defaultText
            else -> defaultText
        }
        return statusText
    }
}
