/*
 * Stores a postal address and builds display strings from it on every read; streetAndNumber feeds
 * both singleLineAddress and line1. As an Android Parcelable, writeToParcel and createFromParcel
 * must keep the same field order, with street first and country last.
 */
package app.checkout7

import android.os.Parcel

data class AddressModel(val street: String = "", val houseNumber: String = "", val houseNumberExtra: String? = null, val zipCode: String = "", val city: String = "", val country: String? = null) : android.os.Parcelable {

    /**
     * Example: street "Main", number "12" and extra "a" give "Main 12a"; extra "3" gives "Main 12
     * 3"; a blank or null extra gives "Main 12".
     */
    val streetAndNumber: String
        get() = buildString {
            append(street)
            append(" ")
            // A numeric extra is set apart from the house number by a space
            val extra = if (houseNumberExtra.isNullOrBlank())
                ""
            else if (houseNumberExtra.first().isDigit()) " $houseNumberExtra" else houseNumberExtra
            append(houseNumber, extra)
        }

    /**
     * Zip code and country are left out, e.g. "Main 12a, Town".
     */
    val singleLineAddress: String
        get() = buildString {
            append(streetAndNumber)
            append(", ")
            append(city)
        }

    /** The address line by line, as the order overview prints it: street and number, zip code and city, country. */
    val line1: String get() = streetAndNumber
    val line2: String get() = "$zipCode $city"
    val line3: String get() = country.orEmpty()
    val line4: String get() = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(street)
            writeString(houseNumber)
            writeString(houseNumberExtra)
            writeString(zipCode)
            writeString(city)
            writeString(country)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : android.os.Parcelable.Creator<AddressModel> {
        override fun createFromParcel(parcel: Parcel): AddressModel {
            return parcel.run {
                AddressModel(readString()!!, readString()!!, readString(), readString()!!, readString()!!, readString())
            }
        }

        override fun newArray(size: Int): Array<AddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
