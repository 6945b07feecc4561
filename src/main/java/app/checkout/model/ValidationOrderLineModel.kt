/*
 * Product with count and available quantity; @Parcelize generates Parcelable code so it fits in
 * Bundles.
 */
package app.checkout.model

import android.os.Parcelable
import app.checkout7.Product2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationOrderLineModel(
    val product: Product2,
    val count: Int,
    val available: Int
) : Parcelable
