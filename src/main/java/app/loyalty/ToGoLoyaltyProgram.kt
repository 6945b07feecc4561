/*
 * Describes a loyalty program with optional texts, stamp count, links and images, and makes it
 * Parcelable so Android can pass it between components. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. Each nullable Int and the image list is preceded by
 * an int marker. The type travels as its enum name.
 */
package app.loyalty

import app.model4.LoyaltyProgramType

import android.os.Parcel
import android.os.Parcelable
import app.image.ImageModel

class ToGoLoyaltyProgram(
    val id: Int,
    val type: LoyaltyProgramType,
    val title: String?,
    val subtitle: String?,
    val stampsPerCard: Int?,
    val termsAndConditionsUrl: String?,
    val moreInfoUrl: String?,
    val aboutTitle: String?,
    val aboutBody: String?,
    val images: List<ImageModel>?
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToGoLoyaltyProgram) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (stampsPerCard != other.stampsPerCard) return false
        if (termsAndConditionsUrl != other.termsAndConditionsUrl) return false
        if (moreInfoUrl != other.moreInfoUrl) return false
        if (aboutTitle != other.aboutTitle) return false
        if (aboutBody != other.aboutBody) return false
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (stampsPerCard?.hashCode() ?: 0)
        result = 31 * result + (termsAndConditionsUrl?.hashCode() ?: 0)
        result = 31 * result + (moreInfoUrl?.hashCode() ?: 0)
        result = 31 * result + (aboutTitle?.hashCode() ?: 0)
        result = 31 * result + (aboutBody?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToGoLoyaltyProgramModel(id=$id, type=$type, title=$title, subtitle=$subtitle, stampsPerCard=$stampsPerCard, termsAndConditionsUrl=$termsAndConditionsUrl, moreInfoUrl=$moreInfoUrl, aboutTitle=$aboutTitle, aboutBody=$aboutBody, image=$images)"
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The name is read back with valueOf, so it must match a LoyaltyProgramType constant on
        // the reading side, or reading throws.
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(subtitle)
        // A nullable Int is written as a marker, 0 for null, or 1 followed by the value, so null
        // and 0 stay distinct; a 12-stamp card writes 1 then 12.
        if (stampsPerCard == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(stampsPerCard)
        }
        dest.writeString(termsAndConditionsUrl)
        dest.writeString(moreInfoUrl)
        dest.writeString(aboutTitle)
        dest.writeString(aboutBody)
        // Uses the same marker, then the size and each image; an empty list writes 1 and 0, and
        // reads back as an empty list, not null.
        if (images == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (i in images) {
                // writeParcelable records each image's class name, so reading needs a class loader
                // that can find ImageModel.
                dest.writeParcelable(i, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by that
         * name to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ToGoLoyaltyProgram> = ToGoLoyaltyProgramCreator()
    }

    class ToGoLoyaltyProgramCreator: Parcelable.Creator<ToGoLoyaltyProgram> {

        override fun createFromParcel(parcel: Parcel): ToGoLoyaltyProgram {

            val id = parcel.readInt()
            val typeStr = parcel.readString()
            // The !! throws if the string was null, and valueOf throws for a name matching no
            // constant.
            val type = LoyaltyProgramType.valueOf(typeStr!!)
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val nullV1 = parcel.readInt()
            // Reads the value only when the marker is nonzero, mirroring the write side.
            val stampsPerCard =  if (nullV1 == 0) null else parcel.readInt()
            val tcUrl = parcel.readString()
            val moreInfoUrl = parcel.readString()
            val aboutTitle = parcel.readString()
            val aboutBody = parcel.readString()
            var nullV2 = parcel.readInt()
            var images: ArrayList<ImageModel?>? = null
            if (nullV2 != 0) {
                val size = parcel.readInt()
                // Presizes the list to the written count; readParcelable may return null, hence
                // the nullable element type and the unchecked cast below.
                images = ArrayList(size)
                for (i in 0 until size) {
                    images.add(parcel.readParcelable<ImageModel>(ToGoLoyaltyProgram::class.java.classLoader))
                }
            }
            @Suppress("UNCHECKED_CAST")
            return ToGoLoyaltyProgram(
                id,
                type,
                title,
                subtitle,
                stampsPerCard,
                tcUrl,
                moreInfoUrl,
                aboutTitle,
                aboutBody,
                images as List<ImageModel>?)
        }

        override fun newArray(size: Int): Array<ToGoLoyaltyProgram?> {
            return arrayOfNulls(size)
        }
    }

}
