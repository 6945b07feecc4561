/*
 * A Parcelable pair of a resource identifier string and a file type code, written to and read from
 * a Parcel by hand in a fixed order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class UniformIdentifier(
    val uniformResourceIdentifier: String = "",
    val fileTypeCode: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, identifier first and then
     * file type code; swapping only one side silently swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(uniformResourceIdentifier)
            writeString(fileTypeCode)
        }
    }

    class UniformIdentifierCreator : Parcelable.Creator<UniformIdentifier> {
        override fun createFromParcel(parcel: Parcel): UniformIdentifier {
            // The !! throws if a null string is read, for example from a parcel not written by
            // writeToParcel.
            return UniformIdentifier(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out UniformIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UniformIdentifier> = UniformIdentifierCreator()
    }
}
