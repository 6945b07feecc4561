package support.parcel

import android.os.Parcel

/**
 * Writes a list's size to a parcel ahead of its elements; the caller then writes each element from the returned
 * iterator, and the matching creator reads the size and as many elements back.
 */
object ParcelListWriter {
    @JvmStatic
    fun write(list: List<*>, parcel: Parcel): Iterator<*> {
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
