/*
 * Implements CartRepository over GraphQL. Each method builds a generated query or mutation, runs
 * it through a new GraphQLGateway, and turns gateway failures into CheckoutFailure subtypes.
 * submitOrder and getReceipt read the same WalletChoices fields: gift card text, stamp booklets
 * and payment option. Their request therefore matches the options the user picked. Order ids are
 * narrowed from Long to Int before sending.
 */
package checkout

import app.checkout.loading.BelbetorListPresenter
import app.checkout.loading.CheckoutResultFetcher
import app.checkout.loading.CorrectionsListLoader
import app.checkout.loading.OrderDetailsLoader
import app.checkout.loading.OrderFetcher
import app.checkout.loading.OrderValidationLoader
import app.checkout.loading.OrderValidationMapper
import app.checkout.payment.CheckoutFailure
import app.checkout.payment.OrderError
import app.checkout.payment.PaymentOption
import app.checkout.payment.ReceiptModel
import app.checkout.payment.SubmittedOrderModel
import app.checkout.payment.ValidationError
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletError
import app.checkout.payment.WalletOptions
import app.checkout5.CheckoutConfirmOrderMutation
import app.checkout5.OrderCalculationQuery
import app.checkout5.OrderValidationQuery
import app.checkout5.RecentPaymentMethodsQuery
import app.checkout5.SubmitOrderActionCodeMutation
import app.dates.amsterdamZone
import com.apollographql.apollo3.api.Optional
import app.model4.CheckoutConfirmDctInput
import app.model4.CheckoutConfirmGiftCardInfo
import app.model4.CheckoutConfirmOrderPayload
import app.model4.MutationResultStatus
import app.model4.PaymentChannel
import app.model4.PaymentMethod
import app.order2.OrderModel
import app.products.data.CartRepository
import app.belbetor.rules.BarcodeLookupFunction
import app.belbetor.rules.EslCodeFunction
import app.belbetor.rules.BelbetorFunction2
import com.adyen.threeds2.ThreeDS2Service
import graphql.GraphQLClient
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import mapping.text.extractText
import result.Result2
import result.mapError
import app.util.result.result
import app.graphql4.GraphQLGateway

class DefaultCheckOutRepository(private val client: GraphQLClient) : CartRepository {
    override suspend fun submitActionCode(actionCode: String): Result2<CheckoutFailure, Unit> {
        // Any gateway failure is replaced by WalletError.GenericError, which drops its detail;
        // only a delivered mutation result reaches the status check.
        return GraphQLGateway(client).execute(OrderDetailsLoader(SubmitOrderActionCodeMutation(actionCode), EslCodeFunction(1), false))
            .mapError { WalletError.GenericError }
            .then {
                when (it.status) {
                    // PARTIAL counts as success, so a partially applied action code is reported to
                    // the caller the same as a full one.
                    MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> Result2.Success(Unit)
                    // UNKNOWN__ is the generated value for a status the client does not know, and
                    // it is treated as a failure that carries the server's errorMessage. The when
                    // lists every value, so a new enum constant stops compilation until it is
                    // handled here.
                    MutationResultStatus.UNKNOWN__, MutationResultStatus.FAILED -> Result2.Failure(WalletError.Failed(it.errorMessage))
                }
            }
    }

    /**
     * Inside the result builder, raise ends the block with that failure, and bind unwraps the
     * chained Result2 into the builder's value.
     */
    override suspend fun validateOrder(orderId: Long): Result2<CheckoutFailure, Unit> = result {
        GraphQLGateway(client).execute(OrderValidationLoader(OrderValidationQuery(orderId = orderId.toInt()), OrderValidationMapper(), false))
            .mapError { CheckoutFailure.GenericError }
            .then {
                // A delivered but invalid validation raises ValidationError with the server's
                // error list. Transport failures have already become CheckoutFailure.GenericError.
                if (!it.isValid) raise(ValidationError(it.errors))
                else Result2.Success(Unit)
            }.bind()
    }

