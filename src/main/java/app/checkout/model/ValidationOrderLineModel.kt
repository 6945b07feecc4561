package app.checkout.model

import android.os.Parcelable
import app.checkout7.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationOrderLineModel(
    val product: Product,
    val count: Int,
    val available: Int
) : Parcelable
