/*
 * Holds an optional agent address and name, and parcels them as two strings in a fixed order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class AgentContactModel(
  val address: String? = null,
  val name: String? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    writeString(address)
    writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AgentContactModel> {
      // Reads the fields in the order they were written. A null string stays null, which the
      // nullable fields accept.
      override fun createFromParcel(parcel: Parcel) = AgentContactModel(parcel.readString(), parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<AgentContactModel?>(size)
    }
  }
}
