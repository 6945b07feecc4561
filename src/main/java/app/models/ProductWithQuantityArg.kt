/*
 * Pairs a Product2 with a quantity as one Parcelable value, whose parceling Parcelize generates.
 */
package app.models

import android.os.Parcelable
import app.checkout7.Product2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductWithQuantityArg(val quantity: Int, val product: Product2) : Parcelable
