/*
 * Serves as a two-argument function whose behaviour is picked by `$arity`, fixed at construction.
 * Case 0 matches an item against a scanned string by requiring a waste discount and a full match
 * of the item barcode against the Regex that ScanRules.barcodeMatcher builds from the string. Case
 * 1 maps order calculation query data into a ReceiptModel, ignores its second argument, and throws
 * MappingException when required parts are absent. Any other value casts both arguments and
 * returns Unit.
 */
package app.belbetor.rules

import additionalitems.AdditionalItemModel
import app.checkout.payment.PaymentEvent
import app.checkout.payment.ReceiptModel
import app.checkout.payment.StampBookletReducedPrice
import app.checkout5.OrderCalculationQuery
import app.model.basket.ProductCardViewData
import app.order.mapper2.OrderLineTypeMapper.toProductCategory
import app.swipe.ItemRelativePosition
import java.math.BigDecimal
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.util.model.MappingException

class BelbetorFunction2(val `$arity`: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any = when (`$arity`) {
    0 -> {
      val p1 = p1 as Item
      val p2 = p2 as String
      // Both conditions must hold, and && skips building the regex when the item has no waste
      // discount.
      p1.hasWasteDiscount() &&
          (ScanRules.barcodeMatcher(p2) as Regex).matches(p1.barcode)
    }
    1 -> {
      val p1 = p1 as OrderCalculationQuery.Data
      val p2 = p2 as List<*>
      val orderCalculation = p1.order?.orderCalculation
      val checkoutCalculation = orderCalculation?.checkoutCalculation
      // Both the calculation and its checkout part are required; if either is null the else branch
      // throws, with the same message even when the order itself is missing.
      if (orderCalculation != null && checkoutCalculation != null) {
        val receipt = orderCalculation.receipt ?: throw MappingException("receipt data should not be null")
        val orderCalculationId = orderCalculation.id
        val totalAmount = BigDecimal(checkoutCalculation.totalPrice.amount)
        val bonusDiscount = BigDecimal(receipt.totalBonusDiscount.amount)
        val netAmount = BigDecimal(receipt.netPrice.amount)
        val discountAmount = BigDecimal(receipt.subTotal.amount)
        // Builds at most two levels: each additional item keeps its children, and every child gets
        // an empty items list.
        val itemsSaved = checkoutCalculation.additionalItems.map { additionalItem ->
          val title = additionalItem.title
          val price = BigDecimal(additionalItem.price.amount)
          val type = toProductCategory(additionalItem.type)
          val items = additionalItem.items.map { item ->
            AdditionalItemModel(
              title = item.title,
              price = BigDecimal(item.price.amount),
              amount = item.amount,
              type = toProductCategory(item.type),
              items = emptyList()
            )
          }
          AdditionalItemModel(
            title = title,
            price = price,
            amount = additionalItem.amount,
            type = type,
            items = items
          )
        }
        val messagesAllOrderLines = checkoutCalculation.additionalInfo ?: emptyList()
        // Missing wallet options or payment amounts give an empty list rather than null, and the
        // iDEAL prepayments below follow the same rule.
        val stampBookletsReducedPrice = checkoutCalculation.walletOptions
          ?.dorviRelPaymentAmount
          ?.map { action ->
            val numberOfBooks = action.bookletQuantity
            val previousPrice = BigDecimal(action.discount.amount)
            val stampBookletTotalPrice = BigDecimal(action.paymentAmount.amount)
            StampBookletReducedPrice(
              amount = numberOfBooks,
              value = previousPrice,
              paymentAmount = stampBookletTotalPrice
            )
          }
          ?: emptyList()
        val prepaymentsIdeal = checkoutCalculation.prepayments
          ?.idealPayments
          ?.map { action ->
            val date = action.shortDate
            val amount = BigDecimal(action.amount.amount)
            PaymentEvent.Ideal(
              amount = amount,
              date = date
            )
          }
          ?: emptyList()
        val prepaymentsToVoucher = BigDecimal(checkoutCalculation.paymentAmount.amount)
        val deliveryMessage = orderCalculation.delivery?.delivererMessage
        // Stays null when the wallet, its settlements or their amount is absent.
        val passOverLosalAmount = checkoutCalculation.wallet?.settlements?.amount?.let { BigDecimal(it.amount) }
        val itemsVisited = checkoutCalculation.groceriesQuantity
        // The arguments are positional, so their order must match the ReceiptModel constructor;
        // swapping two BigDecimal values would still compile.
        ReceiptModel(orderCalculationId.toLong(), totalAmount, bonusDiscount, netAmount, discountAmount, itemsVisited, itemsSaved,
            messagesAllOrderLines, stampBookletsReducedPrice, prepaymentsIdeal, prepaymentsToVoucher, deliveryMessage,
            passOverLosalAmount)
      } else throw MappingException("checkoutCalculation data should not be null")
    }
    else -> {
      val p1 = p1 as ItemRelativePosition
      val p2 = p2 as ProductCardViewData
      Unit
    }
  }
}