    /**
     * Returns the gateway result as is, without the null filtering done by
     * CheckOutRequests.getRecentPaymentMethods.
     */
    override suspend fun getRecentPaymentMethods() = GraphQLGateway(client).execute(CorrectionsListLoader(RecentPaymentMethodsQuery(), BarcodeLookupFunction(1), false))

    override suspend fun submitOrder(order: OrderModel, walletChoices: WalletChoices): Result2<CheckoutFailure, SubmittedOrderModel> {
        val channel = PaymentChannel.ANDROID
        // Converts the epoch millis to text. ISO_INSTANT always prints in UTC, so the Amsterdam
        // zone does not change the output; for example, 0 becomes 1970-01-01T00:00:00Z.
        val lastChange = DateTimeFormatter.ISO_INSTANT.format(ZonedDateTime.from(Instant.ofEpochMilli(order.orderLastChangeTime).atZone(amsterdamZone)))
        // The card input is only sent for a connected card that has a card model
        val confirmDct = (walletChoices.paymentMethod as? PaymentOption.ConnectedCard)?.connectedCardModel?.let {
            // Sends the 3DS2 SDK version together with the card id, and leaves the middle field
            // absent.
            CheckoutConfirmDctInput(Optional.Present(ThreeDS2Service.INSTANCE.sdkVersion), Optional.Absent, it.cardId)
        }?.let { Optional.Present(it) } ?: Optional.Absent
        // The gift card is sent only when extractText yields a non-null text; otherwise the field
        // is Absent rather than null.
        val giftCard = walletChoices.giftCard.extractText()?.let { Optional.Present(CheckoutConfirmGiftCardInfo(it)) } ?: Optional.Absent
        // The iDEAL issuer id is sent as a string only for an IDeal option that has an issuer;
        // every other option leaves the field Absent.
        val idealPayment = (walletChoices.paymentMethod as? PaymentOption.IDeal)?.issuerId?.toString()?.let { Optional.Present(it) } ?: Optional.Absent
        // The gateway's success value is itself this method's Result2 and is returned unchanged. A
        // gateway failure of any cause becomes OrderError.GenericError("network"). stampBooklets
        // is always sent, even when it is zero.
        return GraphQLGateway(client).execute(
            CheckoutResultFetcher(
                CheckoutConfirmOrderMutation(
                    order.orderId.toInt(),
                    CheckoutConfirmOrderPayload(
                        android = channel,
                        orderLastChangedAt = lastChange,
                        dct = confirmDct,
                        giftCard = giftCard,
                        idealIssuer = idealPayment,
                        stampBooklets = Optional.Present(walletChoices.stampBooklets)
                    )
                ), BelbetorListPresenter(order, 0), false
            )
        ).getOrNull() ?: return Result2.Failure(OrderError.GenericError("network"))
    }

    /**
     * The receipt is priced with the booklet count chosen in walletChoices, as sent on submit.
     */
    override suspend fun getReceipt(orderId: Long, walletOptions: WalletOptions, walletChoices: WalletChoices): Result2<CheckoutFailure, ReceiptModel> =
        GraphQLGateway(client).execute(
            OrderFetcher(
                OrderCalculationQuery(
                    orderId = orderId.toInt(),
                    nplCardId = walletChoices.giftCard.extractText()?.let { Optional.Present(it) } ?: Optional.Absent,
                    stampBooklets = Optional.Present(walletChoices.stampBooklets),
                    paymentMethod = Optional.Present(
                        when (walletChoices.paymentMethod) {
                            // The payment option is mapped as follows: Bancontact to
                            // BANCONTACT_MOBILE, ConnectedCard to DCT, IDeal to IDEAL. Any other
                            // option falls to PAY_AT_DELIVERY, so the receipt is priced for that
                            // method. Gateway failures of the calculation become
                            // CheckoutFailure.GenericError.
                            PaymentOption.Bancontact -> PaymentMethod.BANCONTACT_MOBILE
                            is PaymentOption.ConnectedCard -> PaymentMethod.DCT
                            is PaymentOption.IDeal -> PaymentMethod.IDEAL
                            else -> PaymentMethod.PAY_AT_DELIVERY
                        }
                    )
                ), BelbetorFunction2(1), false
            )
        ).mapError { CheckoutFailure.GenericError }
}
