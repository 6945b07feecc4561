package parcelutil

import android.os.Parcel

/**
 * Writes a present value as its marker followed by the value.
 */
object ParcelWriter {
    @JvmStatic
    fun writeIntWithMarker(out: Parcel, marker: Int, value: Int) {
        out.writeInt(marker)
        out.writeInt(value)
    }
}
