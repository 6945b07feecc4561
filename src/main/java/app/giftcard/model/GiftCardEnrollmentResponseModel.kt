/*
 * Parcelable value holding a card id, card number and barcode, all as strings.
 */
package app.giftcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardEnrollmentResponseModel(
    val cardId: String,
    val cardNumber: String,
    val barcode: String,
) : Parcelable
