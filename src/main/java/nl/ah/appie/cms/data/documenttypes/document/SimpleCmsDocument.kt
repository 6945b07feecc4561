/*
 * Carries a title and body between Android components as a Parcelable. writeToParcel writes the
 * two strings in a fixed order, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package nl.ah.appie.cms.data.documenttypes.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SimpleCmsDocument (
    val title: String,
    val body: String
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCmsDocument> = object :
            Parcelable.Creator<SimpleCmsDocument> {
            override fun newArray(size: Int): Array<SimpleCmsDocument?> {
                return arrayOfNulls(size)
            }

            // Both reads assert non-null, so a parcel missing either string throws instead of
            // building a document.
            override fun createFromParcel(parcel: Parcel): SimpleCmsDocument {
                return SimpleCmsDocument(
                    title = parcel.readString()!!,
                    body = parcel.readString()!!
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }
}
