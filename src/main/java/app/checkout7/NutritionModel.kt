/*
 * Holds a product's nutrition facts, its serving size details and a list of nutritional values,
 * and flattens them into a Parcel in a fixed field order. The CREATOR reads them back in that same
 * order. The list is written as a presence flag and a size, followed by each
 * NutritionalValuesModel's own fields inline. The reader rebuilds those entries through that
 * class's CREATOR.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class NutritionModel(
    val dailyValueIntakeReference: String?,
    val nutritionValues: List<NutritionalValuesModel>?,
    val preparationState: String?,
    val servingSizeCode: String?,
    val servingSizeDescription: String?,
    val servingSizeShortCode: String?,
    val servingSizeValue: String?
) : Parcelable {
    /**
     * Starts with an empty list rather than null. An empty list stays empty after a parcel round
     * trip, since it writes flag 1 and size 0.
     */
    constructor() : this(null,
            emptyList(),
            null,
            null,
            null,
            null,
            null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dailyValueIntakeReference)
        // With two values the layout is flag 1, size 2, then eight strings per value.
        if (nutritionValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nutritionValues.size)
            for (value in nutritionValues) {
                value.writeToParcel(dest, flags)
            }
        }
        dest.writeString(preparationState)
        dest.writeString(servingSizeCode)
        dest.writeString(servingSizeDescription)
        dest.writeString(servingSizeShortCode)
        dest.writeString(servingSizeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionModel> = object : Parcelable.Creator<NutritionModel> {
            override fun createFromParcel(`in`: Parcel): NutritionModel {
                val dailyValueIntakeReference = `in`.readString()
                val nutritionValues = if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    val list = ArrayList<NutritionalValuesModel>(size)
                    repeat(size) { list.add(NutritionalValuesModel.CREATOR.createFromParcel(`in`)) }
                    list
                }
                // The five remaining reads run in argument order, matching the five writeString
                // calls that follow the list.
                return NutritionModel(dailyValueIntakeReference,
                        nutritionValues,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString())
            }

            override fun newArray(size: Int): Array<NutritionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
