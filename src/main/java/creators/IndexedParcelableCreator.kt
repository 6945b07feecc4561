package creators

import android.os.Parcel
import android.os.Parcelable
import mylist.MyListSharingType
import nl.ah.appie.model.mylistsharing.MyListSharingModel
import nl.ah.appie.model.stampsdigital.GartaTecModel
import stamps.GartaTecType

/**
 * The shared creator that models name by index in their CREATOR field; each index reads its model's
 * fields in the order that model's writeToParcel writes them (10: GartaTecModel, 15: MyListSharingModel).
 */
class IndexedParcelableCreator<T>(private val index: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T =
        when (index) {
            10 -> GartaTecModel(source.readLong(), source.readString()!!, GartaTecType.valueOf(source.readString()!!))
            15 -> MyListSharingModel(source.readString()!!, MyListSharingType.valueOf(source.readString()!!))
            else -> throw IllegalArgumentException("No model for creator index $index")
        } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        when (index) {
            10 -> arrayOfNulls<GartaTecModel>(size)
            15 -> arrayOfNulls<MyListSharingModel>(size)
            else -> throw IllegalArgumentException("No model for creator index $index")
        } as Array<T?>
}
