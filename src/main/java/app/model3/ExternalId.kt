/*
 * Pairs an external identifier string with its kind and passes it through a Parcel. The kind's
 * enum constant name is written first and the identifier second, and the creator reads them back
 * in that order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class ExternalId(
    val type: ExternalIdType,
    val externalId: String,
) : Parcelable {

    /**
     * Each kind carries a code string that is separate from its constant name. Only the constant
     * name goes into the parcel, never the code.
     */
    enum class ExternalIdType(val code: String) {
        ADVERTISEMENT("MONETIZAT"),
        BATCH("BATCHCOM"),
        FIREBASE("FIREBASE"),
        PRILANIX("PRILANIX"),
        ;

        companion object
    }

    companion object {
        @JvmField
        val CREATOR = ExternalIdCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is what gets stored, so renaming a constant makes parcels written
        // under the old name fail in valueOf with IllegalArgumentException.
        dest.writeString(type.name)
        dest.writeString(externalId)
    }

    @Suppress("FunctionName")
    class ExternalIdCreator : Parcelable.Creator<ExternalId> {
        override fun createFromParcel(source: Parcel): ExternalId {
            return ExternalId(
                type = ExternalIdType.valueOf(source.readString()!!),
                externalId = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ExternalId?> {
            return arrayOfNulls(size)
        }
    }
}
