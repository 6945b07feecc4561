/*
 * Holds a product's size, weight, portion and measurement texts and an e-mark flag. It parcels
 * them positionally, and the creator rebuilds them in the same order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirContentAndWeightModel(
  val descriptiveSize: String = "",
  val drainedWeight: String = "",
  val eMarkRequired: Boolean = false,
  val measurements: List<String> = emptyList(),
  val numberOfPortions: String = "",
  val portionSize: String = "",
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    writeString(descriptiveSize)
    writeString(drainedWeight)
    // The flag is stored as 1 or 0 and read back as true for any nonzero value.
    writeInt(if (eMarkRequired) 1 else 0)
    writeStringList(measurements)
    writeString(numberOfPortions)
    writeString(portionSize)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirContentAndWeightModel> {

      // The constructor arguments are positional, so their order must match the write order
      // exactly. Every string and the list are asserted non-null, which the non-null defaults
      // guarantee for values written by this class.
      override fun createFromParcel(parcel: Parcel) = FirContentAndWeightModel(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
      )

      override fun newArray(size: Int) = arrayOfNulls<FirContentAndWeightModel?>(size)
    }
  }
}
