/*
 * Carries four text fields for one nutrient entry and writes them to a Parcel as four strings in a
 * fixed order, which createFromParcel reads back in the same order. NutritionValuesModel also
 * reads these records inline.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

class NutritionalValueModel(
	val dailyIntakeValue: String = "",
	val description: String = "",
	val label: String = "",
	val nutrientSources: String = "",
) : Parcelable
{

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is NutritionalValueModel) return false

		return this.dailyIntakeValue == other.dailyIntakeValue && this.description == other.description && this.label == other.label && this.nutrientSources == other.nutrientSources
	}

	// Folds the four string hashes with the 31 multiplier in the same field order that equals
	// compares them, so equal objects hash alike.
	override fun hashCode(): Int = this.dailyIntakeValue.hashCode().let { it * 31 + this.description.hashCode() }.let { it * 31 + this.label.hashCode() }.let { it * 31 + this.nutrientSources.hashCode() }

	override fun toString() = "NutritionalValueModel(dailyIntakeValue=$dailyIntakeValue, description=$description, label=$label, nutrientSources=$nutrientSources)"

	override fun writeToParcel(
		out: Parcel,
		flags: Int
							  )
	{
		out.writeString(this.dailyIntakeValue)
		out.writeString(this.description)
		out.writeString(this.label)
		out.writeString(this.nutrientSources)
	}

	internal companion object CREATOR : Parcelable.Creator<NutritionalValueModel>
	{

		/**
		 * Reads the strings in write order; each !! throws if a read comes back null.
		 */
		override fun createFromParcel(`in`: Parcel): NutritionalValueModel = NutritionalValueModel(dailyIntakeValue = `in`.readString()!!, description = `in`.readString()!!, label = `in`.readString()!!, nutrientSources = `in`.readString()!!)

		override fun newArray(size: Int): Array<NutritionalValueModel?> = arrayOfNulls(size)

	}

}
