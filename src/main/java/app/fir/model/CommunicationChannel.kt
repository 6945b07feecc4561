package app.fir.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One way to reach a product's contact: its kind and the address, number or link. Written by
 * FirContactsModel into the same parcel, the kind by name.
 */
data class CommunicationChannel(
  val type: ChannelType,
  val value: String,
) : Parcelable {
  enum class ChannelType { FAX, TEL, EMAIL, SOCIAL_MEDIA, WEBSITE, UNKNOWN }

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) = with(destination) {
    writeString(type.name)
    writeString(value)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CommunicationChannel> {
      override fun createFromParcel(parcel: Parcel) =
        CommunicationChannel(ChannelType.valueOf(parcel.readString()!!), parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<CommunicationChannel?>(size)
    }
  }
}
