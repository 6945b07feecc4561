/*
 * Builds the checkout overview screen state from a receipt, the wallet configuration and choices,
 * an NPL view state and CMS strings. createOverviewState needs an order loaded in OrderModeHelper,
 * and throws if there is none. It hands each section (delivery info, payment mapping, wallet state
 * and receipt rows) to an injected mapper. It assembles the submit data first, then passes it to
 * one of two reduced-price mappers. Which mapper runs depends on whether the order is reopened
 * with linked payments enabled. In that case the receipt's payments also get the already paid
 * amount and the stamp booklet price added in front before the receipt rows are mapped.
 */
package app.checkout.overview

import com.eldevex.albertheijn.R
import app.checkout.overview2.AsciiMessageEncoder
import app.checkout.overview2.ContentState
import app.checkout.overview2.CouponViewData
import app.checkout.overview2.OverviewLabelMode
import app.checkout.overview2.SubmitViewData
import app.checkout.payment.PaymentEvent
import app.checkout.payment.PaymentOption
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.checkout.payment.selectedStampBooklets
import app.giftcard.NplViewState
import app.label.text.RawString
import app.label.text.ResourceString
import app.order2.DeliveryHelper
import app.price.PriceFormatterHolder
import app.region.usecase.IsDutchRegionUseCase
import ordermode.OrderModeHelper

