/*
 * Parcels a banner's title, body, theme, image sets and optional call to action. The strings and
 * the theme go first. Then comes the image count with each set written in place, then a presence
 * flag before the call to action. The Parcel constructor reads everything back in exactly that
 * order, so both sides must change together.
 */
package app.loyalty

import pageentry.PageEntryConfigurationModel
import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramBannerContentModel(
    val title: String?,
    val body: String?,
    val themeConfiguration: PageEntryConfigurationModel?,
    val image: List<LoyaltyProgramImageSetModel>,
    val cta: LoyaltyProgramCtaContentModel?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LoyaltyProgramBannerContentModel::class.java.classLoader),
        List(parcel.readInt()) { LoyaltyProgramImageSetModel.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else LoyaltyProgramCtaContentModel(parcel),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        dest.writeParcelable(themeConfiguration, flags)
        // Size followed by the items, without per-item null markers
        dest.writeInt(image.size)
        image.forEach { it.writeToParcel(dest, flags) }
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramBannerContentModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramBannerContentModel {
            return LoyaltyProgramBannerContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyProgramBannerContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
