/*
 * Holds delivery-status and registration-number string lists plus a code string, and parcels them
 * in that order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirExtraInformationModel(
  val deliveryStatus: List<String> = emptyList(),
  val registrationNumbers: List<String> = emptyList(),
  val koagKagCode: String = "",
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    // writeStringList pairs with createStringArrayList in the creator. An empty list comes back as
    // an empty list.
    writeStringList(deliveryStatus)
    writeStringList(registrationNumbers)
    writeString(koagKagCode)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirExtraInformationModel> {
      // The arguments are read in write order. The !! assumes non-null values, which the non-null
      // fields always supply.
      override fun createFromParcel(parcel: Parcel) = FirExtraInformationModel(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!, parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<FirExtraInformationModel?>(size)
    }
  }
}
