/*
 * Two Parcelable variants of a celebration background, Background and Spotlight, each holding an
 * optional image URL and a drawable resource id. The variants are built the same way, but each
 * compares only to its own type, so a Background never equals a Spotlight with the same fields.
 * Each variant writes the URL and then the id, and its creator reads them back in that order. The
 * URL may stay null through the round trip. Spotlight also has a no-argument constructor with no
 * URL and a fixed drawable id.
 */
package celebration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

sealed class CelebrationBackground {

    class Background(val imageUrl: String?, @DrawableRes val drawableId: Int) :
        CelebrationBackground(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Exact-variant check: a Spotlight with identical fields is not equal to this.
            if (other !is Background) {
                return false
            }
            val background = other
            if (imageUrl != background.imageUrl) {
                return false
            }
            return drawableId == background.drawableId
        }

        override fun hashCode(): Int {
            // The nullable hashCode gives 0 for a null URL, so (null, 7) hashes to 7.
            return imageUrl.hashCode() * 31 + drawableId
        }

        override fun toString(): String {
            return "Background(imageUrl=$imageUrl, drawableId=$drawableId)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null, and readString in the creator returns it as null, so no
            // non-null assertion is needed on read.
            dest.writeString(imageUrl)
            dest.writeInt(drawableId)
        }

        class BackgroundCreator : Parcelable.Creator<Background> {
            override fun createFromParcel(parcel: Parcel): Background {
                // Reads the URL before the int, matching the write order in writeToParcel.
                return Background(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Background?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Background> = BackgroundCreator()
        }
    }

    class Spotlight(val imageUrl: String?, @DrawableRes val drawableId: Int) :
        CelebrationBackground(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // As in Background, only another Spotlight can be equal.
            if (other !is Spotlight) {
                return false
            }
            val spotlight = other
            if (imageUrl != spotlight.imageUrl) {
                return false
            }
            return drawableId == spotlight.drawableId
        }

        override fun hashCode(): Int {
            return imageUrl.hashCode() * 31 + drawableId
        }

        override fun toString(): String {
            return "Spotlight(imageUrl=$imageUrl, drawableId=$drawableId)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageUrl)
            dest.writeInt(drawableId)
        }

        class SpotlightCreator : Parcelable.Creator<Spotlight> {
            override fun createFromParcel(parcel: Parcel): Spotlight {
                return Spotlight(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Spotlight?> {
                return arrayOfNulls(size)
            }
        }

        // No image URL, falls back to the default spotlight drawable resource
        constructor() : this(null, 2131231136)

        companion object {
            // @JvmField makes CREATOR a static field, the name Android looks up to unparcel this
            // class.
            @JvmField
            val CREATOR: Parcelable.Creator<Spotlight> = SpotlightCreator()
        }
    }
}
