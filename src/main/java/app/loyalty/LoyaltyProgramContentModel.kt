/*
 * Parcels a campaign's id, name, stamps per card, stamp image strings and terms URL in a fixed
 * order that the Parcel constructor reads back field by field.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramContentModel(
    val id: Int,
    val campaignName: String?,
    val stampsPerCard: Int,
    val stampImages: List<String>,
    val termsAndConditionsUrl: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(campaignName)
        dest.writeInt(stampsPerCard)
        dest.writeStringList(stampImages)
        dest.writeString(termsAndConditionsUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramContentModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramContentModel {
            return LoyaltyProgramContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyProgramContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
