/*
 * Holds a CO2 amount string with an estimate flag, and parcels both as an int flag followed by the
 * string.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirCo2Model(
  val isEstimate: Boolean,
  val amount: String,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    // Parcel has no boolean write here, so true is stored as 1 and false as 0. The reader treats
    // any nonzero value as true.
    writeInt(if (isEstimate) 1 else 0)
    writeString(amount)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirCo2Model> {
      // The !! asserts that amount was written as a non-null string.
      override fun createFromParcel(parcel: Parcel) = FirCo2Model(parcel.readInt() != 0, parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<FirCo2Model?>(size)
    }
  }
}
