/*
 * Carries optional display texts, an optional Image, a support-level string and a URL, and
 * flattens them into a Parcel field by field. writeToParcel and CREATOR must process the fields in
 * the same order, and the nested Image is preceded by an int flag telling whether it is present.
 */
package nl.ah.appie.dto.version

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VersionSupport(
    val buttonText: String? = null,
    val contents: String? = null,
    val header: String? = null,
    val imageCommand: Image? = null,
    val supportLevel: String? = null,
    val title: String? = null,
    val url: String? = null
) : Parcelable {

  // parcelable implementation
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(buttonText)
    out.writeString(contents)
    out.writeString(header)
    // Writes 0 for a missing image, or 1 followed by the Image's own three fields.
    if (imageCommand == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      imageCommand.writeToParcel(out, flags)
    }
    out.writeString(supportLevel)
    out.writeString(title)
    out.writeString(url)
  }

  @Suppress("UNUSED")
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<VersionSupport> = object : Parcelable.Creator<VersionSupport> {
      override fun createFromParcel(parcel: Parcel): VersionSupport {
        return VersionSupport(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<VersionSupport>(size)
    }
  }
}
