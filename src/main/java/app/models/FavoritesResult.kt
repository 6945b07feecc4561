/*
 * Models the three outcomes a favorites flow reports back. Each subclass parcels only its own
 * fields with its own CREATOR. When a value is put into a Bundle as a Parcelable, the Parcel
 * records the concrete class name, so reading it back picks the matching subclass CREATOR.
 * FavoritesResultListener consumes these values.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

sealed class FavoritesResult : Parcelable {
    data class NoResult(val wasSaveClicked: Boolean) : FavoritesResult() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoResult> = object : Parcelable.Creator<NoResult> {
                // wasSaveClicked is stored as 0 or 1, and any nonzero value reads back as true.
                override fun createFromParcel(parcel: Parcel) = NoResult(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<NoResult?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (wasSaveClicked) 1 else 0)
        }
    }

    /**
     * Both fields are plain ints, written and read in the same order: successMessage first, then
     * selectedCount.
     */
    data class SuccessResult(val successMessage: Int, val selectedCount: Int) : FavoritesResult() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuccessResult> = object : Parcelable.Creator<SuccessResult> {
                override fun createFromParcel(parcel: Parcel) = SuccessResult(
                    successMessage = parcel.readInt(),
                    selectedCount = parcel.readInt()
                )

                override fun newArray(size: Int): Array<SuccessResult?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(successMessage)
            dest.writeInt(selectedCount)
        }
    }

    data class ErrorResult(val error: Exception) : FavoritesResult() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ErrorResult> = object : Parcelable.Creator<ErrorResult> {
                // The exception goes through Java serialization, so it and everything it holds
                // must be serializable for writeSerializable to succeed. The value read back is
                // cast to Exception.
                override fun createFromParcel(parcel: Parcel) = ErrorResult(error = parcel.readSerializable() as Exception)

                override fun newArray(size: Int): Array<ErrorResult?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(error)
        }
    }
}