internal class OrderOverviewContentStateMapper(
    private val orderModeHelper: OrderModeHelper,
    private val confirmLabelMapper: ConfirmButtonTextResolver,
    private val paymentMethodMapper: PaymentMethodsProvider,
    private val walletStatusMapper: WalletStateMapper,
    private val deliveryViewDataFormatter: AsciiMessageEncoder,
    private val receiptDisplayMapper: ReceiptDisplayMapper,
    private val orderDisclaimerMapper: DisclaimerViewDataMapper,
    private val paymentDisclaimerMapper: RegionStateHolder,
    private val reducedPriceMapper: ReceiptViewDataMapper,
    private val idealAdjustReducedPriceMapper: CheckoutViewDataMapper,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val showPurchaseStampWarningMapper: MemberUseCaseHolder,
    private val evaluePaymentNoteMapper: ReceiptRowsBuilder,
) {

    suspend fun createOverviewState(
        receipt: ReceiptModel,
        newPaymentConfiguration: WalletOptions,
        walletChoices: WalletChoices,
        nplViewState: NplViewState,
        cmsData: Map<String, String>,
    ): ContentState.ShowOverview {
        // error() throws IllegalStateException, so callers must make sure an order is loaded
        // before building the overview.
        val order = orderModeHelper.getOrderOrNull() ?: error("No order to build overview data for")
        val timeSlot = order.deliveryMetaData.timeSlotSummary
        val deliveryAddress = order.deliveryMetaData.deliveryAddress

        // Reopened orders with linked payments get the already paid amount and stamp booklets in the receipt
        val shouldShowLinkedPaymentsExtraCost = orderModeHelper.isReopened && newPaymentConfiguration.paymentConfiguration.linkedPayments.enabled

        val paymentMethod = walletChoices.paymentMethod
        val paymentConfiguration = newPaymentConfiguration.paymentConfiguration
        val paymentMapping = paymentMethodMapper.getPaymentMapping(paymentMethod, paymentConfiguration, cmsData)
        // Any non-null payment mapping switches the receipt rows to the detailed extra-cost
        // labels; a null mapping falls back to DEFAULT.
        val labelMode = if (paymentMapping != null) OverviewLabelMode.DETAILED_EXTRA_COST else OverviewLabelMode.DEFAULT

        val deliveryViewData = deliveryViewDataFormatter.formatDeliveryInfo(
            timeSlotSummary = timeSlot,
            isDelivery = DeliveryHelper.isDelivery(order.type),
            deliveryAddress = deliveryAddress,
            orderNote = receipt.orderNote,
        )

        val disclaimer = orderDisclaimerMapper.buildDisclaimer(paymentMethod, cmsData)
        val paymentNoteViewData = evaluePaymentNoteMapper.buildReceiptRows(
            receipt = receipt,
            receiptData = newPaymentConfiguration,
            paymentOption = paymentMethod,
        )

        // The same paymentAmount feeds both button amount fields: once as a formatted price
        // wrapped in RawString, and once as price text on the next line.
        val flexDeliveryBalance = RawString(PriceFormatterHolder.formatPrice(receipt.paymentAmount))

        val receiptAmountCtsf = PriceFormatterHolder.formatPriceText(receipt.paymentAmount)
        val isPickUp = DeliveryHelper.isPickup(order.type)

        val confirmButtonText = confirmLabelMapper.resolveConfirmButtonText(
            paymentMapping,
            newPaymentConfiguration,
            isPickUp,
            cmsData,
            receipt.paymentAmount,
        )
        val thirdParty = paymentDisclaimerMapper.buildDisclaimerTerms(paymentMethod, cmsData)
        val isStampsAvailable = isDutchRegionUseCase()
        // footerNote, orderDisclaimer and setReducedPrice start as null. This object is only an
        // input, and the submit data the screen gets comes from whichever reduced-price mapper
        // runs at the end.
        val submitViewData = SubmitViewData(
            paymentNoteVewData = paymentNoteViewData,
            footerNote = null,
            buttonPayAmountPrice = flexDeliveryBalance,
            buttonPayAmountCtsf = receiptAmountCtsf,
            orderDisclaimer = null,
            buttonText = confirmButtonText,
            disclaimer = thirdParty,
            setReducedPrice = null,
            isDutchVersion = isStampsAvailable,
            getStampWarning = disclaimer?.title?.let {
                ResourceString(R.string.payment_screen__disclaimer_warning, listOf(it))
            },
        )

        val showPurchaseStamp = showPurchaseStampWarningMapper.shouldShowWarning(paymentMethod)

        val stampBooklets = newPaymentConfiguration.selectedStampBooklets()
        // The rows added here come before the receipt's own payments, because plus appends
        // receipt.payments after them. For example, a paid amount of 10.00 and 2 selected booklets
        // give [PaidAmount(-10.00), StampBooklets(2, price), then the original payments].
        val totalPrices = mutableListOf<PaymentEvent>().apply {
            if (shouldShowLinkedPaymentsExtraCost) {
                receipt.paidAmount?.let { add(PaymentEvent.PaidAmount(it.negate())) }
                // The booklet price comes from the first reducedPrices entry whose booklet count
                // equals the selected count exactly. With no match, or zero booklets, no booklet
                // row is added.
                val stampBookletPrice = receipt.reducedPrices.firstOrNull { it.stampBooklets == stampBooklets }?.price
                if (stampBooklets > 0 && stampBookletPrice != null) {
                    add(PaymentEvent.StampBooklets(stampBooklets, stampBookletPrice))
                }
            }
        }.plus(receipt.payments).let {
            // Only the payments field is replaced. totalPrices is therefore a full receipt copy,
            // not a list.
            receipt.copy(payments = it)
        }

        return ContentState.ShowOverview(
            deliveryViewData = deliveryViewData,
            receiptViewData = receiptDisplayMapper.getReceiptItems(totalPrices, labelMode, walletChoices.paymentMethod, cmsData),
            paymentMethod = paymentMapping,
            walletState = walletStatusMapper.mapWalletState(newPaymentConfiguration, walletChoices, cmsData),
            couponViewData = CouponViewData(walletChoices.paymentMethod !is PaymentOption.NoPaymentSelected),
            submitViewData =
                if (shouldShowLinkedPaymentsExtraCost) {
                    idealAdjustReducedPriceMapper.idealReducedPrice(
                        receipt,
                        submitViewData,
                        walletChoices,
                        newPaymentConfiguration,
                        cmsData,
                    )
                } else {
                    reducedPriceMapper.idealReducedPrice(
                        receipt,
                        walletChoices,
                        submitViewData,
                    )
                },
            nplViewState = nplViewState,
            showPurchaseStampWarning = showPurchaseStamp,
        )
    }
}
