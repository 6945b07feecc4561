/*
 * Holds an image's width, height and optional URL, and is Parcelable by hand so it can be passed
 * in a Bundle or an Intent.
 */
package nl.ah.appie.dto.version

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Image(
  val width: Int = 0,
  val height: Int = 0,
  val url: String? = null
) : Parcelable {

  // parcelable implementation
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the fields in the order that createFromParcel reads them back. Changing the order on
   * one side alone shifts every field that follows.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(width)
    out.writeInt(height)
    out.writeString(url)
  }

  @Suppress("UNUSED")
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
      override fun createFromParcel(parcel: Parcel) = Image(
          parcel.readInt(), parcel. readInt(), parcel. readString())
      override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }
  }
}
