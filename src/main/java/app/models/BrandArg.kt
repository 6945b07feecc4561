/*
 * Parcels a brand with an optional name, an optional supplier name and an optional logo image. A
 * 0/1 int flag tells the reader whether an ImageArg follows.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class BrandArg(
    val name: String?,
    val logoArg: ImageArg?,
    val supplierName: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandArg> = object : Parcelable.Creator<BrandArg> {
            override fun createFromParcel(parcel: Parcel) = BrandArg(
                name = parcel.readString(),
                logoArg = if (parcel.readInt() == 0) null else ImageArg.CREATOR.createFromParcel(parcel),
                supplierName = parcel.readString()
            )

            override fun newArray(size: Int): Array<BrandArg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // With no logo the stream is name, 0, supplierName. Reading 0 skips the ImageArg read, so
        // supplierName still lines up.
        logoArg?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(supplierName)
    }
}
