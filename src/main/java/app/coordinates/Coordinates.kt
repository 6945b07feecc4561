package app.coordinates

import android.location.Location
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

    /** The distance to [other] in metres, over the earth's surface. */
    fun distanceToLocation(other: Coordinates): Float {
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result[0]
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
