/*
 * Parcelable entry that pairs an integer amount with two BigDecimal sums, value and paymentAmount.
 */
package app.checkout.payment

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class StampBookletReducedPrice(
    val amount: Int,
    val value: BigDecimal,
    val paymentAmount: BigDecimal
) : Parcelable
