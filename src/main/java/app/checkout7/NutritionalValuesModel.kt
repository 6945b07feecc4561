/*
 * Holds one nutritional value entry, made of eight strings that are all nullable except id. It
 * writes them into a Parcel in declaration order, and the CREATOR reads them back in that order.
 * NutritionModel embeds these entries inline in its own parcel, so their layout must stay in step
 * with both readers.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class NutritionalValuesModel(
    val code: String?,
    val description: String?,
    val id: String,
    val name: String?,
    val shortCode: String?,
    val shortName: String?,
    val value: String?,
    val valuePerServingSize: String?
) : Parcelable {
    /**
     * Leaves every nullable field null. The id cannot be null, so it is given an empty string.
     */
    constructor() : this(
        null,
        null,
        "",
        null,
        null,
        null,
        null,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(shortCode)
        dest.writeString(shortName)
        dest.writeString(value)
        dest.writeString(valuePerServingSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionalValuesModel> =
            object : Parcelable.Creator<NutritionalValuesModel> {
                override fun createFromParcel(`in`: Parcel): NutritionalValuesModel {
                    // Each read takes the next string, so any change in field order must be made
                    // in writeToParcel as well. The third read, id, throws NullPointerException if
                    // null was written.
                    return NutritionalValuesModel(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString()!!,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString()
                    )
                }

                override fun newArray(size: Int): Array<NutritionalValuesModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
