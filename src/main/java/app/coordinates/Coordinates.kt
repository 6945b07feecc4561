package app.coordinates

import android.os.Parcel
import android.os.Parcelable

/**
 * A pair of geographic coordinates.
 *
 * @property longitude The longitude of the coordinates.
 * @property latitude The latitude of the coordinates.
 */
data class Coordinates(val longitude: Double, val latitude: Double) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: longitude first, then
     * latitude.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = CoordinatesCreator()
    }

    class CoordinatesCreator : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            // Arguments are evaluated left to right, so the first double read becomes longitude,
            // matching writeToParcel.
            return Coordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
