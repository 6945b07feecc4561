/*
 * Describes a store service with an optional code and two description strings. It parcels a
 * presence flag, then the code's enum name, then both descriptions.
 */
package app.store.model

import android.os.Parcel
import android.os.Parcelable

data class Service(
    val code: ServiceCode? = null,
    val description: String = "",
    val shortDescription: String = "",
) : Parcelable {

    /**
     * Mirrors writeToParcel. Flag 0 means no code string follows. Otherwise the next string is
     * mapped back to the enum by name, so both sides must agree on ServiceCode names.
     */
    internal constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ServiceCode.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether a code follows
        if (code == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(code.name)
        }
        dest.writeString(description)
        dest.writeString(shortDescription)
    }

    companion object CREATOR : Parcelable.Creator<Service> {

        /**
         * StoreModel rebuilds each of its services through this creator.
         */
        override fun createFromParcel(parcel: Parcel) = Service(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Service>(size)
    }
}
