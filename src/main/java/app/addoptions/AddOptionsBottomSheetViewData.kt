/*
 * Wraps the list of rows shown in the sheet and parcels it as a count followed by each row in
 * order, with each row using its own parcel format.
 */
package app.addoptions

import android.os.Parcel
import android.os.Parcelable

data class AddOptionsBottomSheetViewData(val rowItems: List<AddOptionsBottomSheetRowData>) : Parcelable {

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<AddOptionsBottomSheetViewData> {
            override fun createFromParcel(source: Parcel): AddOptionsBottomSheetViewData = AddOptionsBottomSheetViewData(
                rowItems = List(source.readInt()) { AddOptionsBottomSheetRowData.CREATOR.createFromParcel(source) },
            )

            override fun newArray(size: Int): Array<AddOptionsBottomSheetViewData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size must be written before the rows, because the reader needs it to know how many
        // rows to read.
        writeInt(rowItems.size)
        rowItems.forEach { it.writeToParcel(this, flags) }
    }
}
