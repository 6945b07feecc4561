/*
 * Holds a store's details and parcels them field by field in a fixed layout. The order is number,
 * address, optional opening hours, distance, format code, location, phone, then services. The
 * nested address, hours, coordinates and services write their own fields, and the creators of
 * those types read them back.
 */
package app.store.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.AddressModel
import app.coordinates.Coordinates

data class StoreModel(
    val storeNumber: Int,
    val addressModel: AddressModel,
    val openingHours: List<OpeningHoursModel>?,
    val formattedDistance: String?,
    val formatCode: String?,
    val location: Coordinates,
    val phoneNumber: String?,
    val services: List<Service>,
) : Parcelable {

    /**
     * Reads in exactly writeToParcel's order. For opening hours it reads the presence flag, then,
     * if that is 1, a size n and n entries. For example, 1, 2, entry, entry yields a two-item
     * list, while 0 yields null.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readInt(),
        AddressModel.CREATOR.createFromParcel(parcelIn),
        if (parcelIn.readInt() == 0) null else List(parcelIn.readInt()) { OpeningHoursModel.CREATOR.createFromParcel(parcelIn) },
        parcelIn.readString(),
        parcelIn.readString(),
        Coordinates.CREATOR.createFromParcel(parcelIn),
        parcelIn.readString(),
        List(parcelIn.readInt()) { Service.CREATOR.createFromParcel(parcelIn) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storeNumber)
        addressModel.writeToParcel(dest, flags)
        // Opening hours are optional: a 0/1 presence flag precedes the size and items
        if (openingHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(openingHours.size)
            for (openingHour in openingHours) {
                openingHour.writeToParcel(dest, flags)
            }
        }
        dest.writeString(formattedDistance)
        dest.writeString(formatCode)
        location.writeToParcel(dest, flags)
        dest.writeString(phoneNumber)
        // Services get no presence flag because the list is non-null. An empty list is written as
        // size 0 and read back as an empty list.
        dest.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(dest, flags)
        }
    }

    class StoreModelCreator : Parcelable.Creator<StoreModel> {

        override fun createFromParcel(parcelIn: Parcel): StoreModel = StoreModel(parcelIn)

        override fun newArray(size: Int): Array<StoreModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StoreModel> = StoreModelCreator()
    }
}
