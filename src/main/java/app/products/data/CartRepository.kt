package app.products.data

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.ReceiptModel
import app.checkout.payment.SubmittedOrderModel
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.order2.OrderModel
import app.util.result.ApiError
import payment.model.PaymentMethod
import result.Result2

/** The checkout's backend calls (checkout.DefaultCheckOutRepository): action code, validation, recent payments, submit, receipt. */
interface CartRepository {
    suspend fun submitActionCode(actionCode: String): Result2<CheckoutFailure, Unit>

    suspend fun validateOrder(orderId: Long): Result2<CheckoutFailure, Unit>

    suspend fun getRecentPaymentMethods(): Result2<ApiError, List<PaymentMethod>>

    suspend fun submitOrder(order: OrderModel, walletChoices: WalletChoices): Result2<CheckoutFailure, SubmittedOrderModel>

    suspend fun getReceipt(orderId: Long, walletOptions: WalletOptions, walletChoices: WalletChoices): Result2<CheckoutFailure, ReceiptModel>
}
