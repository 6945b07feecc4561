/*
 * Builds the order-completed screen state in one pass. It logs the thank-you checkout step, starts
 * the CMS bundle fetch in parallel, then derives the header, payment block and step list from the
 * completed order and the member and emits them as ViewState.Content. For iDEAL orders, two
 * SharedPreferences values then decide whether a message dialog is added to that content. In every
 * other case the CMS deferred goes to processCmsCall. The emit has to come before the dialog
 * update, because that update only changes a Content value.
 */
package app.order.completed

import app.report.model.CheckoutStepEvent
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.config.MinimumOrderValues
import app.checkout.payment.PaymentMethodType
import app.checkout.viewdata.DeliveryIcon
import app.checkout.viewdata.DialogViewData
import app.checkout.viewdata.MovStepViewData
import app.checkout.viewdata.OrderPlacedIcon
import app.checkout.viewdata.PaymentIcon
import app.checkout.viewdata.PaymentViewData
import app.checkout.viewdata.PickupIcon
import app.checkout.viewdata.StepViewData
import app.checkout.viewdata.ViewState
import app.dates.DateTimeUtilsKt
import app.dates.DeliveryDayText
import app.dates.LocaleSettings
import app.helpers.ContextUtils
import app.helpers.TextNormalizer
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import payment.model.PaymentMethod
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class OrderCompletedLoader(private val viewModel: OrderCompletedViewModel) {
    /**
     * ctx owns the async CMS fetch, so cancelling this scope also cancels that fetch.
     */
    suspend operator fun invoke(ctx: CoroutineScope) {
        val analyticsTracker: CheckoutAnalyticsTracker = viewModel.analyticsManager
        analyticsTracker.eventTracker.track(
            CheckoutStepEvent(
                CheckoutStepEvent.CheckoutStep.THANKS_7,
                analyticsTracker.orderModeHelper.getOrderMode()
            )
        )

        // The fetch runs alongside the work below; on the path that adds the iDEAL dialog, this
        // method never passes the deferred on.
        val cmsResourceBundleDeferred = ctx.async { viewModel.getCmsResourceBundle.invoke() }
        // getOrNull turns a failed lookup into null, and the step list then falls back to the
        // regular order steps.
        val bundleBelowMovMessage = viewModel.getSynoVexBelowMovMessageUseCase
            .invoke(viewModel.orderCompleted)
            .getOrNull()
        val uiStateMutable: MutableStateFlow<ViewState> = viewModel.uiStateMutable
        val viewDataFactory = viewModel.viewDataFactory
        val orderCompleted = viewModel.orderCompleted
        val payAtDeliveryType = viewModel.getPayAtDeliveryTypeUseCase.invoke()
        // Only the toggle state picks this value, and it is used only as the format argument of
        // the first minimum-order step.
        val minimumOrderValue = if (viewModel.minimumOrderValueConfig.featureToggle.isEnabled()) {
            MinimumOrderValues.ENABLED
        } else {
            MinimumOrderValues.DISABLED
        }
        val member = viewModel.getMemberUseCase.invoke()

        // Keeps the first sentence of the message, including its period
        val messageText = bundleBelowMovMessage?.message
        // split always yields at least one part, so the result is null only when there is no
        // message. For example, "Add 5 items. Then pay." becomes "Add 5 items.", and a message
        // without a period gets one appended.
        val messageTextTrimmed = messageText?.split(".")?.firstOrNull()?.plus(".")

        val memberAndDeliveryDayString = let {
            val createdOrderModel = orderCompleted
            val subscriptionMember = member

            val timeSlot = createdOrderModel.timeSlot
            val memberTitle = subscriptionMember.title
            // firstName is null both when the member has no title and when the title has no first
            // name; either case selects the one-argument header.
            val firstName = memberTitle?.let { it.firstName }

            // EEEE formats the full weekday name of the time slot's start date in the locale from
            // LocaleSettings.getAppLocale.
            val patternOfDayOfWeek = DateTimeFormatter.ofPattern("EEEE", LocaleSettings.getAppLocale())
            val dayOfWeek = patternOfDayOfWeek.format(timeSlot.start.toLocalDate())

            val result: UiText = if (firstName == null) {
                ResourceString(
                    2131953518,
                    listOf(dayOfWeek)
                )
            } else {
                ResourceString(
                    2131953519,
                    listOf(
                        dayOfWeek,
                        firstName
                    )
                )
            }

            result
        }

        // New orders always get a payment block. Unpaid iDEAL or Bancontact orders get one without
        // a logo, and every other new order gets one with a logo; a paid iDEAL order, for
        // instance, takes the logo branch.
        val paymentViewData = if (orderCompleted.isNewOrder) {
            if (!orderCompleted.isPaid &&
                (orderCompleted.paymentMethod == PaymentMethod.IDEAL ||
                    orderCompleted.paymentMethod == PaymentMethod.BANCONTACT)
            ) {
                PaymentViewData(
                    title = ResourceString(
                        2131953495,
                        null
                    ),
                    subtitle = null,
                    logo = null
                )
            } else {
                PaymentViewData(
                    title = ResourceString(
                        2131953502,
                        null
                    ),
                    subtitle = null,
                    logo = 2131231130
                )
            }
        } else {
            // For orders that are not new, only iDEAL, Bancontact and DCT produce a block, and DCT
            // is the only one with a subtitle; any other method leaves payment null in the emitted
            // Content.
            when (orderCompleted.paymentMethod) {
                PaymentMethod.IDEAL -> PaymentViewData(
                    title = ResourceString(
                        2131953501,
                        null
                    ),
                    subtitle = null,
                    logo = null
                )
                PaymentMethod.BANCONTACT -> PaymentViewData(
                    title = ResourceString(
                        2131953496,
                        null
                    ),
                    subtitle = null,
                    logo = null
                )
                PaymentMethod.DCT -> PaymentViewData(
                    title = ResourceString(
                        2131953499,
                        null
                    ),
                    subtitle = ResourceString(
                        2131953498,
                        null
                    ),
                    logo = null
                )

                else -> null
            }
        }
        // A below-minimum message replaces the regular steps entirely: the list then holds exactly
        // two minimum-order steps and no placed, time slot or pay-at-delivery step.
        val steps = if (messageTextTrimmed != null) {
            listOf(
                MovStepViewData(ResourceString(2131953497, arrayListOf(minimumOrderValue))),
                MovStepViewData(RawString(messageTextTrimmed))
            )
        } else {
            val orderType = orderCompleted.orderType

            val closingDateTime = orderCompleted.closingDateTime
            // The placed step shows the order's closing date and time, not its time slot; delivery
            // and pickup use different strings with the same two arguments.
            val orderDate = closingDateTime.toLocalDate()
            val orderDay = DeliveryDayText.formatDeliveryDay(orderDate)
            val orderTime = DateTimeUtilsKt.formatTime(closingDateTime)
            val placedStep = StepViewData(
                OrderPlacedIcon,
                ResourceString(
                    if (orderType.isDelivery) 2131953503 else 2131953504,
                    arrayListOf(
                        orderDay,
                        orderTime
                    )
                ),
                null
            )

            val timeSlot = orderCompleted.timeSlot
            val deliveryDay = DeliveryDayText.formatDeliveryDay(timeSlot.start.toLocalDate())
            val startTime = DateTimeUtilsKt.formatTime(timeSlot.start)
            val endTime = DateTimeUtilsKt.formatTime(timeSlot.end)
            // Only the delivery variant capitalizes the first letter of the day text; the pickup
            // variant passes it unchanged.
            val timeSlotStep = if (orderType.isDelivery) {
                StepViewData(
                    DeliveryIcon,
                    ResourceString(
                        2131953516,
                        arrayListOf(
                            TextNormalizer.capitalizeFirst(deliveryDay),
                            startTime,
                            endTime
                        )
                    ),
                    null
                )
            } else {
                StepViewData(
                    PickupIcon,
                    ResourceString(
                        2131953517,
                        arrayListOf(
                            deliveryDay,
                            startTime,
                            endTime
                        )
                    ),
                    null
                )
            }

            val actionLabel = ResourceString(2131953515, null)
            val deliveryAddress = orderCompleted.address
            // The calendar action label stays only when the order has an address and the calendar
            // intent built from it resolves on this device; otherwise the time slot step has no
            // action label.
            val canResolveCalendarIntent = if (deliveryAddress == null) {
                false
            } else {
                val calendarIntentFactory = viewDataFactory.calendarIntentFactory
                val intent = calendarIntentFactory.createIntent(
                    orderCompleted.id,
                    orderCompleted.orderType,
                    deliveryAddress,
                    orderCompleted.timeSlot
                )
                ContextUtils.canResolveIntent(calendarIntentFactory.context, intent)
            }
            val actionLabelVisible = if (canResolveCalendarIntent) actionLabel else null
            val outputStable = timeSlotStep.copy(actionLabel = actionLabelVisible)

            // A pay-at-delivery step is added only for delivery orders that use that payment
            // method; pickup orders with the same method get none.
            val payAtDeliveryStep = if (orderCompleted.paymentMethod == PaymentMethod.PAY_AT_DELIVERY && orderType.isDelivery) {
                val pspIcon = PaymentIcon(viewDataFactory, payAtDeliveryType)
                // This when has no else branch, so it must cover every PaymentMethodType value,
                // and a new value needs its own branch here.
                val description = when (payAtDeliveryType) {
                    PaymentMethodType.DIRECT_DEBIT -> ResourceString(
                        2131953507,
                        null
                    )
                    PaymentMethodType.PIN -> ResourceString(
                        2131953509,
                        null
                    )
                    PaymentMethodType.INVOICE -> ResourceString(
                        2131953508,
                        null
                    )
                }
                StepViewData(pspIcon, description, null)
            } else {
                null
            }

            // listOfNotNull drops a missing pay-at-delivery step, so this list has two or three
            // entries, always in placed, time slot, payment order.
            listOfNotNull(placedStep, outputStable, payAtDeliveryStep)
        }
        // Emitting a new Content replaces the whole state, so each load clears any earlier dialog
        // and snackbar.
        uiStateMutable.emit(
            ViewState.Content(
                header = memberAndDeliveryDayString,
                payment = paymentViewData,
                steps = steps,
                dialog = null,
                snackBarMessageViewData = null
            )
        )

        if (viewModel.orderCompleted.paymentMethod != PaymentMethod.IDEAL) {
            viewModel.processCmsCall(cmsResourceBundleDeferred)
            return
        }

        val sharedPrefsWrapper = viewModel.prefs
        // Once the flag is stored as true, it is not recomputed here; a stored false is recomputed
        // from recent payment methods on every iDEAL checkout.
        val hasDeliveredIdealOrder = sharedPrefsWrapper.hidePaymentTooltip.getBoolean("has_delivered_ideal_order", false)
        if (!hasDeliveredIdealOrder) {
            val hasIdealOrder = viewModel.getRecentPaymentMethodsUseCase.invoke().contains(PaymentMethod.IDEAL)
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the read just below already sees this value.
            sharedPrefsWrapper.hidePaymentTooltip.edit()
                .putBoolean("has_delivered_ideal_order", hasIdealOrder)
                .apply()
        }

        val idealPrefs = viewModel.prefs
        // The iDEAL dialog is shown for at most three checkouts
        if (idealPrefs.hidePaymentTooltip.getBoolean("has_delivered_ideal_order", false) &&
            idealPrefs.hidePaymentTooltip.getInt("ideal_checkout_count", 0) < 3
        ) {
            // With stored counts 0, 1 and 2 the dialog is shown and 1, 2 and 3 are stored; once 3
            // is stored, the else branch runs instead.
            val idealCheckoutCount = idealPrefs.hidePaymentTooltip.getInt("ideal_checkout_count", 0) + 1
            val editor = idealPrefs.hidePaymentTooltip.edit()
            editor.putInt("ideal_checkout_count", idealCheckoutCount)
            editor.apply()
            // update changes the current value atomically and leaves any non-Content state
            // untouched, in which case no dialog is shown.
            viewModel.uiStateMutable.update { viewData ->
                if (viewData is ViewState.Content) {
                    viewData.copy(
                        dialog = DialogViewData.Message(
                            ResourceString(2131953506, null),
                            ResourceString(2131953505, null)
                        )
                    )
                } else {
                    viewData
                }
            }
        } else {
            viewModel.processCmsCall(cmsResourceBundleDeferred)
        }
    }
}
