/*
 * Carries product search deep link parameters and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same order: the filter count, each key with its string list,
 * page, size, a 0/1 sort flag followed by the sort name only when the flag is 1, then query and
 * brand. Changing one side without the other makes the fields read back misaligned.
 */
package app.search2

import android.os.Parcel
import android.os.Parcelable

data class ProductDeepLinkData(
    val filters: Map<String, List<String>>,
    val page: String?,
    val size: String?,
    val sortOption: SortOption?,
    val query: String,
    val brand: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(filters.size)
        for (entry in filters.entries) {
            dest.writeString(entry.key)
            dest.writeStringList(entry.value)
        }
        dest.writeString(page)
        dest.writeString(size)
        // The flag lets a null sort round-trip. The enum is stored by name, so renaming a
        // SortOption constant makes valueOf fail when an older parcel is read.
        if (sortOption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(sortOption.name)
        }
        dest.writeString(query)
        dest.writeString(brand)
    }

    companion object CREATOR : Parcelable.Creator<ProductDeepLinkData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductDeepLinkData {
            val size = parcel.readInt()
            // The map is presized with the written entry count, and LinkedHashMap keeps the
            // filters in the order they were written.
            val map = LinkedHashMap<String?, List<String>?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.createStringArrayList()
                map[key] = value
            }
            // Arguments are evaluated top to bottom, matching the write order of page, size, sort
            // flag, query and brand.
            return ProductDeepLinkData(
                filters = map as Map<String, List<String>>,
                page = parcel.readString(),
                size = parcel.readString(),
                sortOption = if (parcel.readInt() == 0) null else SortOption.valueOf(parcel.readString()!!),
                query = parcel.readString()!!,
                brand = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductDeepLinkData?> {
            return arrayOfNulls(size)
        }
    }
}
