/*
 * Each payment choice is a parcelable subtype, while the sealed base class itself is not
 * parcelable and only supplies getCode.
 */
package app.checkout.payment

import android.os.Parcelable
import payment.model.PaymentMethod
import kotlinx.parcelize.Parcelize
import payment.model.ConnectedCardModel

/**
 * Represents options that a user can select from, from the available payment options.
 */
sealed class PaymentOption {
    @Parcelize
    data object Bancontact : PaymentOption(), Parcelable

    @Parcelize
    data class ConnectedCard(val connectedCardModel: ConnectedCardModel) : PaymentOption(), Parcelable

    @Parcelize
    data class PayAtDelivery(val type: PaymentMethodType) : PaymentOption(), Parcelable

    @Parcelize
    data class IDeal(val issuerId: Int) : PaymentOption(), Parcelable

    @Parcelize
    data class NoPaymentSelected(val promptedOption: PaymentMethod) : PaymentOption(), Parcelable

    /**
     * The when is exhaustive over the sealed subtypes, so a new option fails to compile until it
     * gets a code here; for example IDeal(issuerId = 5) yields "ideal", with the issuer dropped.
     */
    fun getCode(): String {
        return when (this) {
            is Bancontact -> "bancontact"
            is IDeal -> "ideal"
            is ConnectedCard -> "dct"
            is PayAtDelivery -> "pad"
            is NoPaymentSelected -> "empty"
        }
    }
}
