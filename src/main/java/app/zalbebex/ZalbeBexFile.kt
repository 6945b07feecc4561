/*
 * Holds a picked file's URI, MIME type and name, and writes them to a Parcel in that order (URI,
 * then MIME type, then name), which createFromParcel reads back in the same order.
 */
package app.zalbebex

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ZalbeBexFile(
  val uri: Uri,
  val mimeType: String,
  val fileName: String
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(uri, flags)
    dest.writeString(mimeType)
    dest.writeString(fileName)
  }

  companion object CREATOR : Parcelable.Creator<ZalbeBexFile> {
    /**
     * The non-null assertions throw if the parcel lacks any of the three values.
     */
    override fun createFromParcel(parcel: Parcel): ZalbeBexFile = ZalbeBexFile(
      parcel.readParcelable(ZalbeBexFile::class.java.classLoader)!!,
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun newArray(size: Int): Array<ZalbeBexFile?> = arrayOfNulls(size)
  }
}
