/*
 * Parcelable pair of a chosen address and a message for the deliverer.
 */
package app.delivery

import android.os.Parcelable
import app.checkout7.AddressModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeAddressResult(
    val address: AddressModel,
    val delivererMessage: String,
) : Parcelable
