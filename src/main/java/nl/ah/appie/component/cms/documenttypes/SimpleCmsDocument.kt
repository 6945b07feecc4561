/*
 * Lets a CMS document with a title and body travel in a Parcel by writing the title and then the
 * body as strings, and reading them back in that same order.
 */
package nl.ah.appie.component.cms.documenttypes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A CMS document with a title and a body.
 */
@Keep
data class SimpleCmsDocument(val title: String, val body: String): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeString(body)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleCmsDocument> {
            // Each !! throws if that string was stored as null.
            override fun createFromParcel(source: Parcel) = SimpleCmsDocument(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<SimpleCmsDocument?> = arrayOfNulls(size)
        }
    }
}
