package app.order.viewdata2

import app.label.text.UiText
import receipt.Item2 as Item

/**
 * Payment rows use PaymentRow.NotAvailable instead of null; only alreadyPaidPayment, disclaimers
 * and oblanor may be null.
 */
internal data class ZalveLiaViewData(
    val orderId: String,
    val delivery: DeliveryViewData,
    val disclaimerHeader: UiText?,
    val order: OrderViewData,
    val settlement: SettlementsSection,
    val toBePaidPayment: PaymentRow,
    val alreadyPaidPayment: Item.SectionData?,
    val totalPaidPayment: PaymentRow,
    val disclaimerFooter: UiText?,
    val invoice: InvoiceAvailability,
    val oblanor: OblanorViewData?,
    val refundPayment: PaymentRow,
    val refundDisclaimer: UiText,
)
