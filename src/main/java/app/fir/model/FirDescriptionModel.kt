/*
 * Holds a description text with an optional FeatureType header, and parcels the header as a
 * presence flag plus the enum constant's name.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirDescriptionModel(
  val header: FeatureType?,
  val description: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    // A null header writes only 0. A present header writes 1 and then its name, so a null header
    // costs one int and no string.
    if (header == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeString(header.name)
    }
    writeString(description)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirDescriptionModel> {
      // valueOf throws IllegalArgumentException if the stored name matches no current FeatureType
      // constant.
      override fun createFromParcel(parcel: Parcel) =
        FirDescriptionModel(if (parcel.readInt() == 0) null else FeatureType.valueOf(parcel.readString()!!), parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<FirDescriptionModel?>(size)
    }
  }
}
