/*
 * Describes where a video comes from as one of two parcelable variants. Default holds a direct URL
 * and optional metadata, and SelnoRix holds a single bbwVideoUrl. Each variant writes only its own
 * strings and has its own CREATOR. When a value is written with writeParcelable or put into a
 * Bundle, the stored class name picks the variant on read.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

sealed class VideoSource : Parcelable {
    /**
     * Only directVideoUrl is required. The other four fields default to null, so callers may pass
     * a bare URL.
     */
    data class Default(
        val id: String? = null,
        val name: String? = null,
        val directVideoUrl: String,
        val provider: String? = null,
        val lengthInSeconds: String? = null
    ) : VideoSource() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                // Reads five strings in the fixed write order, and nulls round-trip as null. The
                // !! on directVideoUrl matches its non-null type.
                override fun createFromParcel(parcel: Parcel) = Default(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    directVideoUrl = parcel.readString()!!,
                    provider = parcel.readString(),
                    lengthInSeconds = parcel.readString()
                )

                override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(directVideoUrl)
            dest.writeString(provider)
            dest.writeString(lengthInSeconds)
        }
    }

    data class SelnoRix(
        val bbwVideoUrl: String
    ) : VideoSource() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelnoRix> = object : Parcelable.Creator<SelnoRix> {
                override fun createFromParcel(parcel: Parcel) = SelnoRix(parcel.readString()!!)

                override fun newArray(size: Int): Array<SelnoRix?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bbwVideoUrl)
        }
    }
}
