/*
 * Bundles every section of a loyalty program page into one Parcelable: title, theme, seven
 * optional content sections and an easter-egg URL. A local helper writes each section behind an
 * int presence flag. The reader checks that flag and then uses the section's CREATOR, so reads and
 * writes must list the sections in the same order. The strings and the theme rely on Parcel's own
 * null handling instead of flags.
 */
package app.loyalty

import pageentry.PageEntryConfigurationModel
import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramContent(
    val title: String?,
    val themeConfiguration: PageEntryConfigurationModel?,
    val about: LoyaltyProgramAboutContentModel?,
    val stamps: LoyaltyProgramStampContentModel?,
    val banner: LoyaltyProgramBannerContentModel?,
    val heroBanner: LoyaltyProgramHeroBannerContentModel?,
    val links: LoyaltyProgramLinksContentModel?,
    val cta: LoyaltyProgramCtaContentModel?,
    val faq: LoyaltyProgramFaqModel?,
    val easterEggUrl: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LoyaltyProgramContent::class.java.classLoader),
        if (parcel.readInt() == 0) null else LoyaltyProgramAboutContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramStampContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramBannerContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramHeroBannerContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramLinksContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramCtaContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LoyaltyProgramFaqModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(themeConfiguration, flags)

        // Writes 0 for null, or 1 followed by the object's own fields, matching the readInt() == 0
        // checks in the Parcel constructor.
        fun writeNullableObject(obj: Parcelable?) {
            if (obj == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                obj.writeToParcel(dest, flags)
            }
        }

        writeNullableObject(about)
        writeNullableObject(stamps)
        writeNullableObject(banner)
        writeNullableObject(heroBanner)
        writeNullableObject(links)
        writeNullableObject(cta)
        writeNullableObject(faq)

        // Written last, after all the flags and sections, because the constructor reads it last.
        dest.writeString(easterEggUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramContent> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramContent {
            return LoyaltyProgramContent(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyProgramContent?> {
            return arrayOfNulls(size)
        }
    }
}
