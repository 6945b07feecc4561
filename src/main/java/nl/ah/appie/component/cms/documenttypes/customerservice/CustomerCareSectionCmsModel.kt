package nl.ah.appie.component.cms.documenttypes.customerservice

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
@Keep
data class CustomerCareSectionCmsModel(
    val href: String = "",
    val title: String = "",
    val type: Type = Type.SECTION
) : Parcelable {

    @Keep
    enum class Type {
        /**
         * UNSUPPORTED has no SerialName annotation, unlike the other two constants.
         */
        UNSUPPORTED,
        @SerialName("SECTION")
        SECTION,
        @SerialName("ARTICLE")
        ARTICLE;
    }

    companion object CREATOR : Parcelable.Creator<CustomerCareSectionCmsModel> by CustomerCareSectionCmsModelCreator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(href)
        out.writeString(title)
        // The constant's name is written, not its ordinal, so reordering the constants keeps
        // parcels readable, but renaming one breaks reading of existing parcels.
        out.writeString(type.name)
    }
}
