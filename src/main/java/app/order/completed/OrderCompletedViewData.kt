package app.order.completed

import app.checkout.payment.OrderCompleted
import app.checkout.payment.PaymentMethodType
import app.checkout.viewdata.FeedbackData
import app.checkout.viewdata.MovStepViewData
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.PaymentViewData
import app.checkout.viewdata.StepViewData
import app.checkout.viewdata.ViewDataFactory
import app.checkout.viewdata.headerIconId
import app.checkout.viewdata.footerIconId
import app.checkout.viewdata.subtitleIconId
import app.dates.LocaleSettings
import app.helpers.TextNormalizer
import app.image.DateTimeRangeModel
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.order2.DeliveryHelper
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import order.checkout.usecases.GetSynoVexBelowMovMessageUseCase
import payment.model.PaymentMethod

/*
 * The completed step's view building. The rules are those of the decompiled OrderCompletedLoader: the weekday header, the
 * payment section by payment method, and the steps (order placed, the delivery or pickup moment with its calendar
 * action, payment at the door), or the two minimum-order-value steps when the delivery bundle's below-MOV message
 * applies. The loader's header with the member's first name and its iDEAL dialog need the member and the preferences,
 * which the request does not carry.
 */

/** An order's delivery moment(s): one slot, or several (an order delivered on more than one date). */
internal sealed interface DeliveryDate {
    data class SingleDate(val timeSlot: DateTimeRangeModel) : DeliveryDate
    data class MultipleDates(val timeSlots: List<DateTimeRangeModel>) : DeliveryDate
}

/** A completed order has the one slot it was placed for. */
internal val OrderCompleted.deliveryDate: DeliveryDate
    get() = DeliveryDate.SingleDate(deliveryTimeSlot)

/** A text block of the completed step, keyed by its use. */
internal data class Article(val text: UiText)

internal data class OrderCompletedRequest(
    val orderCompleted: OrderCompleted,
    val articlesResult: Result<Map<String, Article>>,
    val isNotMultipleDates: Boolean,
    val payAtDeliveryType: PaymentMethodType,
    val getSynoVexBelowMovFlow: () -> GetSynoVexBelowMovMessageUseCase,
)

internal data class OrderCompletedViewData(
    val title: UiText,
    val payment: PaymentViewData?,
    val steps: List<StepViewData>,
    val feedback: FeedbackData?,
)

private const val ARTICLE_MOV = "mov"

/** The minimum order value's step text, with the static MOV as its amount. */
internal fun OrderCompleted.getArticleResult(staticMov: BigDecimal): Result<Map<String, Article>> =
    Result.success(
        mapOf(ARTICLE_MOV to Article(ResourceString(2131953497, arrayListOf(NumberFormat.getCurrencyInstance(LocaleSettings.getAppLocale()).format(staticMov)))))
    )

internal suspend fun ViewDataFactory.map(request: OrderCompletedRequest): OrderCompletedViewData {
    val orderCompleted = request.orderCompleted
    val dayOfWeek = DateTimeFormatter.ofPattern("EEEE", LocaleSettings.getAppLocale()).format(orderCompleted.deliveryTimeSlot.start.toLocalDate())
    // Keeps the first sentence of the message, including its period.
    val belowMovMessage = request.getSynoVexBelowMovFlow().getBelowMovMessage(orderCompleted).getOrNull()?.message
        ?.split(".")?.firstOrNull()?.plus(".")
    val movArticle = request.articlesResult.getOrNull()?.get(ARTICLE_MOV)
    val steps = if (belowMovMessage != null && movArticle != null) {
        listOf(MovStepViewData(movArticle.text), MovStepViewData(RawString(belowMovMessage)))
    } else {
        listOfNotNull(placedStep(orderCompleted), slotStep(orderCompleted, request.isNotMultipleDates), payAtDeliveryStep(orderCompleted, request.payAtDeliveryType))
    }
    return OrderCompletedViewData(
        title = ResourceString(2131953518, listOf(dayOfWeek)),
        payment = payment(orderCompleted),
        steps = steps,
        // The payment method's tip comes later, once the feedback form is done (onOblanorFinished).
        feedback = null,
    )
}

private fun payment(orderCompleted: OrderCompleted): PaymentViewData? {
    val awaitsPayment = !orderCompleted.hasSkippedPayment &&
        (orderCompleted.paymentMethod == PaymentMethod.IDEAL || orderCompleted.paymentMethod == PaymentMethod.BANCONTACT)
    return if (orderCompleted.isNewOrder) {
        if (awaitsPayment) PaymentViewData(ResourceString(2131953495, null), null, null)
        else PaymentViewData(ResourceString(2131953502, null), null, 2131231130)
    } else {
        when (orderCompleted.paymentMethod) {
            PaymentMethod.IDEAL -> PaymentViewData(ResourceString(2131953501, null), null, null)
            PaymentMethod.BANCONTACT -> PaymentViewData(ResourceString(2131953496, null), null, null)
            PaymentMethod.DCT -> PaymentViewData(ResourceString(2131953499, null), ResourceString(2131953498, null), null)
            else -> null
        }
    }
}

private fun day(dateTime: LocalDateTime) = DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.getAppLocale()).format(dateTime)

private fun time(dateTime: LocalDateTime) = DateTimeFormatter.ofPattern("HH:mm", LocaleSettings.getAppLocale()).format(dateTime)

private fun placedStep(orderCompleted: OrderCompleted): StepViewData {
    val closing = orderCompleted.closingDateTime
    val isDelivery = DeliveryHelper.isDelivery(orderCompleted.deliveryType)
    return OrderStepViewData({ headerIconId() }, ResourceString(if (isDelivery) 2131953503 else 2131953504, arrayListOf(day(closing), time(closing))), null)
}

/** The delivery or pickup moment; the add-to-calendar action needs an address and a single date. */
private fun slotStep(orderCompleted: OrderCompleted, isNotMultipleDates: Boolean): StepViewData {
    val slot = orderCompleted.deliveryTimeSlot
    val isDelivery = DeliveryHelper.isDelivery(orderCompleted.deliveryType)
    val description = if (isDelivery) {
        ResourceString(2131953516, arrayListOf(TextNormalizer.capitalizeFirst(day(slot.start)), time(slot.start), time(slot.end)))
    } else {
        ResourceString(2131953517, arrayListOf(day(slot.start), time(slot.start), time(slot.end)))
    }
    val actionLabel = if (orderCompleted.address != null && isNotMultipleDates) ResourceString(2131953515, null) else null
    return OrderStepViewData({ subtitleIconId() }, description, actionLabel)
}

/** Only delivery orders paid at the door get this step; its text follows the pay-at-delivery type. */
private fun payAtDeliveryStep(orderCompleted: OrderCompleted, payAtDeliveryType: PaymentMethodType): StepViewData? {
    if (orderCompleted.paymentMethod != PaymentMethod.PAY_AT_DELIVERY || !DeliveryHelper.isDelivery(orderCompleted.deliveryType)) return null
    val description = when (payAtDeliveryType) {
        PaymentMethodType.DIRECT_DEBIT -> ResourceString(2131953507, null)
        PaymentMethodType.PIN -> ResourceString(2131953509, null)
        PaymentMethodType.INVOICE -> ResourceString(2131953508, null)
    }
    return OrderStepViewData({ footerIconId() }, description, null)
}
