/*
 * Parcels a CMS figure whose image may be absent by writing a 0 or 1 flag ahead of the optional
 * Image. CREATOR reads the flag to decide whether Image data follows.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A CMS figure with an optional image.
 */
@Keep
data class Figure(val image: Image?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A 0 flag means no image data follows. A 1 flag means the Image fields come next.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Figure> {
            override fun createFromParcel(source: Parcel): Figure {
                // Any nonzero flag is taken to mean an Image follows.
                return Figure(if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<Figure?> = arrayOfNulls(size)
        }
    }
}
